/*
 * Shows a promotion page for the activity whose id and name arrive as intent extras. onCreate runs
 * initView, which reads those extras and prepares the dialog and cart animation, then calls
 * TaskInfo. On success TaskInfo hands the parsed ActivityInfo to fillArrayInListView, which builds
 * the cards: a rule image, one coupon card per favourable entry, and for each category a title
 * card followed by goods cards holding two items each. Coupon buttons call TaskExchange, which
 * reports in isSuccessDialog, and buy buttons call TaskAddCart, which plays the cart animation on
 * success; both open the login screen when no user is set.
 */
package com.example.administrator.yao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.ab.util.AbViewUtil;
import com.alibaba.fastjson.JSON;
import com.example.administrator.yao.R;
import com.example.administrator.yao.Util.ImageUtil;
import com.example.administrator.yao.Util.ToastUtil;
import com.example.administrator.yao.beans.ActivityInfo;
import com.example.administrator.yao.control.IsSuccessDialog;
import com.example.administrator.yao.global.App;
import com.example.administrator.yao.global.Constant;
import com.example.administrator.yao.recyclerCard.basic.MaterialListView;
import com.example.administrator.yao.recyclerCard.basic.OnButtonPressListener;
import com.example.administrator.yao.recyclerCard.card.Card;
import com.example.administrator.yao.recyclerCard.card.special.SpecialCouponCard;
import com.example.administrator.yao.recyclerCard.card.special.SpecialGoodsCard;
import com.example.administrator.yao.recyclerCard.card.special.SpecialImageCard;
import com.example.administrator.yao.recyclerCard.card.special.SpecialTitleCard;
import com.example.administrator.yao.request.BaseResponse;
import com.example.administrator.yao.request.ICallBackForRequestServer;
import com.example.administrator.yao.request.RequestServerManager;

