/*
 * Shows the second step of a password reset as a card with two password fields and a submit
 * button. build looks up the views and makes this view the button's click handler. onClick uses
 * poseJudge to check that both fields hold text, then TaskFindPwdTwo posts the card's phone number
 * and both passwords through RequestServerManager. The button stays disabled while the request
 * runs, and both callbacks enable it again. On success the user goes to LoginAndRegisterActivity
 * and the host activity is finished, so the card must be created with a ReSetPasswordTwoActivity
 * as its context.
 */
package com.example.administrator.yao.recyclerCard.cardView.reSetPasswordTwo;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.example.administrator.yao.R;
import com.example.administrator.yao.Util.ToastUtil;
import com.example.administrator.yao.activity.LoginAndRegisterActivity;
import com.example.administrator.yao.activity.ReSetPasswordTwoActivity;
import com.example.administrator.yao.global.Constant;
import com.example.administrator.yao.recyclerCard.basic.CardItemView;
import com.example.administrator.yao.recyclerCard.card.reSetPasswordTwo.ReSetPasswordTwoCard;
import com.example.administrator.yao.request.BaseResponse;
import com.example.administrator.yao.request.ICallBackForRequestServer;
import com.example.administrator.yao.request.RequestServerManager;

public class ReSetPasswordTwoCardView extends CardItemView<ReSetPasswordTwoCard> implements View.OnClickListener {
    private TextView textView_button;
    private EditText editText_password1;
    private EditText editText_password2;
    /**
     * Kept from the constructor; TaskFindPwdTwo and onSuccess cast it to ReSetPasswordTwoActivity,
     * so any other host context throws ClassCastException there.
     */
    private Context context;
    private String phone_number;


    public ReSetPasswordTwoCardView(Context context) {
        super(context);
        this.context = context;
    }

    public ReSetPasswordTwoCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public ReSetPasswordTwoCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    /**
     * Must run before any click, because it binds the fields that onClick and poseJudge read;
     * running it again on a reused view rebinds them and registers this view as the button's
     * listener again.
     */
    @Override
    public void build(final ReSetPasswordTwoCard card) {
        super.build(card);
        editText_password1 = (EditText) findViewById(R.id.editText_password1);
        editText_password2 = (EditText) findViewById(R.id.editText_password2);
        textView_button = (TextView) findViewById(R.id.textView_button);
        textView_button.setOnClickListener(this);
    }

    /**
     * Builds the full URL and the request parameters from the same path string and hands the
     * result to the anonymous callback below, which updates the button and the screen.
     */
    protected void TaskFindPwdTwo(String phone_number, String password, String confirmPassword) {

        RequestServerManager.getInstance().handleMethod((ReSetPasswordTwoActivity) context,
                null,
                null,
                false,
                Constant.getRootUrl() + "app=member&act=findPwd&step=reset",
                "findPwd",
                RequestServerManager.getInstance().getRequestParams("app=member&act=findPwd&step=reset",
                        phone_number,
                        password,
                        confirmPassword),
                BaseResponse.class,
                new ICallBackForRequestServer<BaseResponse>() {

                    // Turns the button back on, shows a "password reset succeeded" toast, opens
                    // the login screen and finishes the reset activity so that Back does not
                    // return to this step.
                    @Override
                    public void onSuccess(BaseResponse result) {
                        textView_button.setEnabled(true);
                        JSON.parseObject(result.getRetval().toString());
                        ToastUtil.showToast("重置密码成功！");
                        Intent intent = new Intent(context, LoginAndRegisterActivity.class);
                        context.startActivity(intent);
                        ((ReSetPasswordTwoActivity) context).finish();
                    }

                    // Turns the button back on so the user can retry, and shows the error message
                    // passed to the callback as a long toast.
                    @Override
                    public void onFail(int type, String errorMsg, String json) {
                        textView_button.setEnabled(true);
                        Toast.makeText(context, errorMsg, Toast.LENGTH_LONG).show();
                    }

                });

    }


    /**
     * Only the submit button is handled. The request is started first and the button is disabled
     * right after, so a second tap cannot send another request while the first is pending. If a
     * field is empty, a "please complete the information" toast is shown and nothing is sent.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.textView_button:
                if (poseJudge()) {
                    TaskFindPwdTwo(getCard().getPhone_number(),
                            editText_password1.getText().toString(),
                            editText_password2.getText().toString());
                    textView_button.setEnabled(false);
                } else {
                    ToastUtil.showToast("请完善信息");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Returns true only when both password fields contain at least one character, so a single
     * space counts as filled; each field is checked on its own.
     */
    public boolean poseJudge() {
        boolean flag = false;
        if (editText_password1.getText() != null && !editText_password1.getText().toString().equals("")
                && editText_password2.getText() != null && !editText_password2.getText().toString().equals("")
                ) {
            flag = true;
        }
        return flag;
    }
}
