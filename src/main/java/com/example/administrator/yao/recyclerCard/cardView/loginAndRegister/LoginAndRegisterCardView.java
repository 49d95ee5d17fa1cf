/*
 * Shows a two-tab card for signing in or registering with a phone number, and sends the matching
 * requests to the server. build binds the child views and routes every registered click to
 * onClick, which switches tabs, checks the inputs and calls TaskLogin, TaskSendCode or
 * TaskRegister. Each task sends a request through RequestServerManager to the URL it names. On
 * success, login and registration save the returned user as JSON in shared preferences and in App,
 * then open MainActivity. The send-code countdown is kept in a field so that onDetachedFromWindow
 * can cancel it.
 */
package com.example.administrator.yao.recyclerCard.cardView.loginAndRegister;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ab.util.AbSharedUtil;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.administrator.yao.R;
import com.example.administrator.yao.activity.LoginAndRegisterActivity;
import com.example.administrator.yao.activity.MainActivity;
import com.example.administrator.yao.activity.ReSetPasswordOneActivity;
import com.example.administrator.yao.beans.UserBean;
import com.example.administrator.yao.global.App;
import com.example.administrator.yao.global.Constant;
import com.example.administrator.yao.recyclerCard.basic.CardItemView;
import com.example.administrator.yao.recyclerCard.card.loginAndRegister.LoginAndRegisterCard;
import com.example.administrator.yao.request.BaseResponse;
import com.example.administrator.yao.request.ICallBackForRequestServer;
import com.example.administrator.yao.request.RequestServerManager;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The host context must be a LoginAndRegisterActivity, because each task casts to it to show the
 * loading dialog. Any other host throws ClassCastException when a request starts. The back button
 * also casts the context to Activity.
 */
