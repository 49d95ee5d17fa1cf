/*
 * Shows the user's cart as a card list with a bottom bar that totals the selected lines for
 * checkout or, in edit mode, deletes them. Page visibility, pull-to-refresh, the retry card and a
 * return from the order screen all load the cart through TaskGetCartInfo, whose success rebuilds
 * the list in fillCartInfoInListView. The fields shoppingCartItemCards, isAll, toEdit and money
 * are shared state: selection changes update isAll (through judge() or directly) and mostly call
 * changeSum() for money, and the select-all icon is picked from isAll and the visible bar.
 * Quantity edits and deletions go to the server and then patch the current list in place instead
 * of reloading it.
 */
package com.example.administrator.yao.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.util.AbViewUtil;
import com.alibaba.fastjson.JSON;
import com.example.administrator.yao.R;
import com.example.administrator.yao.Util.ToastUtil;
import com.example.administrator.yao.activity.GBaseActivity;
import com.example.administrator.yao.activity.OrderSureActivity;
import com.example.administrator.yao.beans.ShoppingCartInfo;
import com.example.administrator.yao.global.App;
import com.example.administrator.yao.global.Constant;
import com.example.administrator.yao.recyclerCard.basic.MaterialListAdapter;
import com.example.administrator.yao.recyclerCard.basic.MaterialListView;
import com.example.administrator.yao.recyclerCard.basic.OnButtonPressListener;
import com.example.administrator.yao.recyclerCard.basic.SuperSwipeRefresh;
import com.example.administrator.yao.recyclerCard.card.Card;
import com.example.administrator.yao.recyclerCard.card.TextCard;
import com.example.administrator.yao.recyclerCard.card.shoppingCart.ShoppingCartDefaultCard;
import com.example.administrator.yao.recyclerCard.card.shoppingCart.ShoppingCartItemCard;
import com.example.administrator.yao.recyclerCard.card.shoppingCart.ShoppingCartNotNetCard;
import com.example.administrator.yao.request.BaseResponse;
import com.example.administrator.yao.request.ICallBackForRequestServer;
import com.example.administrator.yao.request.RequestServerManager;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 购物车
 */
public class ShoppingCartFragment extends BaseFragment implements View.OnClickListener, SuperSwipeRefresh.OnRefreshReceyerListener {

	/**
	 * Inflated once and kept, so later onCreateView calls return the same view with its cards and
	 * state intact.
	 */
	private View holderView;
	private SuperSwipeRefresh superSwipeRefresh;
	private MaterialListView listView;
	private RelativeLayout relativeLayout_bottom_bar;
	/**
	 * textView_sum1 shows the total; textView_all1 and textView_all2 are the select-all toggles of
	 * the checkout bar and the edit bar.
	 */
	private TextView textView_edit, textView_sum1, textView_all1, textView_all2, textView_bt2;
	private Button button_bt1;

	private LinearLayout linearLayout_bottom_bar1, linearLayout_bottom_bar2;
	/**
	 * One card per cart line, in the order the server sent them; selection, total and delete logic
	 * iterate this list, while listView also holds the hint, placeholder or retry card.
	 */
	private ArrayList<ShoppingCartItemCard> shoppingCartItemCards;
	private ImageView imageView_back;

	private List<ShoppingCartInfo> shoppingCartInfos;
	/**
	 * drawable and drawable2 are the unchecked and checked select-all icons of the checkout bar,
	 * drawable3 and drawable4 those of the edit bar.
	 */
	private Drawable drawable, drawable2, drawable3, drawable4;

	// 判断是否为全选
	private Boolean isAll = false;
	/**
	 * True while the delete bar is shown; quantity buttons are ignored and pull-to-refresh is
	 * disabled during it.
	 */
	private Boolean toEdit = false;
	private ShoppingCartDefaultCard shoppingCartDefaultCard;

