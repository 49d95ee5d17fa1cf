/*
 * Runs the first step of a password reset: the user enters a phone number, asks for a verification
 * code, then submits the number and code. Both buttons route to onClick, which checks the fields
 * and starts one of two server requests. A successful send starts a three-minute countdown that
 * keeps the send button unclickable. A successful validation opens the second reset screen and
 * finishes this one. The constructor's context must be a ReSetPasswordOneActivity, because both
 * requests and the final finish cast it to that type.
 */
package com.example.administrator.yao.recyclerCard.cardView.reSetPasswordOne;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.administrator.yao.R;
import com.example.administrator.yao.Util.ToastUtil;
import com.example.administrator.yao.activity.ReSetPasswordOneActivity;
import com.example.administrator.yao.activity.ReSetPasswordTwoActivity;
import com.example.administrator.yao.global.Constant;
import com.example.administrator.yao.recyclerCard.basic.CardItemView;
import com.example.administrator.yao.recyclerCard.card.reSetPasswordOne.ReSetPasswordOneCard;
import com.example.administrator.yao.request.BaseResponse;
import com.example.administrator.yao.request.ICallBackForRequestServer;
import com.example.administrator.yao.request.RequestServerManager;

import java.util.Timer;
import java.util.TimerTask;

public class ReSetPasswordOneCardView extends CardItemView<ReSetPasswordOneCard> implements View.OnClickListener {
    private Context context;
    private EditText editText_num;
    private TextView textView_send;
    private EditText editText_code;
    private TextView textView_button;
    private Timer timer;
    private TimerTask task;
    /**
     * Cooldown length in milliseconds: 3 × 60 × 1000 = 180000, which is three minutes.
     */
    private int sendTime=3*60*1000;
    /**
     * Assigned only inside the success callback of the send request.
     */
    private CountDownTimer countDownTimer;

    public ReSetPasswordOneCardView(Context context) {
        super(context);
        this.context = context;
    }

    public ReSetPasswordOneCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public ReSetPasswordOneCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    @Override
    public void build(ReSetPasswordOneCard card) {
        super.build(card);
        // The views are looked up again on each build, and both buttons use this view as their
        // listener, so they share onClick.
        editText_num = (EditText) findViewById(R.id.editText_num);
        textView_send = (TextView) findViewById(R.id.textView_send);
        editText_code = (EditText) findViewById(R.id.editText_code);
        textView_button = (TextView) findViewById(R.id.textView_button);


        textView_send.setOnClickListener(this);
        textView_button.setOnClickListener(this);

    }

    /** The countdown ends with the screen, so it no longer holds this view and its activity. */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Requests a code for the number. The send button stays usable until the server replies, and
     * only a success starts the cooldown.
     */
    protected void TaskSendCode(String phoneNum) {

        RequestServerManager.getInstance().handleMethod((ReSetPasswordOneActivity)context, null, null, false,
                Constant.getRootUrl() + "app=member&act=findPwd&step=verify", "findPwd",
                RequestServerManager.getInstance().getRequestParams("app=member&act=findPwd&step=verify", phoneNum),
                BaseResponse.class, new ICallBackForRequestServer<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse result) {
                        // Made unclickable first so the countdown cannot be restarted while it
                        // runs; onFinish makes it clickable again.
                        textView_send.setClickable(false);
                        textView_send.setBackgroundResource(R.drawable.shape_circle_light_green);
                        // Ticks once per second; with 180000 ms the first text reads about 179 or
                        // 180 seconds, and onFinish restores the button label, background and
                        // clickability.
                        countDownTimer= new CountDownTimer(sendTime, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                // Integer division drops the remainder, so 179400 ms left shows
                                // 179.
                                textView_send.setText((millisUntilFinished / 1000) + "秒后再次获取");
                            }

                            @Override
                            public void onFinish() {
                                textView_send.setClickable(true);
                                textView_send.setBackgroundResource(R.color.green);
                                textView_send.setText(R.string.send_codo);
                            }
                        };
                        countDownTimer.start();
                    }

                    @Override
                    public void onFail(int type, String errorMsg, String json) {
                        // The server's error text is shown as given, and the send button stays
                        // clickable so the user can retry.
                        Toast.makeText(context, errorMsg, Toast.LENGTH_LONG).show();
                        textView_send.setClickable(true);
                    }
                });
    }

    /**
     * Sends the number and code to the validate step. The submit button was disabled in onClick,
     * and both callbacks enable it again.
     */
    protected void TaskFindPwdOne(String phoneNun,String verify_code) {
        RequestServerManager.getInstance().handleMethod((ReSetPasswordOneActivity)context, null, null, false,
                Constant.getRootUrl() + "app=member&act=findPwd&step=validate", "findPwd",
                RequestServerManager.getInstance().getRequestParams("app=member&act=findPwd&step=validate",phoneNun, verify_code),
                BaseResponse.class, new ICallBackForRequestServer<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse result) {
                        textView_button.setEnabled(true);
                        // The reply's retval is parsed as a JSON object. Its phone_number value,
                        // not the typed number, goes on to the next screen under the extra key
                        // phone.
                        JSONObject object = JSON.parseObject(result.getRetval().toString());
                        String phoneNum = object.getString("phone_number");
                        Intent intent=new Intent(context,ReSetPasswordTwoActivity.class);
                        intent.putExtra("phone",phoneNum);
                        // The next screen starts before this activity finishes, so step one is no
                        // longer on the back stack.
                        context.startActivity(intent);
                        ((ReSetPasswordOneActivity)context).finish();
                    }

                    @Override
                    public void onFail(int type, String errorMsg, String json) {
                        textView_button.setEnabled(true);
                        Toast.makeText(context, errorMsg, Toast.LENGTH_LONG).show();
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // Only the two views registered in build reach here; any other id matches no case and does
        // nothing.
        switch (v.getId()) {
            case R.id.textView_send:
                if(sendJudge()){
                    TaskSendCode(editText_num.getText().toString());
                }else{
                    ToastUtil.showToast("手机号码不能为空");
                }
                break;
            case R.id.textView_button:
                if (poseJudge()) {
                    // Disabled before the request so repeated taps cannot send a second validation
                    // while one is pending.
                    textView_button.setEnabled(false);
                    TaskFindPwdOne(editText_num.getText().toString(),editText_code.getText().toString());
                } else {
                    ToastUtil.showToast("手机号码/验证码不能为空");
                }
                break;
        }
    }

    /**
     * True when the phone field holds at least one character; spaces count, so a field of only
     * spaces passes.
     */
    public boolean sendJudge(){
        boolean flag=false;
        if(editText_num.getText()!=null&&!editText_num.getText().toString().equals("")){
            flag=true;
        }
        return flag;
    }

    /**
     * Applies the same check as sendJudge to the phone field and also requires a non-empty code,
     * so either empty field gives false.
     */
    public boolean poseJudge() {
        boolean flag = false;
        if ((editText_num.getText() != null && !editText_num.getText().toString().equals("")) && (editText_code.getText() != null && !editText_code.getText().toString().equals(""))) {
            flag = true;
        }
        return flag;
    }

}
