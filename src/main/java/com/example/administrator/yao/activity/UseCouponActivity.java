/*
 * Lists the coupons the server offers for the current user and the goods passed in, and returns
 * the one the user taps. initView must run before the request because it reads the "goods_id_str"
 * extra that TaskGetCouponsList sends. Each coupon in the response becomes an unselected
 * UseCouponItemCard. Pressing one marks it selected, puts its coupon info in the "couponInfo"
 * result extra with RESULT_OK and finishes. An empty list shows a single NotCouponCard instead,
 * and the top bar's right image opens the coupon explanation screen.
 */
package com.example.administrator.yao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.example.administrator.yao.R;
import com.example.administrator.yao.Util.ToastUtil;
import com.example.administrator.yao.beans.CouponOverallInfo;
import com.example.administrator.yao.global.App;
import com.example.administrator.yao.global.Constant;
import com.example.administrator.yao.recyclerCard.basic.MaterialListView;
import com.example.administrator.yao.recyclerCard.basic.OnButtonPressListener;
import com.example.administrator.yao.recyclerCard.card.Card;
import com.example.administrator.yao.recyclerCard.card.useCoupon.NotCouponCard;
import com.example.administrator.yao.recyclerCard.card.useCoupon.UseCouponItemCard;
import com.example.administrator.yao.request.BaseResponse;
import com.example.administrator.yao.request.ICallBackForRequestServer;
import com.example.administrator.yao.request.RequestServer;
import com.example.administrator.yao.request.RequestServerManager;

public class UseCouponActivity extends GBaseActivity{
	private MaterialListView listView;
	private String goods_id_str;
	private String payment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRightImg(View.VISIBLE,R.drawable.question_mark);
		setContentViewFor720_1280(R.layout.template_materiallistview_layout);
		initView();
		// goods_id_str is only set inside initView, so this call has to stay after it.
		TaskGetCouponsList(App.getInstance().getUserBean().getUser_checked(),goods_id_str);
	}
	void initView(){
		setTopTitle("使用优惠券");
		goods_id_str = getIntent().getStringExtra("goods_id_str");
		listView = (MaterialListView)findViewById(R.id.material_listview);
	}
	
	private void TaskGetCouponsList(String user_checked,String goods_ids){
		RequestServerManager.getInstance().handleMethodGet(UseCouponActivity.this,null,null,false,Constant.getRootUrl()+"app=member&act=order_favourable_list","order_favourable_list",
				RequestServerManager.getInstance().getRequestParams("app=member&act=order_favourable_list",user_checked,goods_ids),
				BaseResponse.class,new ICallBackForRequestServer<BaseResponse>(){

					@Override
					public void onSuccess(BaseResponse result) {
						// Any parse or list error leaves the list empty and is told in a toast.
						try{
							final CouponOverallInfo couponOverallInfo = 
								JSON.parseObject(result.getRetval().toString(), CouponOverallInfo.class);
						for(int i = 0;i <couponOverallInfo.getList().size();i++){
							UseCouponItemCard useCouponItemCard = new UseCouponItemCard(UseCouponActivity.this);
							useCouponItemCard.setCouponInfo(couponOverallInfo.getList().get(i));
							// Every card starts unselected; only the pressed one is set selected,
							// just before the screen closes.
							useCouponItemCard.setIsSelect(false);
							useCouponItemCard.setOnNormalButtonPressedListener(new OnButtonPressListener() {
								
								@Override
								public void onButtonPressedListener(android.view.View view,
										Card card) {
									((UseCouponItemCard)card).setIsSelect(true);
									listView.getAdapter().notifyDataSetChanged();
									Intent intent = new Intent();
									// The coupon is read from the pressed card passed to the
									// listener, not from the loop index.
									intent.putExtra("couponInfo", ((UseCouponItemCard)card).getCouponInfo());
									setResult(RESULT_OK, intent);
									finish();
								}
							});
							listView.add(useCouponItemCard);
						}
						// Checked after the loop, so the placeholder appears only when the server
						// list has no entries.
						if(couponOverallInfo.getList().size()==0){
							NotCouponCard notCouponCard = new NotCouponCard(UseCouponActivity.this);
							listView.add(notCouponCard);
						}
						}catch(Exception e){ToastUtil.showToast(RequestServer.ERROR_EXCEPTION_TIP);}
						
					}

					@Override
					public void onFail(int type, String errorMsg, String json) {
						ToastUtil.showToast(errorMsg);
					}
			
		});
		
	}
	
	@Override
	public void doClickRightImg() {
		super.doClickRightImg();
		// The right-hand image set in onCreate leads here, to the coupon explanation screen.
		Intent intent = new Intent(this, CouponsExplainActivity.class);
		startActivity(intent);
	}
	
}