	/**
	 * Sum of price times quantity over selected lines, rebuilt by changeSum and read by checkout;
	 * it stays null until changeSum first runs.
	 */
	private BigDecimal money;
	/**
	 * Hint card placed at the top when any line has the prescription flag "0".
	 */
	private TextCard textCard;
	/**
	 * Comma-joined rec_ids of the selected lines, e.g. "12,15", built by the delete button.
	 */
	private String deleItems = "";
	/**
	 * Keeps scaleContentView from running again on the reused view, which would scale it a second
	 * time.
	 */
	private boolean isScaled = false;
	/**
	 * Shown in place of the lines when loading fails; its button starts a new load.
	 */
	private ShoppingCartNotNetCard shoppingCartNotNetCard;

	/**
	 * True while a quantity edit waits for the server; checkout refuses to proceed during it.
	 */
	private boolean isLoading = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Only the first call inflates and binds; later calls reuse holderView.
		if (holderView == null) {
			holderView = inflater.inflate(R.layout.fragment_shopping_cart, container, false);
			initView();
		}
		// The kept view can still be attached to the previous container, and adding a view that
		// has a parent throws, so it is detached first.
		ViewGroup parent = (ViewGroup) holderView.getParent();
		if (parent != null) {
			parent.removeView(holderView);
		}

