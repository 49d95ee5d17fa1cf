/*
 * A suggestion form with a contact field, a suggestion field, a character counter and a submit
 * button. The view acts as the button's click listener. A click checks that both fields are
 * filled, then posts them with the current user's user_checked value to the add_reply action. On
 * success it shows a toast and closes the hosting SuggestActivity, and on failure it shows the
 * server's error message. The context passed in must be a SuggestActivity for that request and
 * close to work.
 */
package com.example.administrator.yao.recyclerCard.cardView.suggest;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.administrator.yao.R;
import com.example.administrator.yao.Util.ToastUtil;
import com.example.administrator.yao.activity.SuggestActivity;
import com.example.administrator.yao.global.App;
import com.example.administrator.yao.global.Constant;
import com.example.administrator.yao.recyclerCard.basic.CardItemView;
import com.example.administrator.yao.recyclerCard.card.suggest.SuggestCard;
import com.example.administrator.yao.request.BaseResponse;
import com.example.administrator.yao.request.ICallBackForRequestServer;
import com.example.administrator.yao.request.RequestServerManager;

public class SuggestCardView extends CardItemView<SuggestCard> implements View.OnClickListener {

    private Context context;

    private EditText editText_info;
    private EditText editText_suggest;
    private TextView textView_num;
    private TextView button_submit;


    public SuggestCardView(Context context) {
        super(context);
        this.context = context;
    }

    public SuggestCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public SuggestCardView(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
        this.context = context;
    }

    /**
     * The child views and listeners are set up here, not in the constructors, so the form does
     * nothing until build has been called.
     */
    @Override
    public void build(SuggestCard card){
        super.build(card);

        //赋值
        editText_info = (EditText) findViewById(R.id.editText_info);
        editText_suggest = (EditText) findViewById(R.id.editText_suggest);
        textView_num = (TextView) findViewById(R.id.textView_num);
        button_submit = (TextView) findViewById(R.id.button_submit);

        //回调事件
        button_submit.setOnClickListener(this);

        //文本改变事件
        editText_suggest.addTextChangedListener(new TextWatcher() {
            // Holds the text passed to beforeTextChanged, and its length is then shown once the
            // edit has finished.
            private CharSequence temp;
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                temp = s;
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                // Shows the length over a fixed 100, for example 37/100. Nothing here stops input
                // past 100.
                textView_num.setText(temp.length()+"/100");
            }
        });

    }


    @Override
    public void onClick(View v) {
        // The contact, the suggestion and the user's user_checked value are passed in this order
        // to TaskSubmitSuggest. When either field is empty the request is not sent and a toast
        // asks for both.
        if(judge()){
            TaskSubmitSuggest(editText_info.getText().toString(), editText_suggest.getText().toString(),
                    App.getInstance().getUserBean().getUser_checked());
        } else {
            ToastUtil.showToast("联系方法/建议内容不能为空");
        }
    }

    /**
     * Casts the stored context to SuggestActivity both for the request and to close it, so any
     * other context type throws ClassCastException. The same action string is used to build the
     * URL and the request params, and "add_reply" is passed alongside them.
     */
    protected void TaskSubmitSuggest(String contact, String content, String user_checked){

        RequestServerManager.getInstance().handleMethod(
                 (SuggestActivity) context, null, null, false,
                Constant.getRootUrl() + "app=member&act=add_reply", "add_reply",
                RequestServerManager.getInstance().getRequestParams("app=member&act=add_reply", contact, content, user_checked),
                 BaseResponse.class,
                new ICallBackForRequestServer<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse result) {
                        // Closing the activity removes the form once the suggestion is saved, so
                        // it cannot be sent twice from the same screen.
                        ToastUtil.showToast("建议提交成功！");
                        ((SuggestActivity) context).finish();
                    }

                    @Override
                    public void onFail(int type, String errorMsg, String json) {
                        // Shows the error text the request manager returns and leaves the form
                        // open so the user can try again.
                        ToastUtil.showToast(errorMsg);
                    }
                });
    }

    /**
     * Returns true only when both fields hold a non-empty string. Whitespace counts as content, so
     * a field holding only a space passes.
     */
    private boolean judge(){
        boolean flag = false;
        if (editText_info.getText() == null || editText_info.getText().toString().equals("")){
           flag = false;
        } else  if(editText_suggest.getText() == null || editText_suggest.getText().toString().equals("")){
            flag = false;
        } else {
            flag =true;
        }
        return flag;
    }



}
