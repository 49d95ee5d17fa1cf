/*
 * Binds one menu row of the user tab. Build reads the card's UserItemBean; sets the name, info
 * text, icon and arrow; shows or hides the bottom divider per card; and installs a click listener
 * that picks a destination by the bean's numeric id. Ids 0, 1, 2, 3 and 6 open their page only
 * when App holds a user bean, and otherwise open login. Id 4 asks for confirmation before dialing
 * the stored phone number, and ids 5 and 7 open their pages with no login check. The context must
 * be a MainActivity for id 0 and a GBaseActivity for id 4.
 */
package com.example.administrator.yao.recyclerCard.cardView.user;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.ab.util.AbSharedUtil;
import com.example.administrator.yao.R;
import com.example.administrator.yao.activity.AboutActivity;
import com.example.administrator.yao.activity.AddressManagementActivity;
import com.example.administrator.yao.activity.CouponActivity;
import com.example.administrator.yao.activity.GBaseActivity;
import com.example.administrator.yao.activity.LoginAndRegisterActivity;
import com.example.administrator.yao.activity.MainActivity;
import com.example.administrator.yao.activity.OpenAreaActivity;
import com.example.administrator.yao.activity.OrderActivity;
import com.example.administrator.yao.activity.RecommendActivity;
import com.example.administrator.yao.activity.SuggestActivity;
import com.example.administrator.yao.beans.UserItemBean;
import com.example.administrator.yao.control.SelectDialog;
import com.example.administrator.yao.global.App;
import com.example.administrator.yao.recyclerCard.basic.CardItemView;
import com.example.administrator.yao.recyclerCard.card.user.UserAboutItemCard;
import com.example.administrator.yao.widget.dialog.SweetDialogManager;

/**
 * 
 * UserFragment tab1 Item部分
 * 
 */
public class UserAboutItemCardView extends CardItemView<UserAboutItemCard> {
	// 布局文件中控件
	private TextView textView_userAbout_item_name, textView_userAbout_item_info;
	private ImageView imageView_userAbout_item_img,
			imageView_userAbout_item_arrow;
	private View view_line;

	private SelectDialog selectDialog;

	private Context context;

	/**
	 * 代码中用，这个不实现也没关系
	 * 
	 * @param context
	 */
	public UserAboutItemCardView(Context context) {
		super(context);
		this.context = context;
	}

	/**
	 * 布局文件中使用
	 * 
	 * @param context
	 * @param attrs
	 */
	public UserAboutItemCardView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	/**
	 * 这个不实现也行
	 * 
	 * @param context
	 * @param attrs
	 * @param defStyle
	 */
	public UserAboutItemCardView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}

	@Override
	public void build(UserAboutItemCard card) {
		super.build(card);

		// 获得传过来的对象
		final UserItemBean userItemBean = card.getUserItemBean();

		// 设置监听事件
		setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The id is read when the row is tapped, from the bean captured at the last build.
				// Ids outside 0 to 7 fall to default and do nothing.
				switch (userItemBean.getId()) {
				case 0:// 我的订单
					// 判断是否已经登录
					if (App.getInstance().getUserBean() != null) {
						// Only the order entry uses startActivityForResult, with request code 5,
						// the same code the header card uses for its order entries.
						Intent intent = new Intent(context,
								OrderActivity.class);
						((MainActivity) context)
								.startActivityForResult(intent, 5);
					} else {
						Intent intent = new Intent(context,
								LoginAndRegisterActivity.class);
						context.startActivity(intent);
					}
					break;
				case 1:// 我的地址
					// 判断是否已经登录
					if (App.getInstance().getUserBean() != null) {
						Intent intent = new Intent(context,
								AddressManagementActivity.class);
						context.startActivity(intent);
					} else {
						Intent intent = new Intent(context,
								LoginAndRegisterActivity.class);
						context.startActivity(intent);
					}
					break;
				case 2:// 邀请有礼
					// 判断是否已经登录
					if (App.getInstance().getUserBean() != null) {
						Intent intent = new Intent(context,
								RecommendActivity.class);
						context.startActivity(intent);
					} else {
						Intent intent = new Intent(context,
								LoginAndRegisterActivity.class);
						context.startActivity(intent);
					}
					break;
				case 3:// 优惠券
					// 判断是否已经登录
					if (App.getInstance().getUserBean() != null) {
						Intent intent = new Intent(context,
								CouponActivity.class);
						context.startActivity(intent);
					} else {
						Intent intent = new Intent(context,
								LoginAndRegisterActivity.class);
						context.startActivity(intent);
					}
					break;
				case 4:// 客服电话
						// 跳转到电话

					SweetDialogManager.getInstance().showDialogByWarmTitleText(
							(GBaseActivity) context,
							"呼叫"
									+ AbSharedUtil.getString(context,
											"phone"), null,
							true, true, new SweetAlertDialog.OnSweetClickListener() {
								@Override
								public void onClick(
										SweetAlertDialog sweetAlertDialog) {
									sweetAlertDialog.dismiss();
								}
							}, new SweetAlertDialog.OnSweetClickListener() {
								@Override
								public void onClick(
										SweetAlertDialog sweetAlertDialog) {
									// 跳转到电话
									Intent dialIntent = new Intent(
											Intent.ACTION_DIAL, Uri.parse("tel:"
													+ AbSharedUtil.getString(
															context,
															"phone")));
									context.startActivity(dialIntent);
									sweetAlertDialog.dismiss();
								}
							});
					break;
				case 5:// 跳转到城市开通中心
					// The open-area page is reached without any login check, unlike most other
					// entries.
					Intent openAreaIntent = new Intent(context, OpenAreaActivity.class);
					context.startActivity(openAreaIntent);
					break;
				case 6:// 意见建议
					// 判断是否已经登录
					if (App.getInstance().getUserBean() != null) {
						Intent intent = new Intent(context,
								SuggestActivity.class);
						context.startActivity(intent);
					} else {
						Intent intent = new Intent(context,
								LoginAndRegisterActivity.class);
						context.startActivity(intent);
					}
					break;
				case 7:// 关于
						// 跳转到关于页面
					Intent intent = new Intent(context, AboutActivity.class);
					context.startActivity(intent);
					break;
				default:
					break;
				}

			}
		});

		// 初始化控件
		textView_userAbout_item_name = (TextView) findViewById(R.id.textView_userAbout_item_name);
		textView_userAbout_item_info = (TextView) findViewById(R.id.textView_userAbout_item_info);
		imageView_userAbout_item_img = (ImageView) findViewById(R.id.imageView_userAbout_item_img);
		imageView_userAbout_item_arrow = (ImageView) findViewById(R.id.imageView_userAbout_item_arrow);
		view_line = findViewById(R.id.view_line);

		// 初始化数据
		textView_userAbout_item_name.setText(userItemBean.getItemName());
		textView_userAbout_item_info.setText(userItemBean.getItemInfo());
		// getItemLmg and getItemArrow are used as drawable resource ids, so they must name valid
		// resources or setImageResource cannot load them.
		imageView_userAbout_item_img.setImageResource(userItemBean.getItemLmg());
		imageView_userAbout_item_arrow.setImageResource(userItemBean
				.getItemArrow());
		// The info text is forced visible on every build, so a row reused from elsewhere never
		// keeps it hidden.
		textView_userAbout_item_info.setVisibility(View.VISIBLE);
		// The divider is chosen per card on every build, so a reused row never keeps the previous
		// card's line state.
		if (card.isNeedBottomLine()) {
			view_line.setVisibility(View.VISIBLE);
		} else {
			view_line.setVisibility(View.GONE);
		}
	}

}
