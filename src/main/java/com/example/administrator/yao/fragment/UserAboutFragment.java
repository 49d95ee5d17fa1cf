/*
 * Builds the user "about me" tab as a card list: a header card, eight menu rows and thin spacer
 * cards between groups of rows, all built once and reused across view recreation. Whenever the tab
 * becomes visible or a child screen returns, it can fetch order counts from the server for the
 * stored user and hand them, together with the current hour, to the header card. The adapter is
 * then told to redraw. The list must exist before the fetch callbacks touch it, which the
 * visibility check ensures.
 */
package com.example.administrator.yao.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ab.util.AbViewUtil;
import com.alibaba.fastjson.JSON;
import com.example.administrator.yao.R;
import com.example.administrator.yao.beans.OrderNumberInfo;
import com.example.administrator.yao.beans.UserItemBean;
import com.example.administrator.yao.global.App;
import com.example.administrator.yao.global.Constant;
import com.example.administrator.yao.recyclerCard.basic.MaterialListView;
import com.example.administrator.yao.recyclerCard.card.AlphaCard;
import com.example.administrator.yao.recyclerCard.card.user.UserAboutHeadCard;
import com.example.administrator.yao.recyclerCard.card.user.UserAboutItemCard;
import com.example.administrator.yao.request.BaseResponse;
import com.example.administrator.yao.request.ICallBackForRequestServer;
import com.example.administrator.yao.request.RequestServerManager;

import java.util.Calendar;

public class UserAboutFragment extends BaseFragment implements View.OnClickListener {

    private MaterialListView listview;
    private View holderView;
    private boolean isScaled = false;

    final Calendar calendar = Calendar.getInstance();
    private int hour;

    private UserAboutHeadCard userAboutHeadCard;

