/*
 * Shows a doctor card and offers a dialog for contacting that doctor. build binds the card's
 * DoctorInfo to the name, grade, department and introduction views, and a tap on the item shows
 * the dialog. The dialog's call action opens the phone dialer and logs an analytics event. Its
 * online action starts a chat for a logged-in user and sends anyone else to the login screen. The
 * card's more flag decides whether the introduction is shown on one line or in full, and the
 * toggle text reports presses back to the card's listener.
 */
package com.example.administrator.yao.recyclerCard.cardView.hospital;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import cn.xiaoneng.coreapi.ChatParamsBody;
import cn.xiaoneng.uiapi.Ntalker;

import com.ab.util.AbViewUtil;
import com.example.administrator.yao.R;
import com.example.administrator.yao.activity.LoginAndRegisterActivity;
import com.example.administrator.yao.beans.DoctorInfo;
import com.example.administrator.yao.control.ListDialog;
import com.example.administrator.yao.global.App;
import com.example.administrator.yao.recyclerCard.basic.CardItemView;
import com.example.administrator.yao.recyclerCard.card.hospital.DoctorCard;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class DoctorCardView extends CardItemView<DoctorCard> {
    private ImageView imageView_logo;

    private TextView textView_name;
    private TextView textView_department;
    private TextView textView_title;
    private TextView textView_good;
    private TextView textView_call;
    private TextView textView_more;

    /**
     * Reassigned on every build. The dialog listeners read this field when clicked instead of
     * capturing a value, so a dialog created during an earlier build still acts on the doctor
     * bound most recently.
     */
    private DoctorInfo doctorInfo;
    private Context context;
    private ListDialog listDialog;


    public DoctorCardView(Context context) {
        super(context);
        this.context = context;
    }

    public DoctorCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public DoctorCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;

    }


    @Override
    public void build(final DoctorCard card) {
        super.build(card);
        doctorInfo = card.getDoctorInfo();
        // The dialog and its listeners are created once per view instance and reused across
        // builds, so rebinding a recycled view does not build a new dialog.
        if (listDialog == null) {
            listDialog = new ListDialog(context);
            WindowManager.LayoutParams params = listDialog.getWindow().getAttributes();
            // The width is 470 passed through AbViewUtil.scaleValue for this context, and the
            // height wraps the dialog content.
            params.width = AbViewUtil.scaleValue(context, 470);
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            listDialog.getWindow().setAttributes(params);
            listDialog.setCallListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // ACTION_DIAL only opens the dialer with the number filled in. The user still
                    // has to place the call.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + doctorInfo.getPhone_number()));
                    context.startActivity(intent);

                    HashMap<String, String> hashMap = new HashMap<String, String>();
                    hashMap.put("医生姓名", doctorInfo.getDoctor_name());
                    hashMap.put("医生电话", doctorInfo.getPhone_number());

                    // Logs a callDoctor event through MobclickAgent with the doctor's name and
                    // phone number as attributes and a value of 1, then closes the dialog.
                    MobclickAgent.onEventValue(context, "callDoctor", hashMap, 1);

                    listDialog.dismiss();

                }
            });

            listDialog.setOnlineListener(new OnClickListener() {

                @Override

                public void onClick(View v) {
                    String settingid = doctorInfo.getXn_id();//配置ID(必填)
                    // The setting id and the group name both come from the doctor's xn_id.
                    String groupName = doctorInfo.getXn_id();//组别名称（选填）

                    // A user counts as logged in only when a user bean exists and its user name is
                    // non-empty. For example, a bean with an empty user name still goes to the
                    // login screen.
                    if (!(App.getInstance().getUserBean() == null || TextUtils.isEmpty(App.getInstance().getUserBean().getUser_name()))) {
                        // The chat user id and the display name are both the nick name, and the
                        // level is fixed at 1. Login runs before startChat on every press.
                        String userid = App.getInstance().getUserBean().getNick_name();//登录用户的ID（选填）
                        String username = App.getInstance().getUserBean().getNick_name();//登录用户的昵称（选填）
                        int userlevel = 1;//用户级别（选填）
                        Ntalker.getInstance().login(userid, username, userlevel);
                        ChatParamsBody chatparams = null;
                        // No chat parameters are supplied, and the dialog is dismissed only after
                        // the chat has been started.
                        Ntalker.getInstance().startChat(context.getApplicationContext(), settingid, groupName, null, null, chatparams,false);//参数一使用applicationContext。
                        listDialog.dismiss();
                    } else {
                        listDialog.dismiss();
                        Intent intent = new Intent(context, LoginAndRegisterActivity.class);
                        context.startActivity(intent);
                    }

                }
            });
        }

        // Each build replaces the item's click listener. This listener only shows the shared
        // dialog.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listDialog.show();
            }
        });
        imageView_logo = (ImageView) findViewById(R.id.imageView_logo);
        textView_name = (TextView) findViewById(R.id.textView_name);
        textView_title = (TextView) findViewById(R.id.textView_title);
        textView_department = (TextView) findViewById(R.id.textView_department);
        textView_call = (TextView) findViewById(R.id.textView_call);
        textView_good = (TextView) findViewById(R.id.textView_good);
        textView_more = (TextView) findViewById(R.id.textView_more);

        textView_department.setText(doctorInfo.getDepartment());
        textView_good.setText(doctorInfo.getIntroduction());
        textView_name.setText(doctorInfo.getDoctor_name());
        textView_title.setText(doctorInfo.getGrade());

        // The more flag sets both the toggle label (收起 when expanded, 展开 when collapsed) and
        // whether the introduction is limited to a single line.
        if (card.isMore()) {
            textView_more.setText("收起");
            textView_good.setSingleLine(false);
        } else {
            textView_more.setText("展开");
            textView_good.setSingleLine(true);

        }


        textView_more.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label press does not flip the flag here. It only passes the view and the
                // card to the card's listener, so the layout changes only when the card is built
                // again.
                card.getOnNormalButtonPressedListener().onButtonPressedListener(v, card);
            }
        });
        App.displayImageHttpOrFile(doctorInfo.getLogo(), imageView_logo);

    }


}