		if (!isScaled) {
			AbViewUtil.scaleContentView((ViewGroup) holderView);
			isScaled = true;
		}
		return holderView;
	}

	/**
	 * Binds views, creates the fixed cards and icons and wires listeners; it runs once, before any
	 * request callback can touch these fields.
	 */
	void initView() {
		superSwipeRefresh = (SuperSwipeRefresh) holderView.findViewById(R.id.superSwipeRefresh);
		listView = (MaterialListView) holderView.findViewById(R.id.listview);
		
		imageView_back = (ImageView) holderView.findViewById(R.id.imageView_back);
		textView_edit = (TextView) holderView.findViewById(R.id.textView_edit);
		relativeLayout_bottom_bar = (RelativeLayout) holderView.findViewById(R.id.relativeLayout_bottom_bar);

		linearLayout_bottom_bar1 = (LinearLayout) holderView.findViewById(R.id.linearLayout_bottom_bar1);
		textView_all1 = (TextView) holderView.findViewById(R.id.textView_all1);
		textView_sum1 = (TextView) holderView.findViewById(R.id.textView_sum1);
		button_bt1 = (Button) holderView.findViewById(R.id.button_bt1);

		linearLayout_bottom_bar2 = (LinearLayout) holderView.findViewById(R.id.linearLayout_bottom_bar2);
		textView_all2 = (TextView) holderView.findViewById(R.id.textView_all2);
		textView_bt2 = (TextView) holderView.findViewById(R.id.textView_bt2);

		shoppingCartDefaultCard = new ShoppingCartDefaultCard(getActivity());

		shoppingCartItemCards = new ArrayList<ShoppingCartItemCard>();

		superSwipeRefresh.setOnRefreshReceyerListener(this);

		textView_all1.setOnClickListener(this);
		textView_all2.setOnClickListener(this);
		textView_edit.setOnClickListener(this);
		textView_bt2.setOnClickListener(this);
		button_bt1.setOnClickListener(this);

		// getResources needs an attached activity, so icons are only loaded then.
		if (getActivity() != null) {
			drawable = getResources().getDrawable(R.mipmap.circle_white);
			// setCompoundDrawables draws nothing without bounds; all four icons take drawable's
			// size so swapping them never shifts the text.
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

			drawable2 = getResources().getDrawable(R.mipmap.select_white);
			drawable2.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

			drawable3 = getResources().getDrawable(R.mipmap.assess_circle);
			drawable3.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			drawable4 = getResources().getDrawable(R.mipmap.select);
			drawable4.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		}
		// The bar and edit button stay hidden and only the empty-cart card shows until a non-empty
		// cart arrives.
		relativeLayout_bottom_bar.setVisibility(View.VISIBLE);
		textView_edit.setVisibility(View.GONE);
		relativeLayout_bottom_bar.setVisibility(View.GONE);
		listView.add(shoppingCartDefaultCard);

		shoppingCartNotNetCard = new ShoppingCartNotNetCard(getActivity());
		shoppingCartNotNetCard.setOnNormalButtonPressedListener(new OnButtonPressListener() {
			@Override
			public void onButtonPressedListener(View view, Card card) {
				// Retry taps during a running load are ignored, so one load request runs at a
				// time.
				if (!superSwipeRefresh.isRefreshing()) {
					superSwipeRefresh.setRefreshing(true);
					TaskGetCartInfo(App.getInstance().getUserBean().getUser_checked());
				}
			}
		});

		textCard = new TextCard(getActivity());
		textCard.setBackground(R.color.grey);
		// 110 and 28 are design units that AbViewUtil scales to the screen.
		textCard.setHeight(AbViewUtil.scaleValue(getActivity(), 110));
		textCard.setWidth(App.getInstance().screenWidth);
		textCard.setText("提示：处方药需凭处方进行购买，您成功预订后，药店药师会根据处方审核结果与您联系");
		textCard.setTextSize(AbViewUtil.scaleTextValue(getActivity(), 28));

	}

	/**
	 * Rebuilds the list from a fetched cart; the argument must not be null, and every line starts
	 * unselected, so a reload drops earlier choices.
	 */
	void fillCartInfoInListView(List<ShoppingCartInfo> shoppingCartInfos) {
		// 先清空购物车列表
		listView.clear();
		if (shoppingCartInfos.size() != 0) {
			textView_edit.setClickable(true);
			shoppingCartItemCards.clear();
			for (int i = 0; i < shoppingCartInfos.size(); i++) {
				// The first line with flag "0" adds the hint card once, above all lines; break
				// keeps a second such line from adding it again.
				if (shoppingCartInfos.get(i).getIs_prescription_medicine() != null && shoppingCartInfos.get(i).getIs_prescription_medicine().equals("0")) {
					listView.add(textCard);
					break;
				}
			}
			for (int i = 0; i < shoppingCartInfos.size(); i++) {
				final ShoppingCartItemCard shoppingCartItemCard = new ShoppingCartItemCard(getActivity());
				shoppingCartInfos.get(i).setIsSelect(false);
				shoppingCartItemCard.setShoppingCartInfo(shoppingCartInfos.get(i));
				shoppingCartItemCards.add(shoppingCartItemCard);
				// The listener gets the pressed card, so one handler type serves every line.
				shoppingCartItemCard.setOnNormalButtonPressedListener(new OnButtonPressListener() {
					@Override
					public void onButtonPressedListener(View view, Card card) {
						final ShoppingCartItemCard cartItemCard = (ShoppingCartItemCard) card;
						switch (view.getId()) {
						case R.id.imageView_select:
							cartItemCard.getShoppingCartInfo().setIsSelect(cartItemCard.getShoppingCartInfo().getIsSelect() ? false : true);
							// The total is shown only in the checkout bar, so it is recomputed
							// only when that bar is visible; leaving edit mode recomputes it
							// anyway.
							if (linearLayout_bottom_bar1.getVisibility() == View.VISIBLE) {
								changeSum();
							}
							// judge() first, so the icon below reflects the new selection in
							// whichever bar is visible.
							judge();
							if (isAll) {
								if (linearLayout_bottom_bar1.getVisibility() == View.VISIBLE) {
									textView_all1.setCompoundDrawables(drawable2, null, null, null);
								} else if (linearLayout_bottom_bar2.getVisibility() == View.VISIBLE) {
									textView_all2.setCompoundDrawables(drawable4, null, null, null);
								}
							} else {
								if (linearLayout_bottom_bar1.getVisibility() == View.VISIBLE) {
									textView_all1.setCompoundDrawables(drawable, null, null, null);
								} else if (linearLayout_bottom_bar2.getVisibility() == View.VISIBLE) {
									textView_all2.setCompoundDrawables(drawable3, null, null, null);
								}
							}
							break;
						case R.id.imageView_add:
							// Outside edit mode and when no refresh is running, sends quantity
							// plus one, e.g. "3" becomes "4", and greys out checkout until the
							// answer.
							if (!toEdit && !superSwipeRefresh.isRefreshing()) {
								isLoading = true;
								button_bt1.setClickable(false);
								button_bt1.setBackgroundResource(R.color.grey1);
								TaskEditCart(cartItemCard, cartItemCard.getShoppingCartInfo().getGoods_id(), (Integer.parseInt(cartItemCard.getShoppingCartInfo().getQuantity()) + 1) + "", App.getInstance()
										.getUserBean().getUser_checked(), cartItemCard.getShoppingCartInfo().getSpike_id());
							}
							break;
						case R.id.imageView_reduce:
							// A line at "1" ignores reduce, so the request never asks for zero.
							if (!toEdit && !superSwipeRefresh.isRefreshing() && !cartItemCard.getShoppingCartInfo().getQuantity().equals("1")) {
								isLoading = true;
								button_bt1.setClickable(false);
								button_bt1.setBackgroundResource(R.color.grey1);
								TaskEditCart(cartItemCard, cartItemCard.getShoppingCartInfo().getGoods_id(), (Integer.parseInt(cartItemCard.getShoppingCartInfo().getQuantity()) - 1) + "", App.getInstance()
										.getUserBean().getUser_checked(), cartItemCard.getShoppingCartInfo().getSpike_id());
							}
							break;
						}
						// Redraws rows after any of the three buttons.
						listView.getAdapter().notifyDataSetChanged();
					}
				});
				listView.add(shoppingCartItemCard);
			}
			relativeLayout_bottom_bar.setVisibility(View.VISIBLE);
			textView_edit.setVisibility(View.VISIBLE);
			// Every line was just unselected, so judge() leaves isAll false and changeSum() shows
			// ￥0.00.
			judge();
			if (isAll) {
				if (linearLayout_bottom_bar1.getVisibility() == View.VISIBLE) {
					textView_all1.setCompoundDrawables(drawable2, null, null, null);
				} else if (linearLayout_bottom_bar2.getVisibility() == View.VISIBLE) {
					textView_all2.setCompoundDrawables(drawable4, null, null, null);
				}
			} else {
				if (linearLayout_bottom_bar1.getVisibility() == View.VISIBLE) {
					textView_all1.setCompoundDrawables(drawable, null, null, null);
				} else if (linearLayout_bottom_bar2.getVisibility() == View.VISIBLE) {
					textView_all2.setCompoundDrawables(drawable3, null, null, null);
				}
			}
			changeSum();
		} else {
			// Empty cart: judge() sets isAll false on the empty list, the total drops to 0.00 and
			// the placeholder card replaces the bar.
			textView_edit.setVisibility(View.GONE);
			isAll = false;
			judge();
			changeSum();
			textView_all1.setCompoundDrawables(drawable, null, null, null);
			relativeLayout_bottom_bar.setVisibility(View.GONE);
			listView.add(shoppingCartDefaultCard);
		}

	}

	// 获取购物车列表请求服务器
	protected void TaskGetCartInfo(String user_checked) {
		// Loads the cart for the given user; listView and superSwipeRefresh go to handleMethod
		// along with the callback below.
		RequestServerManager.getInstance().handleMethod(null, listView, superSwipeRefresh, false, Constant.getRootUrl() + "app=cart&act=index", "index", RequestServerManager.getInstance().getRequestParams("app=cart&act=index", user_checked), BaseResponse.class, new ICallBackForRequestServer<BaseResponse>() {
			@Override
			public void onSuccess(BaseResponse result) {
				// retval is turned back into JSON text and parsed as a list of cart lines.
				shoppingCartInfos = JSON.parseArray(result.getRetval().toString(), ShoppingCartInfo.class);
				// 向购物车列表填充数据
				fillCartInfoInListView(shoppingCartInfos);
			}

			@Override
			public void onFail(int type, String errorMsg, String json) {
				// On failure the page returns to the non-edit checkout state with nothing selected
				// and shows the retry card.
				listView.clear();
				textView_edit.setVisibility(View.GONE);
				relativeLayout_bottom_bar.setVisibility(View.GONE);
				toEdit = false;
				isAll = false;
				superSwipeRefresh.setEnabled(true); // 顶部上拉加载刷新开启
				textView_edit.setText("编辑");
				linearLayout_bottom_bar2.setVisibility(View.GONE);
				linearLayout_bottom_bar1.setVisibility(View.VISIBLE);
				judge();
				changeSum();
				textView_all1.setCompoundDrawables(drawable, null, null, null);
				listView.add(shoppingCartNotNetCard);
			}
		});
	}

	// 删除购物车商品请求服务器
	protected void TaskDropCart(String rec_id, String user_checked) {
		// Deletes the lines named in rec_id, a comma-joined id list, for the user.
		RequestServerManager.getInstance().handleMethod((GBaseActivity) getActivity(), null, superSwipeRefresh, false, Constant.getRootUrl() + "app=cart&act=drop", "drop", RequestServerManager.getInstance().getRequestParams("app=cart&act=drop", rec_id, user_checked), BaseResponse.class, new ICallBackForRequestServer<BaseResponse>() {
			@Override
			public void onSuccess(BaseResponse result) {
				// Removing index j shifts the next card into j, which the inner loop then passes
				// over; repeating the pass k times removes all selected cards, e.g. selected cards
				// at 0 and 1 need two passes.
				int k = shoppingCartItemCards.size();
				if (k != 0) {
					for (int i = 0; i < k; i++) {
						for (int j = 0; j < shoppingCartItemCards.size(); j++) {
							if (shoppingCartItemCards.get(j).getShoppingCartInfo().getIsSelect()) {
								listView.remove(shoppingCartItemCards.get(j));
								shoppingCartItemCards.remove(j);
							}
						}
					}
				}
				// When no lines remain, the page resets as after a failed load, but shows the
				// empty-cart card instead.
				if (shoppingCartItemCards.size() == 0) {
					textView_edit.setVisibility(View.GONE);
					relativeLayout_bottom_bar.setVisibility(View.GONE);

					toEdit = false;
					isAll = false;
					superSwipeRefresh.setEnabled(true); // 顶部上拉加载刷新开启

					textView_edit.setText("编辑");
					linearLayout_bottom_bar2.setVisibility(View.GONE);
					linearLayout_bottom_bar1.setVisibility(View.VISIBLE);
					judge();
					changeSum();
					textView_all1.setCompoundDrawables(drawable, null, null, null);
					listView.add(shoppingCartDefaultCard);
				}
				// 若已没有处方药，移除处方药提示卡片
				for (int i = 0; i < ((MaterialListAdapter) listView.getAdapter()).getAllList().size(); i++) {
					Log.i("this_is_count", ((MaterialListAdapter) listView.getAdapter()).getAllList().size() + "");
					if (ShoppingCartItemCard.class.isInstance(((MaterialListAdapter) listView.getAdapter()).getCard(i))
							&& "0".equals(((ShoppingCartItemCard) ((MaterialListAdapter) listView.getAdapter()).getCard(i)).getShoppingCartInfo().getIs_prescription_medicine())) {
						Log.i("this_is_break", "break");
						break;
					}
					if (i == ((MaterialListAdapter) listView.getAdapter()).getAllList().size() - 1) {
						Log.i("this_is_last", i + "");
						Log.i("this_is_last_count", ((MaterialListAdapter) listView.getAdapter()).getAllList().size() + "");
						for (int j = 0; j < ((MaterialListAdapter) listView.getAdapter()).getAllList().size(); j++) {
							if (TextCard.class.isInstance(((MaterialListAdapter) listView.getAdapter()).getCard(j))) {
								Log.i("this_is_last_remove", "remove");
								listView.remove(textCard);
							}
						}
					}
				}
				listView.getAdapter().notifyDataSetChanged();
				// The comma-joined id list is reset after each answer, so the next delete sends
				// only the items selected then.
				deleItems = "";
			}

			@Override
			public void onFail(int type, String errorMsg, String json) {
				// Reset on failure too, so the next delete builds the list from scratch.
				deleItems = "";
				ToastUtil.showToast(errorMsg);
			}
		});
	}

	// 购物车加减请求服务器
	protected void TaskEditCart(final ShoppingCartItemCard card, String goods_id, final String quantity, String user_checked, String spike_id) {
		// The line takes the asked quantity at once, so a tap before the answer counts on from it;
		// a refused change puts back the quantity it had.
		final String oldQuantity = card.getShoppingCartInfo().getQuantity();
		card.getShoppingCartInfo().setQuantity(quantity);
		// Sends goods_id, the new quantity, user and spike_id in that order.
		RequestServerManager.getInstance().handleMethod((GBaseActivity) getActivity(), null, superSwipeRefresh, false, Constant.getRootUrl() + "app=cart&act=edit", "edit", RequestServerManager.getInstance().getRequestParams("app=cart&act=edit", goods_id, quantity, user_checked, spike_id), BaseResponse.class, new ICallBackForRequestServer<BaseResponse>() {
			@Override
			public void onSuccess(BaseResponse result) {
				// The total follows the quantities the server has accepted.
				card.getShoppingCartInfo().setQuantity(quantity);
				listView.getAdapter().notifyDataSetChanged();
				changeSum();
				// Checkout is re-enabled after the answer either way.
				isLoading = false;
				button_bt1.setClickable(true);
				button_bt1.setBackgroundResource(R.color.red);
			}

			@Override
			public void onFail(int type, String errorMsg, String json) {
				// Puts back the quantity captured before the early update, and the total follows
				// it.
				card.getShoppingCartInfo().setQuantity(oldQuantity);
				listView.getAdapter().notifyDataSetChanged();
				changeSum();
				isLoading = false;
				button_bt1.setClickable(true);
				button_bt1.setBackgroundResource(R.color.red);
				ToastUtil.showToast(errorMsg);
			}
		});
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// 在此方法中，实现当页面切换回来，需要执行的操作
		if (isVisibleToUser) {
			// The cart is reloaded each time the page becomes visible once its view exists, but only
			// for a logged-in user and not while a refresh is already running.
			if (App.getInstance().getUserBean() != null && superSwipeRefresh != null) {
				// superSwipeRefresh is null until onCreateView has run, so a page shown before its
				// view exists loads nothing here.
				if (!superSwipeRefresh.isRefreshing()) {
					superSwipeRefresh.setRefreshing(true);
					TaskGetCartInfo(App.getInstance().getUserBean().getUser_checked());
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Entering edit mode selects every line, shows the delete bar and disables
		// pull-to-refresh; it is refused while a refresh runs.
		case R.id.textView_edit:
			if (!toEdit) {
				if (!superSwipeRefresh.isRefreshing()) {
					superSwipeRefresh.setEnabled(false); // 顶部上拉加载刷新关闭
					textView_edit.setText("完成");
					toEdit = true;
					linearLayout_bottom_bar1.setVisibility(View.GONE);
					linearLayout_bottom_bar2.setVisibility(View.VISIBLE);
					for (int i = 0; i < shoppingCartItemCards.size(); i++) {
						shoppingCartItemCards.get(i).getShoppingCartInfo().setIsSelect(true);
					}
					judge();
					textView_all2.setCompoundDrawables(drawable4, null, null, null);
					listView.getAdapter().notifyDataSetChanged();
				}
			} else {

				// Leaving edit mode also selects every line and totals them, e.g. 12.50×2 and
				// 3.00×1 give ￥28.00, with the checkout icon checked.
				superSwipeRefresh.setEnabled(true); // 顶部上拉加载刷新开启

				textView_edit.setText("编辑");
				toEdit = false;
				linearLayout_bottom_bar2.setVisibility(View.GONE);
				linearLayout_bottom_bar1.setVisibility(View.VISIBLE);
				for (int i = 0; i < shoppingCartItemCards.size(); i++) {
					shoppingCartItemCards.get(i).getShoppingCartInfo().setIsSelect(true);
				}
				judge();
				changeSum();
				textView_all1.setCompoundDrawables(drawable2, null, null, null);
				listView.getAdapter().notifyDataSetChanged();
			}
			break;
		// Toggles every line at once and sets isAll directly, since the outcome is known without
		// judge().
		case R.id.textView_all1:
			if (isAll) {
				for (int i = 0; i < shoppingCartItemCards.size(); i++) {
					shoppingCartItemCards.get(i).getShoppingCartInfo().setIsSelect(false);
				}
				textView_all1.setCompoundDrawables(drawable, null, null, null);
				isAll = false;
				changeSum();
				listView.getAdapter().notifyDataSetChanged();
			} else {
				for (int i = 0; i < shoppingCartItemCards.size(); i++) {
					shoppingCartItemCards.get(i).getShoppingCartInfo().setIsSelect(true);
				}
				textView_all1.setCompoundDrawables(drawable2, null, null, null);
				isAll = true;
				changeSum();
				listView.getAdapter().notifyDataSetChanged();
			}
			break;
		case R.id.button_bt1:
			// 传总价钱和选中的药品
			Intent intent = new Intent(getActivity(), OrderSureActivity.class);
			// Collects the selected lines to hand to the order screen.
			ArrayList<ShoppingCartInfo> newList = new ArrayList<ShoppingCartInfo>();
			for (int i = 0; i < shoppingCartItemCards.size(); i++) {
				if (shoppingCartItemCards.get(i).getShoppingCartInfo().getIsSelect()) {
					newList.add(shoppingCartItemCards.get(i).getShoppingCartInfo());
				}
			}
			// Refused when nothing is selected, a refresh runs or a quantity edit is pending.
			if (newList.size() == 0 || superSwipeRefresh.isRefreshing() || isLoading) {
				ToastUtil.showToast("请选择药品", ToastUtil.CENTER);
			} else {
				intent.putExtra("money", money.toString());
				intent.putExtra("list", newList);
				// Request code 2; onActivityResult reloads the cart whatever code or result comes
				// back.
				startActivityForResult(intent, 2);
			}

			// The analytics map is built on every tap, including refused ones.
			HashMap<String, String> valueMap = new HashMap<String, String>();
			valueMap.put("用户名", App.getInstance().getUserBean().getNick_name());
			valueMap.put("用户ID", App.getInstance().getUserBean().getUser_id());
			valueMap.put("总价钱", money.toString());
			if (newList != null && newList.size() > 0) {
				valueMap.put("药品数目", newList.size() + "");
				String names = "";
				for (ShoppingCartInfo shoppingCartInfo : newList) {
					names = names + shoppingCartInfo.getGoods_name() + "----";
				}
				valueMap.put("药品名称", names);
			}
			// Integer part of the total, e.g. "28.00" gives 28; the event is sent only when it
			// exceeds zero.
			int iMoney = Integer.parseInt(money.toString().split("\\.")[0]);
			if (iMoney > 0) {
				MobclickAgent.onEventValue(getActivity(), "jiesuan", valueMap, iMoney);
			}
			break;
		// The edit bar's toggle leaves the total alone, since the total is not shown in edit mode.
		case R.id.textView_all2:
			if (isAll) {
				textView_all2.setCompoundDrawables(drawable3, null, null, null);
				isAll = false;
				for (int i = 0; i < shoppingCartItemCards.size(); i++) {
					shoppingCartItemCards.get(i).getShoppingCartInfo().setIsSelect(false);
				}
				listView.getAdapter().notifyDataSetChanged();
			} else {
				textView_all2.setCompoundDrawables(drawable4, null, null, null);
				isAll = true;
				for (int i = 0; i < shoppingCartItemCards.size(); i++) {
					shoppingCartItemCards.get(i).getShoppingCartInfo().setIsSelect(true);
				}
				listView.getAdapter().notifyDataSetChanged();
			}
			break;
		case R.id.textView_bt2:
			// With no lines present the tap does nothing.
			if (shoppingCartItemCards.size() != 0) {
				for (int i = 0; i < shoppingCartItemCards.size(); i++) {
					if (shoppingCartItemCards.get(i).getShoppingCartInfo().getIsSelect()) {
						// The first id goes in without a leading comma; later ones are joined with
						// ",".
						if (deleItems.equals("")) {
							deleItems = deleItems + shoppingCartItemCards.get(i).getShoppingCartInfo().getRec_id();
						} else {
							deleItems = deleItems + "," + shoppingCartItemCards.get(i).getShoppingCartInfo().getRec_id();
						}
					}
				}
				// Nothing selected means an empty list, so no request is sent.
				if (deleItems.equals("")) {
					ToastUtil.showToast("请选择药品", ToastUtil.CENTER);
				} else {
					TaskDropCart(deleItems, App.getInstance().getUserBean().getUser_checked());
				}
			}

			break;
		}
	}

	/**
	 * Pull-to-refresh callback; without a logged-in user it just stops the spinner.
	 */
	@Override
	public void Refresh(MaterialListView recyclerView) {
		// 如果有登录信息，就请求服务器刷新数据，否则不刷新
		if (App.getInstance().getUserBean() != null) {
			TaskGetCartInfo(App.getInstance().getUserBean().getUser_checked());
		} else {
			superSwipeRefresh.setRefreshing(false);
		}
	}

	// 计算总价钱的方法
	public void changeSum() {
		money = new BigDecimal("0.00");
		for (int i = 0; i < shoppingCartItemCards.size(); i++) {
			if (shoppingCartItemCards.get(i).getShoppingCartInfo().getIsSelect()) {
				BigDecimal price = new BigDecimal(shoppingCartItemCards.get(i).getShoppingCartInfo().getPrice());
				BigDecimal num = new BigDecimal(shoppingCartItemCards.get(i).getShoppingCartInfo().getQuantity());
				money = money.add(price.multiply(num));
			}
		}
		textView_sum1.setText("￥" + money);
	}

	// 判断购物车是否全部处于选择状态来设置按钮
	public void judge() {
		if (shoppingCartItemCards.size() != 0) {
			isAll = shoppingCartItemCards.get(0).getShoppingCartInfo().getIsSelect();
			for (int i = 0; i < shoppingCartItemCards.size(); i++) {
				isAll = isAll & shoppingCartItemCards.get(i).getShoppingCartInfo().getIsSelect();
				if (isAll == false) {
					return;
				}
			}
		} else {
			isAll = false;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		relativeLayout_bottom_bar.setVisibility(View.GONE);
		deleItems = "";
		textView_edit.setClickable(false);
		listView.clear();
		changeSum();
		judge();
		if (isAll) {
			textView_all1.setCompoundDrawables(drawable2, null, null, null);
		} else {
			textView_all1.setCompoundDrawables(drawable, null, null, null);
		}
		superSwipeRefresh.setRefreshing(true);
		TaskGetCartInfo(App.getInstance().getUserBean().getUser_checked());
	}
}