    public UserAboutFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflated view is kept in a field so the list and its cards survive the fragment's
        // view being destroyed and recreated; the cards are built only on first inflation.
        if (holderView == null) {
            holderView = inflater.inflate(R.layout.template_materiallistview_layout, container, false);
            initView();
       }
        // A reused view may still be attached to the container from a previous pass, and a view
        // can have only one parent, so it is detached before being returned.
        ViewGroup parent = (ViewGroup) holderView.getParent();
        if (parent != null) {
            parent.removeView(holderView);
        }
        // Scaling runs once per held view; scaling it again on each recreation would compound the
        // sizes.
        if (!isScaled) {
            // 界面适配.
            AbViewUtil.scaleContentView((ViewGroup) holderView);
            isScaled = true;
        }
        return holderView;
    }

    @Override
    public void onClick(View v) {
   }

    void initView() {
        listview = (MaterialListView) holderView.findViewById(R.id.material_listview);

        userAboutHeadCard = new UserAboutHeadCard(getActivity());
        listview.add(userAboutHeadCard);

        AlphaCard alphaCard = new AlphaCard(getActivity());
        alphaCard.setIsNeedBottomLine(true);
         alphaCard.setIsNeedTopLine(true);

        // The spacer height is the parent side-padding dimension, run through the same screen
        // scaling as the rest of the layout.
        alphaCard.setItemHeight(AbViewUtil.scaleValue(getActivity(), getResources().getDimensionPixelSize(R.dimen.view_padding_parent_left_or_right)));

        // Each case runs exactly once in order 0 to 7, so the rows are appended in that order
        // after the header. The last constructor argument of each bean equals its case number.
        for (int i = 0; i < 8; i++) {
            switch (i) {
            case 0:
                UserAboutItemCard order = new UserAboutItemCard(getActivity());

                // Only the order row carries a fixed subtitle; every other row passes an empty
                // one.
                UserItemBean orderBean = new UserItemBean(R.string.order, "\u67e5\u770b\u5168\u90e8\u8ba2\u5355", R.drawable.user_order, R.drawable.user_item_go, 0);

                order.setUserItemBean(orderBean);
                // Rows set to no bottom line (order, coupons, suggest, about) are exactly those
                // that end up directly above a spacer card, whose top line takes its place.
                order.setIsNeedBottomLine(false);
                listview.add(order);
                break;
            case 1:
                UserAboutItemCard address = new UserAboutItemCard(getActivity());
                UserItemBean addressBean = new UserItemBean(R.string.address, "", R.drawable.user_address, R.drawable.user_item_go, 1);
                address.setUserItemBean(addressBean);
                listview.add(address);
                break;
            case 2:
                UserAboutItemCard recommend = new UserAboutItemCard(getActivity());
                UserItemBean recommendBean = new UserItemBean(R.string.recommend, "", R.drawable.recommend, R.drawable.user_item_go, 2);

                recommend.setUserItemBean(recommendBean);

                listview.add(recommend);
                break;
            case 3:
                UserAboutItemCard coupons = new UserAboutItemCard(getActivity());
                UserItemBean userItemBean = new UserItemBean(R.string.user_coupons, "", R.drawable.user_coupons, R.drawable.user_item_go, 3);
                coupons.setUserItemBean(userItemBean);
                coupons.setIsNeedBottomLine(false);
                listview.add(coupons);
                break;
            case 4:
                UserAboutItemCard service = new UserAboutItemCard(getActivity());

                UserItemBean serviceBean = new UserItemBean(R.string.cs_phone, "", R.drawable.user_service_phone, R.drawable.user_item_go, 4);

                service.setUserItemBean(serviceBean);
                listview.add(service);
                break;
            case 5:
                UserAboutItemCard openstore = new UserAboutItemCard(getActivity());
                UserItemBean openstoreBean = new UserItemBean(R.string.open_store, "", R.drawable.user_open_store, R.drawable.user_item_go, 5);
                openstore.setUserItemBean(openstoreBean);
                listview.add(openstore);
                break;
            case 6:
                UserAboutItemCard suget = new UserAboutItemCard(getActivity());

                UserItemBean sugetBean = new UserItemBean(R.string.suggest, "", R.drawable.user_suggest, R.drawable.user_item_go, 6);
                suget.setUserItemBean(sugetBean);
                suget.setIsNeedBottomLine(false);
                listview.add(suget);
                break;
            case 7:
                UserAboutItemCard about = new UserAboutItemCard(getActivity());

                UserItemBean aboutBean = new UserItemBean(R.string.about, "", R.drawable.about, R.drawable.user_item_go, 7);
                about.setUserItemBean(aboutBean);
                about.setIsNeedBottomLine(false);
                listview.add(about);
                break;
            }

        }
        // Each index counts spacers already inserted. Starting from header plus eight rows,
        // inserting at 1, 3, 7 and 11 places spacers after the header, after the order row, after
        // coupons and after suggest; the final add puts one after the last row.
        listview.add(1, alphaCard);

        listview.add(3, alphaCard);

        listview.add(7, alphaCard);

        listview.add(11, alphaCard);

        listview.add(alphaCard);
    }

    /**
             * 获取所有的订单量
             */
            private void TaskGerOrderNum(final String user_checked) {
                // Sends a GET for the order counts, built from the root URL plus a fixed query and
                // the user's checked value, with the request parameters derived from the same two
                // values.
                RequestServerManager.getInstance().handleMethodGet(null, null, null, false, Constant.getRootUrl() + "app=order&act=orer_num", "orer_num",
                        RequestServerManager.getInstance().getRequestParams("app=order&act=orer_num", user_checked), BaseResponse.class,

                        new ICallBackForRequestServer<BaseResponse>() {
                            @Override
                            public void onSuccess(final BaseResponse response) {
                                // The response's retval is converted to its string form and parsed
                                // by fastjson into the counts bean; the header then shows them
                                // after the adapter redraws.
                                OrderNumberInfo orderNumberInfo=JSON.parseObject(response.getRetval().toString(),OrderNumberInfo.class);
                                        userAboutHeadCard.setOrderNumberInfo(orderNumberInfo);
                                        listview.getAdapter().notifyDataSetChanged();
                            }

                            @Override
                            public void onFail(int code, String msg, String result) {

                        }
                    });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 5 triggers a fresh count fetch; any other result only redraws the current
        // data.
        if (requestCode == 5) {
            // 更新订单量
            TaskGerOrderNum(App.getInstance().getUserBean().getUser_checked());
        } else {
            listview.getAdapter().notifyDataSetChanged();

        }
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Once the view exists, the counts and greeting hour are refreshed only when a user is
        // stored. The hour is the current one.
        if (isVisibleToUser && listview != null) {
            if (App.getInstance().getUserBean()!=null){
                TaskGerOrderNum(App.getInstance().getUserBean().getUser_checked());
                calendar.setTimeInMillis(System.currentTimeMillis());
                hour = calendar.get(Calendar.HOUR_OF_DAY);
                userAboutHeadCard.setHour(hour);
            }
            // The redraw happens even with no stored user, so cards reflect any local changes.
            listview.getAdapter().notifyDataSetChanged();
        }
    }
}
