/*
 * Builds the header card of the user tab. For a logged-in user it shows a greeting, the nickname
 * and an avatar, and it shows order-count badges on the payment, receiving and review entries.
 * Taps on those entries and on the avatar go to other activities. During build, login state is
 * read from App.getInstance().getUserBean(), but the avatar tap checks the stored "user_bean"
 * string instead. The avatar is first looked up as a file named after the last path segment of the
 * portrait address; otherwise it is downloaded and saved under that name. Badges are created once
 * per view and reused, and taps require the context to be a MainActivity.
 */
package com.example.administrator.yao.recyclerCard.cardView.user;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.util.AbSharedUtil;
import com.ab.util.AbViewUtil;
import com.example.administrator.yao.R;
import com.example.administrator.yao.Util.FileOperation;
import com.example.administrator.yao.Util.ImageUtil;
import com.example.administrator.yao.activity.ChangeUserInfoActivity;
import com.example.administrator.yao.activity.LoginAndRegisterActivity;
import com.example.administrator.yao.activity.MainActivity;
import com.example.administrator.yao.activity.OrderActivity;
import com.example.administrator.yao.beans.OrderNumberInfo;
import com.example.administrator.yao.global.App;
import com.example.administrator.yao.recyclerCard.basic.CardItemView;
import com.example.administrator.yao.recyclerCard.card.user.UserAboutHeadCard;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.readystatesoftware.viewbadger.BadgeView;

/**
 * 
 * UserFragment tab1 头部CardView部分
 * 
 */
public class UserAboutHeadCardView extends CardItemView<UserAboutHeadCard> implements View.OnClickListener {
    // 布局文件中用的控件
    private ImageView go, imageView_logo, imageView_payment, imageView_received, imageView_evaluated;
    private TextView textView_hello, textView_login_text;
    private LinearLayout linearLayout_payment, linearLayout_received, linearLayout_evaluated;
    private RelativeLayout relativeLayout_logo;

    // 读取图片以及保存图片
    private FileOperation fileOperation = new FileOperation();
    /**
     * Bitmap read from local storage during the last build, kept so the next build can recycle it.
     * It becomes null whenever the local read misses, including when the portrait comes from the
     * network.
     */
    private Bitmap logoBitmap = null;

    // 小红点
    private BadgeView badgeView1, badgeView2, badgeView3;

    // 用于接收传递过来的订单信息
    private OrderNumberInfo orderNumberInfo;

    /**
     * Used to build intents and badges, and cast to MainActivity when starting activities for a
     * result.
     */
    private Context context;

