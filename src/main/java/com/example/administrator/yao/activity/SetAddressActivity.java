/*
 * Edits one delivery address, new or existing, and saves, deletes or cancels it through server
 * requests. The AddressInfo from the "addressInfo" extra is held by a single SetAddressCard, and
 * every edit, check and request reads it back from that card. The region list is fetched at
 * start-up and turned into a SelectAreaPopupWindow, whose getData callback writes the picked
 * region into the card. Save goes through judge and a phone-length check, then to add or edit
 * depending on whether the address has an id. Add, edit and delete all end with RESULT_OK and
 * finish on success.
 */
package com.example.administrator.yao.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.example.administrator.yao.R;
import com.example.administrator.yao.Util.ToastUtil;
import com.example.administrator.yao.beans.AddressInfo;
import com.example.administrator.yao.beans.CityInfo;
import com.example.administrator.yao.control.SelectAreaPopupWindow;
import com.example.administrator.yao.global.App;
import com.example.administrator.yao.global.Constant;
import com.example.administrator.yao.recyclerCard.basic.MaterialListView;
import com.example.administrator.yao.recyclerCard.basic.OnButtonPressListener;
import com.example.administrator.yao.recyclerCard.card.Card;
import com.example.administrator.yao.recyclerCard.card.SetAddress.SetAddressCard;
import com.example.administrator.yao.request.BaseResponse;
import com.example.administrator.yao.request.ICallBackForRequestServer;
import com.example.administrator.yao.request.RequestServerManager;