public class ActivityActivity extends GBaseActivity {
    private MaterialListView listView;
    private ImageView imageView_bg;
    /**
     * One dialog is reused for every exchange result; TaskExchange rewrites its title, text and
     * image before each show.
     */
    private IsSuccessDialog isSuccessDialog;
    private ImageView imageView_cart, imageView_back;
    /**
     * Set in initView from the "activity_id" extra and read by TaskInfo, so initView must run
     * first.
     */
    private String activity_id;
    private TextView textView_title;
    private Animation mAnimation;
    /**
     * Icon that carries the goods image during the add-to-cart animation; it is shown in startAnim
     * and hidden again when mAnimation ends.
     */
    private ImageView mAnimImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewFor720_1280(R.layout.activity_activity);
        initView();
        // Runs after initView because activity_id is only assigned there.
        TaskInfo(activity_id);
    }

    private void initView() {
        // The shared top bar is hidden; this layout supplies its own back button and title view.
        getTopBar().setVisibility(View.GONE);

        listView = (MaterialListView) findViewById(R.id.material_listview);
        imageView_bg = (ImageView) findViewById(R.id.imageView_bg);
        activity_id =getIntent().getStringExtra("activity_id");
        isSuccessDialog = new IsSuccessDialog(this);
        // The window attributes are read, resized to the design values 470 by 330 passed through
        // AbViewUtil.scaleValue, and written back so the dialog keeps that size.
        WindowManager.LayoutParams p = isSuccessDialog.getWindow().getAttributes();  //获取对话框当前的参数值
        p.width = AbViewUtil.scaleValue(this, 470);
        p.height = AbViewUtil.scaleValue(this, 330);
        isSuccessDialog.getWindow().setAttributes(p);
        imageView_cart = (ImageView) findViewById(R.id.imageView_cart);
        mAnimImageView = (ImageView) findViewById(R.id.cart_anim_icon);
        imageView_back = (ImageView) findViewById(R.id.imageView_back);
        textView_title = (TextView) findViewById(R.id.textView_title);
        textView_title.setText(getIntent().getStringExtra("activity_name"));
        // Both icons send their clicks to this activity's onClick.
        imageView_cart.setOnClickListener(this);
        imageView_back.setOnClickListener(this);
        mAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.cart_anim);
        mAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Hides the icon once the animation finishes; startAnim makes it visible again
                // before the next run.
                mAnimImageView.setVisibility(View.INVISIBLE);
            }
        });


    }


    /**
     * 将数据加载到listview中
     *
     * @param activityInfo
     */
    private void fillArrayInListView(ActivityInfo activityInfo) {
        imageView_bg.setVisibility(View.VISIBLE);
        // A background image is only requested when back_img is present; otherwise imageView_bg is
        // shown with whatever it already holds.
        if (activityInfo.getActivity_info().getBack_img() != null) {
            App.displayImageHttpOrFile(activityInfo.getActivity_info().getBack_img(), imageView_bg, ImageUtil.OptionsActivity());
        }
        /**
         * 第一个放一个活动规则的照片
         */

        SpecialImageCard specialImageCard = new SpecialImageCard(ActivityActivity.this);


        // The rule image fills the screen width, with its height scaled by the server's
        // rule_height/rule_width ratio; both sizes are strings parsed with Integer.parseInt.
        specialImageCard.setUrl(activityInfo.getActivity_info().getRule_img());
        // When rule_width is 0 the division is skipped and the card's width and height are left
        // unset.
        if(Integer.parseInt(activityInfo.getActivity_info().getRule_width())==0)//防止除数为0
        {

        }else {
            specialImageCard.setWidth(App.getInstance().screenWidth);
            // Multiplying before dividing keeps integer precision: with screenWidth 720 and a 750
            // by 1500 rule image, 720*1500/750 gives a height of 1440.
            specialImageCard.setHeight((App.getInstance().screenWidth * Integer.parseInt(activityInfo.getActivity_info().getRule_height())) / Integer.parseInt(activityInfo.getActivity_info().getRule_width()));
        }

        listView.add(specialImageCard);
        // Each fav_list entry gets its own coupon card, in server order.
        for (int i = 0; i < activityInfo.getFav_list().size(); i++) {
            SpecialCouponCard specialCouponCard = new SpecialCouponCard(ActivityActivity.this);
            specialCouponCard.setActivityInfo(activityInfo.getFav_list().get(i));
            specialCouponCard.setOnNormalButtonPressedListener(new OnButtonPressListener() {
                @Override
                public void onButtonPressedListener(View view, Card card) {
                    // Exchange needs a signed-in user because the user's user_checked value is
                    // sent with the cdkey; otherwise the login screen opens instead.
                    if (App.getInstance().getUserBean() != null) {
                        TaskExchange(((SpecialCouponCard) card).getActivityInfo().getCdkey(), App.getInstance().getUserBean().getUser_checked());
                    } else {
                        Intent intent = new Intent(ActivityActivity.this, LoginAndRegisterActivity.class);
                        startActivity(intent);
                    }
                }
            });
            listView.add(specialCouponCard);

        }
        /**
         * 添加商品分类
         */

        for (int i = 0; i < activityInfo.getCat_list().size(); i++) {
            // Each category starts with a title card holding its cat_name, followed by its goods.
            SpecialTitleCard specialTitle = new SpecialTitleCard(ActivityActivity.this);
            specialTitle.setThisTitle(activityInfo.getCat_list().get(i).getCat_name());
            listView.add(specialTitle);
            // Goods are packed two per card: j is advanced once inside the body and again by the
            // loop, so five goods give cards (0,1), (2,3) and (4).
            for (int j = 0; j < activityInfo.getCat_list().get(i).getGoods_list().size(); j++) {
                SpecialGoodsCard specialGoodsCard = new SpecialGoodsCard(ActivityActivity.this);

                specialGoodsCard.setLeftGoodsListEntity(activityInfo.getCat_list().get(i).getGoods_list().get(j));
                j++;
                // With an odd count the last card gets no right-hand entity.
                if (j < activityInfo.getCat_list().get(i).getGoods_list().size()) {
                    specialGoodsCard.setRightGoodsListEntity(activityInfo.getCat_list().get(i).getGoods_list().get(j));

                }
                specialGoodsCard.setOnNormalButtonPressedListener(new OnButtonPressListener() {
                    @Override
                    public void onButtonPressedListener(View view, Card card) {
                        // Dispatches by clicked view: the left or right layout opens
                        // GoodsDetailsActivity with that side's goods_id, and the left or right
                        // buy button adds one unit of that side's goods to the cart.
                        switch (view.getId()) {
                            case R.id.linearlayout_left:
                                Intent intent_left = new Intent(ActivityActivity.this, GoodsDetailsActivity.class);
                                intent_left.putExtra("goods_id", ((SpecialGoodsCard) card).getLeftGoodsListEntity().getGoods_id());
                                startActivity(intent_left);
                                break;
                            case R.id.textView_buy_left:
                                if (App.getInstance().getUserBean() != null) {
                                    // Quantity is fixed at "1", and the goods' default image is
                                    // passed on so the cart animation can show it.
                                    TaskAddCart(((SpecialGoodsCard) card).getLeftGoodsListEntity().getGoods_id(), "1", App.getInstance().getUserBean().getUser_checked(),((SpecialGoodsCard) card).getLeftGoodsListEntity().getDefault_image());
                                } else {
                                    Intent intent = new Intent(ActivityActivity.this, LoginAndRegisterActivity.class);
                                    startActivity(intent);
                                }
                                break;
                            case R.id.linearlayout_right:
                                Intent intent_right = new Intent(ActivityActivity.this, GoodsDetailsActivity.class);
                                intent_right.putExtra("goods_id", ((SpecialGoodsCard) card).getRightGoodsListEntity().getGoods_id());
                                startActivity(intent_right);
                                break;
                            case R.id.textView_buy_right:
                                if (App.getInstance().getUserBean() != null) {
                                    TaskAddCart(((SpecialGoodsCard) card).getRightGoodsListEntity().getGoods_id(), "1", App.getInstance().getUserBean().getUser_checked(),((SpecialGoodsCard) card).getRightGoodsListEntity().getDefault_image());
                                } else {
                                    Intent intent = new Intent(ActivityActivity.this, LoginAndRegisterActivity.class);
                                    startActivity(intent);
                                }
                                break;

                        }
                    }
                });
                listView.add(specialGoodsCard);
            }

        }
        // The adapter is notified once, after every card has been added.
        listView.getAdapter().notifyDataSetChanged();


    }


    /**
     * 添加到购物车
     *
     * @param goods_id
     * @param quantity
     * @param user_checked
     */
    protected void TaskAddCart(String goods_id, String quantity, String user_checked,final String url) {
        // Sends a GET to the cart add action, with the activity as context, no list or refresh
        // view, and isLoadMore false; the request parameters are built from the same action
        // string.
        RequestServerManager.getInstance().handleMethodGet(((GBaseActivity) getActivity()), null, null, false, Constant.getRootUrl() + "app=cart&act=add", "add", RequestServerManager.getInstance().getRequestParams("app=cart&act=add", goods_id, quantity, user_checked), BaseResponse.class, new ICallBackForRequestServer<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse result) {
                // On success the goods image flies to the cart; any failure only shows the
                // server's message as a toast.
                startAnim(url);

            }

            @Override
            public void onFail(int type, String errorMsg, String json) {
                ToastUtil.showToast(errorMsg);

            }
        });

    }

    /**
     * 兑换
     *
     * @param cdkey
     * @param user_checked
     */
    private void TaskExchange(String cdkey, String user_checked) {
        // Sends the coupon's cdkey with the user's user_checked value to the favourable_exchange
        // action; both outcomes are shown in isSuccessDialog.
        RequestServerManager.getInstance().handleMethodGet(this, null, null, false, Constant.getRootUrl() + "app=member&act=favourable_exchange", "favourable_exchange", RequestServerManager.getInstance().getRequestParams("app=member&act=favourable_exchange", cdkey, user_checked), BaseResponse.class, new ICallBackForRequestServer<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse result) {
                // The response retval is taken as a fastjson object, and favourable_name from its
                // "row" object is put into the success text.
                com.alibaba.fastjson.JSONObject jsonObject = ((com.alibaba.fastjson.JSONObject) result.getRetval()).getJSONObject("row");

                isSuccessDialog.setContent("成功兑换" + jsonObject.get("favourable_name") + "," + "请及时使用。");
                isSuccessDialog.setTitle("兑换成功");
                isSuccessDialog.setImg(R.drawable.select_white);
                isSuccessDialog.show();
            }

            @Override
            public void onFail(int type, String errorMsg, String json) {
                // On failure the server's message becomes the dialog text, shown with the failure
                // title and the cancel icon.
                isSuccessDialog.setContent(errorMsg);
                isSuccessDialog.setTitle("兑换失败");
                isSuccessDialog.setImg(R.drawable.cancle);
                isSuccessDialog.show();
            }
        });
    }

    private void TaskInfo(String activity_id) {
        // Fetches the activity details; on success the retval is turned back into a string and
        // parsed by fastjson into ActivityInfo before the list is built.
        RequestServerManager.getInstance().handleMethodGet(ActivityActivity.this, null, null, false, Constant.getRootUrl() + "app=activity&act=get_info", "get_info", RequestServerManager.getInstance().getRequestParams("app=activity&act=get_info", activity_id), BaseResponse.class, new ICallBackForRequestServer<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse result) {

                ActivityInfo activityInfo = JSON.parseObject(result.getRetval().toString(), ActivityInfo.class);
                fillArrayInListView(activityInfo);

            }

            @Override
            public void onFail(int type, String errorMsg, String json) {
                ToastUtil.showToast(errorMsg);
            }
        });
    }


    /**
     * 添加到购物车时,执行的动画
     *
     * @param url
     */
    public void startAnim(String url) {


        // The goods image is loaded into the animation icon, which is shown and then animated; the
        // animation listener hides it at the end.
        App.displayImageHttpOrFile(url, mAnimImageView);
        mAnimImageView.setVisibility(View.VISIBLE);
        mAnimImageView.startAnimation(mAnimation);

    }

    @Override
    public void onClick(View v) {
        // The back icon closes the page; the cart icon opens the shopping cart for a signed-in
        // user, otherwise the login screen.
        switch (v.getId()) {
            case R.id.imageView_back:
                finish();
                break;
            case R.id.imageView_cart:
                if (App.getInstance().getUserBean() != null) {
                    Intent shoppingCartIntent = new Intent(this, ShoppingCartActivity.class);
                    startActivity(shoppingCartIntent);
                } else {
                    Intent intent = new Intent(ActivityActivity.this, LoginAndRegisterActivity.class);
                    startActivity(intent);
                }
                break;
        }
    }


}
