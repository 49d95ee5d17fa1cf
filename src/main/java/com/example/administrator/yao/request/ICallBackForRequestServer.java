package com.example.administrator.yao.request;

/**
 * 服务器请求返回监听
 */
public interface ICallBackForRequestServer<T extends IBaseResponse> {

	/**
	 * 请求成功回调
	 */
	public void onSuccess(T responseBase);

	/**
	 * 请求失败回调
	 */
	public void onFail(int code, String errorMessage, String content);

}