public class LoginAndRegisterCardView extends CardItemView<LoginAndRegisterCard> implements
        View.OnClickListener {
    //验证码倒计时
    private int sendTime = 180000;
    /**
     * The two tab headers; clicking either one selects its tab.
     */
    private LinearLayout linearLayout_login;
    private LinearLayout linearLayout_register;
    /**
     * Only one of these two panels is VISIBLE at a time; the other is GONE.
     */
    private RelativeLayout relativeLayout_login_content;
    private RelativeLayout relativeLayout_register_content;
    private TextView textView_login_text;
    private TextView textView_register_text;
    private TextView textView_register_reset;
    private EditText editText_login_num;
    private EditText editText_login_password;
    private EditText editText_register_code;
    private EditText editText_register_num;
    private EditText editText_register_password;
    private Button button_login_button;
    private Button button_register_button;
    private ImageView imageView_back;
    private Timer timer;
    private TimerTask task;
    private EditText editText_register_user_code;
    private TextView textView_send;
    private TextView textView_login_reset;
    /**
     * Kept from the constructor and used for toasts, analytics events and starting activities.
     * TaskRegister casts this field to the host activity, while the other tasks cast getContext().
     */
    private Context context;
    /**
     * Null until the first send-code request succeeds. It is replaced on each later success, and
     * the old countdown is not cancelled.
     */
    private CountDownTimer countDownTimer;

    /**
     * Each constructor keeps the context it is given in the context field, so the callbacks can
     * reach it.
     */
    public LoginAndRegisterCardView(Context context) {
        super(context);
        this.context=context;
    }

    public LoginAndRegisterCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
    }

    public LoginAndRegisterCardView(Context context, AttributeSet attrs,
                                    int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context=context;
    }


    /**
     * Finds the card's child views and makes this object their click listener. It must run before
     * any click arrives, because onClick and the request callbacks use these fields without null
     * checks.
     */
    @Override
    public void build(LoginAndRegisterCard card) {
        super.build(card);
        //注册登录块
        linearLayout_login = (LinearLayout) findViewById(R.id.linearLayout_login);
        linearLayout_register = (LinearLayout) findViewById(R.id.linearLayout_register);
        relativeLayout_login_content = (RelativeLayout) findViewById(R.id.relativeLayout_login_content);
        relativeLayout_register_content = (RelativeLayout) findViewById(R.id.relativeLayout_register_content);
        textView_login_text = (TextView) findViewById(R.id.textView_login_text);
        textView_register_text = (TextView) findViewById(R.id.textView_register_text);
        textView_login_reset = (TextView) findViewById(R.id.textView_login_reset);
        textView_register_reset = (TextView) findViewById(R.id.textView_register_reset);
        textView_send= (TextView) findViewById(R.id.textView_send);
        //输入输入块
        editText_login_num = (EditText) findViewById(R.id.editText_login_num);
        editText_login_password = (EditText) findViewById(R.id.editText_login_password);
        editText_register_code = (EditText) findViewById(R.id.editText_register_code);
        editText_register_num = (EditText) findViewById(R.id.editText_register_num);
        editText_register_password = (EditText) findViewById(R.id.editText_register_password);
        button_login_button = (Button) findViewById(R.id.button_login_button);
        button_register_button = (Button) findViewById(R.id.button_register_button);
        //顶块
        imageView_back = (ImageView) findViewById(R.id.imageView_back);
        //推广码
        editText_register_user_code = (EditText) findViewById(R.id.editText_register_user_code);


        textView_register_text.setFocusable(false);
        textView_login_text.setFocusable(false);

        // Any view not registered here never reaches onClick, even if it has a case in the switch.
        textView_register_reset.setOnClickListener(this);
        imageView_back.setOnClickListener(this);
        linearLayout_register.setOnClickListener(this);
        linearLayout_login.setOnClickListener(this);
        button_login_button.setOnClickListener(this);
        button_register_button.setOnClickListener(this);
        textView_send.setOnClickListener(this);
        textView_login_reset.setOnClickListener(this);
        textView_register_text.setOnClickListener(this);
        imageView_back.setOnClickListener(this);
    }

    /** The countdown ends with the screen, so it no longer holds this view and its activity. */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The check is needed because the field stays null if no verification code was ever sent
        // successfully.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }




    /**
     * Asks the server to send a verification code to phoneNum. The request uses the "register" tag
     * and the URL query app=member&act=register&step=verify, which is also passed to
     * getRequestParams with the number. The send button is already unclickable when this method
     * runs, because onClick disables it first.
     */
    protected void TaskSendCode(String phoneNum) {
        ((LoginAndRegisterActivity)getContext()).showLoadingDialog();
        RequestServerManager.getInstance().handleMethod((LoginAndRegisterActivity)getContext(), null, null,
                false,
                Constant.getRootUrl() + "app=member&act=register&step=verify", "register",
                RequestServerManager.getInstance().getRequestParams("app=member&act=register&step=verify",phoneNum), BaseResponse.class, new ICallBackForRequestServer<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse result) {
                        // Keeps the send button unclickable for the whole countdown, so only
                        // onFinish or a failure makes it clickable again.
                        textView_send.setClickable(false);
                        // sendTime is 180000 ms, which is a 180 s countdown that ticks once per
                        // second.
                        countDownTimer = new CountDownTimer(sendTime,1000){

                            @Override
                            public void onTick(long millisUntilFinished) {
                                // Integer division drops the fraction. For example, 175400 ms left
                                // shows as "175秒后重发".
                                textView_send.setText(String.valueOf(millisUntilFinished/1000)+"秒后重发");
                            }

                            @Override
                            public void onFinish() {
                                // Restores the button's click and its original label so that a new
                                // code can be requested.
                                textView_send.setClickable(true);
                                textView_send.setText(R.string.send_codo);
                            }
                        }.start();
                    }

                    // On failure no countdown starts, so the button becomes clickable again at
                    // once for a retry.
                    @Override
                    public void onFail(int type,String errorMsg,String json) {
                        Toast.makeText(context,errorMsg,Toast.LENGTH_LONG).show();
                        textView_send.setClickable(true);
                    }
                });
    }

    /**
     * Sends the login request to app=member&act=login with the phone number and password. The
     * login button was made unclickable by onClick before this call, and both callbacks make it
     * clickable again.
     */
    protected void TaskLogin(final String phoneNun,String password) {
        ((LoginAndRegisterActivity)getContext()).showLoadingDialog();
        RequestServerManager.getInstance().handleMethod((LoginAndRegisterActivity)getContext(), null, null,
                false,
                Constant.getRootUrl() + "app=member&act=login", "login",
                RequestServerManager.getInstance().getRequestParams("app=member&act=login",phoneNun,password), BaseResponse.class, new ICallBackForRequestServer<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse result) {
                        // Records a "login" analytics event with the phone number as its value
                        // before the response is used.
                        HashMap<String,String> valueMap = new HashMap<>();
                        valueMap.put("登录用户名",phoneNun);
                        MobclickAgent.onEventValue(context,"login",valueMap,1);
                        button_login_button.setClickable(true);
                        // This assumes retval is a fastjson JSONObject. It is turned into a string
                        // and parsed into a UserBean.
                        JSONObject jsonObject = (JSONObject) result.getRetval();
                        UserBean userBean= JSON.parseObject(jsonObject.toString(),UserBean.class);
                        // Saves the user under the key "user_bean" and also sets it on App, so
                        // both stored and in-memory login state are updated.
                        AbSharedUtil.putString(App.getInstance().getApplicationContext(),"user_bean",JSON.toJSONString(userBean));
                        App.getInstance().setUserBean(userBean);
                        //跳转
                        Intent intent =new Intent(context, MainActivity.class);
                        // With FLAG_ACTIVITY_CLEAR_TOP, an existing MainActivity in the task is
                        // brought forward and the activities above it are removed, instead of
                        // stacking a new copy.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(intent);
                    }

                    @Override
                    public void onFail(int type,String errorMsg,String json) {
                        button_login_button.setClickable(true);
                        Toast.makeText(context,errorMsg,Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * Registers phoneNum with the password, the verification code and the optional promotion code
     * (user_code may be an empty string). It posts to app=member&act=register&step=register.
     * Unlike login, it uses setEnabled to lock and unlock its button.
     */
    protected void TaskRegister(final String phoneNum, String password, String code, final String user_code) {
        ((LoginAndRegisterActivity)context).showLoadingDialog();
        RequestServerManager.getInstance().handleMethod((LoginAndRegisterActivity)context, null, null,
                false,
                Constant.getRootUrl() + "app=member&act=register&step=register", "register",
                RequestServerManager.getInstance().getRequestParams("app=member&act=register&step=register",phoneNum,password,code,user_code), BaseResponse.class, new ICallBackForRequestServer<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse result) {
                        HashMap<String,String> valueMap = new HashMap<>();
                        valueMap.put("注册的用户名",phoneNum);
                        MobclickAgent.onEventValue(context,"register",valueMap,1);
                        // Turns the button back on, shows the server's message, then stores and
                        // opens the new user session in the same way as TaskLogin.
                        button_register_button.setEnabled(true);
                        Toast.makeText(App.getInstance().getApplicationContext(),result.getMsg(),Toast.LENGTH_LONG).show();
                        JSONObject jsonObject = (JSONObject) result.getRetval();
                        UserBean userBean= JSON.parseObject(jsonObject.toString(),UserBean.class);
                        AbSharedUtil.putString(App.getInstance().getApplicationContext(),"user_bean",JSON.toJSONString(userBean));
                        App.getInstance().setUserBean(userBean);
                        //跳转
                        Intent intent =new Intent(context, MainActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(intent);
                    }

                    @Override
                    public void onFail(int type,String errorMsg,String json) {
                        // The toast uses the application context, so it does not depend on this
                        // view's host.
                        Toast.makeText(App.getInstance().getApplicationContext(),errorMsg,Toast.LENGTH_LONG).show();
                        button_register_button.setEnabled(true);
                    }
                });
    }



    /**
     * Dispatches each click by view id. Tab clicks only change appearance and visibility. Action
     * clicks check their inputs before a request starts, so empty fields produce a toast and no
     * network call.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageView_back:
                ((Activity)getContext()).finish();
                break;
            // Selects the login tab: white background with green text, while the register header
            // turns green with white text. The textView_login_text case below does exactly the
            // same.
            case R.id.linearLayout_login:
                linearLayout_login.setBackgroundResource(R.drawable.login_button_white_bg_left);
                linearLayout_register.setBackgroundResource(R.drawable.login_button_green_bg_right);
                textView_login_text.setTextColor(getResources().getColor(R.color.green));
                textView_register_text.setTextColor(getResources().getColor(R.color.white));
                relativeLayout_login_content.setVisibility(View.VISIBLE);
                relativeLayout_register_content.setVisibility(View.GONE);
                break;
            case R.id.textView_login_text:
                linearLayout_login.setBackgroundResource(R.drawable.login_button_white_bg_left);
                linearLayout_register.setBackgroundResource(R.drawable.login_button_green_bg_right);
                textView_login_text.setTextColor(getResources().getColor(R.color.green));
                textView_register_text.setTextColor(getResources().getColor(R.color.white));
                relativeLayout_login_content.setVisibility(View.VISIBLE);
                relativeLayout_register_content.setVisibility(View.GONE);
                break;
            // Selects the register tab, the mirror image of the login case, and shows the register
            // panel. The textView_register_text case repeats it.
            case R.id.linearLayout_register:
                linearLayout_login.setBackgroundResource(R.drawable.login_button_green_bg_left);
                linearLayout_register.setBackgroundResource(R.drawable.login_button_while_bg_right);
                textView_login_text.setTextColor(getResources().getColor(R.color.white));
                textView_register_text.setTextColor(getResources().getColor(R.color.green));
                relativeLayout_login_content.setVisibility(View.GONE);
                relativeLayout_register_content.setVisibility(View.VISIBLE);
                break;
            case R.id.textView_register_text:
                linearLayout_login.setBackgroundResource(R.drawable.login_button_green_bg_left);
                linearLayout_register.setBackgroundResource(R.drawable.login_button_while_bg_right);
                textView_login_text.setTextColor(getResources().getColor(R.color.white));
                textView_register_text.setTextColor(getResources().getColor(R.color.green));
                relativeLayout_login_content.setVisibility(View.GONE);
                relativeLayout_register_content.setVisibility(View.VISIBLE);
                break;
            // Only the phone number must be non-empty here; an empty password is still sent. The
            // button is made unclickable right after the request starts, so repeated taps during
            // the request do nothing.
            case R.id.button_login_button:
                if (editText_login_num.getText()!=null&&!editText_login_num.getText().toString().equals("")){
                    TaskLogin(editText_login_num.getText().toString(),editText_login_password.getText().toString());
                    button_login_button.setClickable(false);
                }else {
                    Toast.makeText(getContext(),"手机号/密码 不能为空",Toast.LENGTH_LONG).show();
                }
                break;
            // Both reset links, this one and textView_register_reset, open
            // ReSetPasswordOneActivity with no extras.
            case R.id.textView_login_reset:
                Intent intent =new Intent(context, ReSetPasswordOneActivity.class);
                context.startActivity(intent);
                break;
            // The send button is disabled before the request goes out, so a second tap cannot send
            // a duplicate request while the first is pending.
            case R.id.textView_send:
                //获取验证码
                if (editText_register_num.getText()!=null&&!editText_register_num.getText().toString().equals("")){
                    textView_send.setClickable(false);
                    TaskSendCode(editText_register_num.getText().toString());
                }else {
                    Toast.makeText(getContext(),"手机号码不能为空",Toast.LENGTH_LONG).show();
                }
                break;
            // Requires the phone number, password and verification code to be non-empty. The
            // promotion code is not checked and is passed on as typed, which may be empty.
            case R.id.button_register_button:
                if (editText_register_num.getText().toString()!=null&&!editText_register_num.getText().toString().equals("")&&
                        editText_register_password.getText().toString()!=null&&!editText_register_password.getText().toString().equals("")&&
                        editText_register_code.getText().toString()!=null&&!editText_register_code.getText().toString().equals("")){
                    TaskRegister(editText_register_num.getText().toString(),editText_register_password.getText().toString(),
                            editText_register_code.getText().toString(),editText_register_user_code.getText().toString());
                    button_register_button.setEnabled(false);
                }else {
                    Toast.makeText(getContext(),"手机号/密码/验证码 不能为空",Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.textView_register_reset:
                Intent intent2 =new Intent(context, ReSetPasswordOneActivity.class);
                context.startActivity(intent2);
                break;

        }
    }
}
