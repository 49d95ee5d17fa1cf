package com.example.administrator.yao.request;

import com.example.administrator.yao.activity.GBaseActivity;
import com.example.administrator.yao.recyclerCard.basic.MaterialListView;
import com.example.administrator.yao.recyclerCard.basic.SuperSwipeRefresh;
import com.loopj.android.http.RequestParams;

import org.apache.http.HttpEntity;

/**
 * 请求服务器接口
 */
public interface IRequestServer{


	<T extends IBaseResponse> void handleMethod(GBaseActivity gBaseActivity, MaterialListView materialListView, SuperSwipeRefresh swipeRefresh, boolean isLoadMore, String url, String tokenAct, RequestParams requestParams, Class<T> instanceClass, ICallBackForRequestServer<T> callBack);
	<T extends IBaseResponse> void handleMethodGet(GBaseActivity gBaseActivity, MaterialListView materialListView, SuperSwipeRefresh swipeRefresh, boolean isLoadMore, String url, String tokenAct, RequestParams requestParams, Class<T> instanceClass, ICallBackForRequestServer<T> callBack);
	<T extends IBaseResponse> void handleMethodMultipart(String url, HttpEntity entity, Class<T> instanceClass, ICallBackForRequestServer<T> callBack,String tokenAct);
}