    /**
     * 代码中用，这个不实现也没关系
     * 
     * @param context
     */
    public UserAboutHeadCardView(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * 布局文件中使用
     * 
     * @param context
     * @param attrs
     */
    public UserAboutHeadCardView(Context context, AttributeSet attrs) {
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
    public UserAboutHeadCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    @Override
    public void build(UserAboutHeadCard card) {
        super.build(card);

        // 初始化数据
        orderNumberInfo = card.getOrderNumberInfo();

        // 初始化控件
        go = (ImageView) findViewById(R.id.go);
        imageView_logo = (ImageView) findViewById(R.id.imageView_logo);
        textView_hello = (TextView) findViewById(R.id.textView_hello);
        textView_login_text = (TextView) findViewById(R.id.textView_login_text);
        linearLayout_payment = (LinearLayout) findViewById(R.id.linearLayout_payment);
        imageView_payment = (ImageView) findViewById(R.id.imageView_payment);
        linearLayout_received = (LinearLayout) findViewById(R.id.linearLayout_received);
        imageView_received = (ImageView) findViewById(R.id.imageView_received);
        linearLayout_evaluated = (LinearLayout) findViewById(R.id.linearLayout_evaluated);
        imageView_evaluated = (ImageView) findViewById(R.id.imageView_evaluated);
        relativeLayout_logo = (RelativeLayout) findViewById(R.id.relativeLayout_logo);
        // The avatar area is clickable whether or not anyone is logged in; onClick decides where
        // the tap leads.
        relativeLayout_logo.setOnClickListener(this);

        // With no user, the greeting is hidden, and this build sets neither the nickname, the
        // avatar nor the order-entry listeners, so those keep whatever an earlier build gave them.
        if (App.getInstance().getUserBean() == null) {
            textView_hello.setVisibility(View.GONE);
        } else {
            // The greeting follows the card's hour: 0 to 11 gives 早上好, 12 and 13 give 中午好, and 14
            // to 23 give 下午好. For example, hour 13 shows 中午好 and hour 14 shows 下午好.
            textView_hello.setVisibility(View.VISIBLE);
            // 按时间显示问候语
            if (card.getHour() >= 0 && card.getHour() < 12) {
                textView_hello.setText("早上好");
            } else if (12 <= card.getHour() && card.getHour() < 14) {
                textView_hello.setText("中午好");
            } else if (14 <= card.getHour() && card.getHour() < 24) {
                textView_hello.setText("下午好");
            }

            // The order entries get listeners only with a logged-in user. Once set, a listener
            // stays on the view for later builds.
            linearLayout_payment.setOnClickListener(this);
            linearLayout_received.setOnClickListener(this);
            linearLayout_evaluated.setOnClickListener(this);

            textView_login_text.setText(App.getInstance().getUserBean().getNick_name());

            // 判断是否为空
            if (logoBitmap != null) {
                // A bitmap from an earlier build is recycled, once the view no longer shows it,
                // before a new read replaces it.
                imageView_logo.setImageDrawable(null);
                logoBitmap.recycle();
            }
            // A null portrait falls back to the bundled default logo, and logoBitmap keeps its
            // recycled value, which the next build will not recycle again only if a new read
            // replaces it.
            if (App.getInstance().getUserBean().getPortrait() == null) {
                imageView_logo.setImageResource(R.mipmap.logo_de);
            } else {
                String portrait = App.getInstance().getUserBean().getPortrait();
                // The file name is everything after the last '/'. If there is no '/', lastIndexOf
                // gives -1 and the whole address is used; for example, a/b/c.png gives c.png.
                int start = portrait.lastIndexOf("/");
                String pName = portrait.substring(start + 1, portrait.length());
                // Looks for a saved copy under the external storage directory in yaoxiaoer/logo,
                // using the derived file name.
                logoBitmap = fileOperation.GetImage(Environment.getExternalStorageDirectory() + "/yaoxiaoer/logo/"
                                + pName, false);
                // On a miss, the network load displays straight into imageView_logo. logoBitmap
                // stays null, so the next build does not recycle the downloaded bitmap.
                if (logoBitmap == null) {
                    // 本地没有图片，从网上下载
                    ImageLoader.getInstance().displayImage(App.getInstance().getUserBean().getPortrait(), imageView_logo,
                                    ImageUtil.OptionsNormal(), new ImageLoadingListener() {

                                        // Only the completion callback does anything, so a failed
                                        // or cancelled download saves no file and the next build
                                        // tries the network again.
                                        @Override
                                        public void onLoadingStarted(String s, View view) {

                                        }

                                        @Override
                                        public void onLoadingFailed(String s, View view, FailReason failReason) {

                                        }

                                        @Override
                                        public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                                            // 本地保存图片
                                            String portrait = App.getInstance().getUserBean().getPortrait();
                                            int start = portrait.lastIndexOf("/");
                                            String pName = portrait.substring(start + 1, portrait.length());
                                            fileOperation.SaveImage(pName, bitmap, "/yaoxiaoer/logo/");
                                        }

                                        @Override
                                        public void onLoadingCancelled(String s, View view) {

                                        }
                                    });
                } else {
                    // On a local hit the bitmap is shown directly and kept in logoBitmap, so the
                    // next build can recycle it.
                    imageView_logo.setImageBitmap(logoBitmap);
                }

            }
        }

        // The null check means the three badges are created and styled only on the first build,
        // then reused by every later build of this view.
        if (badgeView1 == null) {
            // Each badge is anchored to the icon of its order entry: payment, receiving, then
            // review.
            badgeView1 = new BadgeView(context, imageView_payment);
            badgeView1.setBadgeMargin(10, 0);// 水平和垂直方向间距
            // The horizontal padding is the scaled value of 15 on both sides, with no vertical
            // padding.
            badgeView1.setPadding(AbViewUtil.scaleTextValue(context, 15f), 0, AbViewUtil.scaleTextValue(context, 15f),
                            0);// 大小
            badgeView1.setBadgeBackgroundColor(Color.parseColor("#FFAF01"));
            badgeView1.setBadgePosition(BadgeView.POSITION_TOP_RIGHT);// 位置

            badgeView2 = new BadgeView(context, imageView_received);
            badgeView2.setBadgeMargin(10, 0);// 水平和垂直方向间距
            badgeView2.setPadding(AbViewUtil.scaleTextValue(context, 15f), 0, AbViewUtil.scaleTextValue(context, 15f),
                            0);// 大小
            badgeView2.setBadgeBackgroundColor(Color.parseColor("#FFAF01"));
            badgeView2.setBadgePosition(BadgeView.POSITION_TOP_RIGHT);// 位置

            badgeView3 = new BadgeView(context, imageView_evaluated);
            badgeView3.setBadgeMargin(10, 0);// 水平和垂直方向间距
            badgeView3.setPadding(AbViewUtil.scaleTextValue(context, 15f), 0, AbViewUtil.scaleTextValue(context, 15f),
                            0);// 大小
            badgeView3.setBadgeBackgroundColor(Color.parseColor("#FFAF01"));
            badgeView3.setBadgePosition(BadgeView.POSITION_TOP_RIGHT);// 位置
        }

        // The text size is applied on every build, in pixels, from AbViewUtil's scaled value of
        // 22.
        badgeView1.setTextSize(TypedValue.COMPLEX_UNIT_PX, AbViewUtil.scaleTextValue(context, 22f));
        badgeView2.setTextSize(TypedValue.COMPLEX_UNIT_PX, AbViewUtil.scaleTextValue(context, 22f));
        badgeView3.setTextSize(TypedValue.COMPLEX_UNIT_PX, AbViewUtil.scaleTextValue(context, 22f));

        // 如果设置了textSize,这里就不用scale了
        badgeView1.setTag("NotScale");
        badgeView2.setTag("NotScale");
        badgeView3.setTag("NotScale");

        // With no order info, the badges keep the text and visibility from the previous build.
        if (orderNumberInfo != null) {
            badgeView1.setText(orderNumberInfo.getNot_pay());
            badgeView2.setText(orderNumberInfo.getNot_Receiving());
            badgeView3.setText(orderNumberInfo.getNot_evaluate());

            // A badge is shown unless its count text is exactly "0". For example, a not-paid count
            // of "3" shows the first badge, while "0" hides it; text such as "00" would still
            // show.
            if (!badgeView1.getText().toString().equals("0")) {
                badgeView1.show();
            }
            if (!badgeView2.getText().toString().equals("0")) {
                badgeView2.show();
            }
            if (!badgeView3.getText().toString().equals("0")) {
                badgeView3.show();
            }

            // These checks are the exact complement of the ones above, so each badge ends up
            // either shown or hidden, never both.
            if (badgeView1.getText().toString().equals("0")) {
                badgeView1.hide();
            }
            if (badgeView2.getText().toString().equals("0")) {
                badgeView2.hide();
            }
            if (badgeView3.getText().toString().equals("0")) {
                badgeView3.hide();
            }

        }

    }

    @Override
    public void onClick(View v) {
        // Each order entry opens OrderActivity with status "1", "2" or "3" (payment, receiving,
        // review), all with request code 5. The cast throws ClassCastException if the context is
        // not a MainActivity.
        switch (v.getId()) {
            case R.id.linearLayout_payment:
                Intent intent = new Intent(context, OrderActivity.class);
                intent.putExtra("status", "1");
                ((MainActivity) context).startActivityForResult(intent, 5);
                break;
            case R.id.linearLayout_received:
                intent = new Intent(context, OrderActivity.class);
                intent.putExtra("status", "2");
                ((MainActivity) context).startActivityForResult(intent, 5);
                break;
            case R.id.linearLayout_evaluated:
                intent = new Intent(context, OrderActivity.class);
                intent.putExtra("status", "3");
                ((MainActivity) context).startActivityForResult(intent, 5);
                break;
            case R.id.relativeLayout_logo:
                // 判断用户是否已经登陆
                String json_string = AbSharedUtil.getString(context, "user_bean");
                // A null stored string sends the user to login through a plain startActivity. Any
                // other value opens profile editing with request code 4.
                if (json_string == null) {
                    intent = new Intent(context, LoginAndRegisterActivity.class);
                    context.startActivity(intent);
                    // This break leaves the switch early, so a logged-out tap never reaches the
                    // profile-editing intent.
                    break;
                }
                // 完善个人资料
                intent = new Intent(context, ChangeUserInfoActivity.class);
                ((MainActivity) context).startActivityForResult(intent, 4);
                break;

            default:
                break;
        }
    }
}
