/*
 * Lets the user write a comment on one product and submits it to the server. The product id comes
 * from the "goods_id" extra read in initView, and the text is read from the UserSaidCard's edit
 * field when the submit view is clicked. On success the comment text is returned as the "content"
 * extra with RESULT_OK, and the screen closes half a second later.
 */
package com.example.administrator.yao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.yao.R;
import com.example.administrator.yao.Util.ToastUtil;
import com.example.administrator.yao.global.App;
import com.example.administrator.yao.global.Constant;
import com.example.administrator.yao.recyclerCard.basic.MaterialListView;
import com.example.administrator.yao.recyclerCard.card.userSaid.UserSaidCard;
import com.example.administrator.yao.request.BaseResponse;
import com.example.administrator.yao.request.ICallBackForRequestServer;
import com.example.administrator.yao.request.RequestServerManager;

public class UserSaidActivity extends GBaseActivity {
	private MaterialListView mListview;
	private EditText editText_said;
	private TextView textView_submit;
	private ImageView imageView_back;
	private String goodsId;
	private UserSaidCard userSaidCard;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewFor720_1280(R.layout.activity_usersaid);
		initView();
	}

	void initView() {
		getTopBar().setVisibility(View.GONE);
		mListview = (MaterialListView) findViewById(R.id.listview);
		textView_submit = (TextView) findViewById(R.id.textView_submit);
		imageView_back = (ImageView) findViewById(R.id.imageView_back);
		userSaidCard = new UserSaidCard(this);
		textView_submit.setOnClickListener(this);
		imageView_back.setOnClickListener(this);
		mListview.add(userSaidCard);
		// goodsId is sent with every submission, so initView must run before any submit click.
		goodsId = getIntent().getStringExtra("goods_id");
	}

	protected void TaskPublishSaid(final String msg) {
		RequestServerManager.getInstance().handleMethodGet(this,mListview,null,false,Constant.getRootUrl()+"app=member&act=add_said","add_said",
				RequestServerManager.getInstance().getRequestParams("app=member&act=add_said",msg,goodsId,
						App.getInstance().getUserBean().getUser_checked()),
				BaseResponse.class,new ICallBackForRequestServer<BaseResponse>(){

					@Override
					public void onSuccess(BaseResponse result) {
						ToastUtil.showToast("评论提交成功");
						Intent intent = new Intent();
						// The caller gets back the submitted text exactly as typed.
						intent.putExtra("content",msg);
						setResult(RESULT_OK, intent);
						
						Handler handler = new Handler();
						Runnable runnable = new Runnable(){

							@Override
							public void run() {
								if(UserSaidActivity.this!=null){
									UserSaidActivity.this.finish();
								}
							}
						};
						// The result is set at once, but finish runs 500 ms later through a
						// Handler created at this point.
						handler.postDelayed(runnable, 500);
					}

					@Override
					public void onFail(int type, String errorMsg, String json) {
						ToastUtil.showToast(errorMsg);
					}
			
		});
	}

	@Override
	public void onClick(View v) {
		// The base class handles the click first; then the two views registered in initView are
		// dispatched.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.imageView_back:
			finish();
			break;
		case R.id.textView_submit:
			// Empty text does nothing: no request is sent and no toast is shown.
			if(userSaidCard.getEditText_said().getText().toString()!=null&&
					!userSaidCard.getEditText_said().getText().toString().equals("")){
				TaskPublishSaid(userSaidCard.getEditText_said().getText().toString());
			}
			break;
		}
	}
}