public class SetAddressActivity extends GBaseActivity implements
		SelectAreaPopupWindow.GetData {
	private MaterialListView listview;
	private TextView textView_save;
	private SetAddressCard setAddressCard;
	private AddressInfo addressInfo;
	private CityInfo cityInfo;
	/**
	 * Null until the region request succeeds; taps on the area field check it to choose between
	 * showing the popup and requesting again.
	 */
	private SelectAreaPopupWindow selectAreaPopupWindow;
	private ImageView back;
	/**
	 * Keeps to one region request in flight: cleared when a request is sent, set again only when
	 * it fails.
	 */
	private boolean canGet = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewFor720_1280(R.layout.activity_set_address);
		initView();
		// canGet is cleared after this call, so a tap on the area field while this first request
		// is pending does not send a second one.
		TaskGetRegion();
		canGet = false;
	}

	void initView() {
		back = (ImageView) findViewById(R.id.imageView_back);
		back.setOnClickListener(new View.OnClickListener() {//返回上一界面

					@Override
					public void onClick(View v) {
						finish();
					}
				});
		getTopBar().setVisibility(View.GONE);
		// The card's address decides later branches: a null addr_id means it was never saved, so
		// delete just closes and save adds instead of editing.
		addressInfo = (AddressInfo) getIntent().getSerializableExtra(
				"addressInfo");
		setAddressCard = new SetAddressCard(this);
		setAddressCard.setAddressInfo(addressInfo);
		setAddressCard.setOnNormalButtonPressedListener(new OnButtonPressListener() {

			@Override
			public void onButtonPressedListener(View view, Card card) {
				switch (view.getId()) {
				case R.id.linearLayout_delete:
					if (setAddressCard.getAddressInfo().getAddr_id() == null) {
						finish();
					} else
						TaskDropAddress(setAddressCard.getAddressInfo()
								.getAddr_id(), App.getInstance().getUserBean()
								.getUser_checked());
					break;
				case R.id.editText_select_area:
					if (selectAreaPopupWindow != null) {
						selectAreaPopupWindow.showAtLocation(
								(View) findViewById(R.id.main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
					} else {
						// Reached when the first region request failed or has not returned yet; a
						// failed one has reset canGet, so this retries it.
						if (canGet) {
							TaskGetRegion();
							canGet = false;
						}
					}
					break;
				case R.id.imageView_set_default:
					// Toggles between "1" and "0"; any other value is left as it is, and the list
					// is redrawn either way so the card shows the current state.
					if (setAddressCard.getAddressInfo().getIs_default()
							.equals("1")) {
						setAddressCard.getAddressInfo().setIs_default("0");
					} else if (setAddressCard.getAddressInfo().getIs_default()
							.equals("0")) {
						setAddressCard.getAddressInfo().setIs_default("1");
					}
					listview.getAdapter().notifyDataSetChanged();
					break;
				}
			}
		});
		listview = (MaterialListView) findViewById(R.id.listview);
		textView_save = (TextView) findViewById(R.id.textView_save);
		listview.add(setAddressCard);
		// The activity itself is the listener, so the click lands in onClick below.
		textView_save.setOnClickListener(this);
	}

	void TaskGetRegion() {
		RequestServerManager.getInstance().handleMethodGet(null, null, null,
				false, Constant.getRootUrl() + "app=region", "index",
				RequestServerManager.getInstance().getRequestParams(
						"app=region", "index"), BaseResponse.class,
				new ICallBackForRequestServer<BaseResponse>() {

					@Override
					public void onSuccess(BaseResponse result) {
						// The response's retval is turned back into a string and parsed as
						// CityInfo for the popup.
						cityInfo = JSON.parseObject(result.getRetval()
								.toString(), CityInfo.class);
						// Built only if no popup exists yet, so the one the user opens keeps the
						// CityInfo it was created with.
						if (selectAreaPopupWindow == null)
							selectAreaPopupWindow = new SelectAreaPopupWindow(
									SetAddressActivity.this, cityInfo,
									SetAddressActivity.this);
					}

					@Override
					public void onFail(int type, String errorMsg, String json) {
						ToastUtil.showToast(errorMsg);
						// Re-enables the request so the next tap on the area field retries it.
						canGet = true;
					}
				});
	}

	void TaskAddAddress(String consignee, String address, String phone_mob,
			String district_id, String is_default, String user_checked) {
		RequestServerManager
				.getInstance()
				.handleMethodGet(
						this,
						null,
						null,
						false,
						Constant.getRootUrl() + "app=address&act=add",
						"add",
						RequestServerManager.getInstance().getRequestParams(
								"app=address&act=add", consignee, address,
								phone_mob, district_id, is_default,
								user_checked), BaseResponse.class,
						new ICallBackForRequestServer<BaseResponse>() {

							@Override
							public void onSuccess(BaseResponse result) {
								ToastUtil.showToast("增加地址成功！");
								// No data goes back; the caller only learns that the address was
								// added.
								setResult(RESULT_OK);
								finish();
							}

							@Override
							public void onFail(int type, String errorMsg,
									String json) {
								ToastUtil.showToast(errorMsg);
							}
						});
	}

	void TaskEditAddress(String addr_id, String consignee, String address,
			String phone_mob, String district_id, String is_default,
			String user_checked) {
		// Of the three address requests, only edit shows a loading dialog here.
		showLoadingDialog();
		RequestServerManager
				.getInstance()
				.handleMethodGet(
						this,
						null,
						null,
						false,
						Constant.getRootUrl() + "app=address&act=edit",
						"edit",
						RequestServerManager.getInstance().getRequestParams(
								"app=address&act=edit", addr_id, consignee,
								address, phone_mob, district_id, is_default,
								user_checked), BaseResponse.class,
						new ICallBackForRequestServer<BaseResponse>() {

							@Override
							public void onSuccess(BaseResponse result) {
								ToastUtil.showToast("修改地址成功！");
								setResult(RESULT_OK);
								finish();
							}

							@Override
							public void onFail(int type, String errorMsg,
									String json) {
								ToastUtil.showToast(errorMsg);
							}
						});
	}

	void TaskDropAddress(String addr_id, String user_checked) {
		RequestServerManager
				.getInstance()
				.handleMethodGet(
						this,
						null,
						null,
						false,
						Constant.getRootUrl() + "app=address&act=drop",
						"drop",
						RequestServerManager.getInstance().getRequestParams(
								"app=address&act=drop", addr_id, user_checked),
						BaseResponse.class,
						new ICallBackForRequestServer<BaseResponse>() {

							@Override
							public void onSuccess(BaseResponse result) {
								ToastUtil.showToast("删除地址成功！");
								setResult(RESULT_OK);
								finish();
							}

							@Override
							public void onFail(int type, String errorMsg,
									String json) {
								ToastUtil.showToast(errorMsg);
							}
						});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.textView_save:
			if (judge()) {
				// Only the length is checked: fewer than 11 characters is rejected, while 11 or
				// more passes.
				if (setAddressCard.getAddressInfo().getPhone_mob().length()<11) {
					ToastUtil.showToast("请输入11位有效手机号码");
				} else {
					// A null addr_id means the address is new, so it is added; otherwise the
					// existing one is edited with the same fields plus its id.
					if (setAddressCard.getAddressInfo().getAddr_id() == null) {
						TaskAddAddress(setAddressCard.getAddressInfo()
								.getConsignee(), setAddressCard
								.getAddressInfo().getAddress(), setAddressCard
								.getAddressInfo().getPhone_mob(),
								setAddressCard.getAddressInfo().getRegion_id(),
								setAddressCard.getAddressInfo().getIs_default(),
								App.getInstance().getUserBean()
										.getUser_checked());
					} else {
						TaskEditAddress(setAddressCard.getAddressInfo()
								.getAddr_id(), setAddressCard.getAddressInfo()
								.getConsignee(), setAddressCard.getAddressInfo()
								.getAddress(), setAddressCard.getAddressInfo()
								.getPhone_mob(), setAddressCard
								.getAddressInfo().getRegion_id(),
								setAddressCard.getAddressInfo().getIs_default(),
								App.getInstance().getUserBean()
										.getUser_checked());

					}
				}
			} else {
				ToastUtil.showToast("请完善信息");
			}
			break;
		}
	}

	/**
	 * Returns true only when phone, consignee, address and region name are all non-null and
	 * non-empty; region name is set only through getData.
	 */
	private Boolean judge() {
		Boolean flag = false;
		if (setAddressCard.getAddressInfo().getPhone_mob() != null
				&& !setAddressCard.getAddressInfo().getPhone_mob().equals("")
				&& setAddressCard.getAddressInfo().getConsignee() != null
				&& !setAddressCard.getAddressInfo().getConsignee().equals("")
				&& setAddressCard.getAddressInfo().getAddress() != null
				&& !setAddressCard.getAddressInfo().getAddress().equals("")
				&& setAddressCard.getAddressInfo().getRegion_name() != null
				&& !setAddressCard.getAddressInfo().getRegion_name().equals("")) {
			flag = true;
		}
		return flag;
	}

	@Override
	public void getData(String ProviceName, String CityName,
			String DistrictName, String DistrictName_id) {
		// Province, city and district names are joined with no separator, so names A, B and C give
		// "ABC".
		setAddressCard.getAddressInfo().setRegion_name(
				ProviceName + CityName + DistrictName);
		setAddressCard.getAddressInfo().setRegion_id(DistrictName_id);
		// Redraws the card so the picked region shows in the area field.
		listview.getAdapter().notifyDataSetChanged();
	}
}
