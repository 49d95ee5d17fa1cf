/*
 * Shows an order awaiting payment, lets the user pick a payment method and starts an Alipay
 * payment. onCreate reads the order id from the launching intent and fetches the order and its
 * payment options from the server. The response fills a card list with an order header, one card
 * per payment method and a confirm button. Confirming with the alipay method requests signing data
 * from the server, builds and RSA-signs an order string, and runs the SDK call on a worker thread
 * that returns its result to mHandler on the main thread. Back presses and doClickLeftImg open a
 * dialog that either keeps the user here or finishes the activity.
 */
package com.example.administrator.yao.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.ab.util.AbViewUtil;
import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.example.administrator.yao.R;
import com.example.administrator.yao.Util.ToastUtil;
import com.example.administrator.yao.alibabaPay.PayResult;
import com.example.administrator.yao.alibabaPay.SignUtils;
import com.example.administrator.yao.beans.AlibabaOrderInfo2;
import com.example.administrator.yao.beans.OnlinePayinfo;
import com.example.administrator.yao.control.PayDialog;
import com.example.administrator.yao.global.App;
import com.example.administrator.yao.global.Constant;
import com.example.administrator.yao.recyclerCard.basic.MaterialListAdapter;
import com.example.administrator.yao.recyclerCard.basic.MaterialListView;
import com.example.administrator.yao.recyclerCard.basic.OnButtonPressListener;
import com.example.administrator.yao.recyclerCard.card.AlphaCard;
import com.example.administrator.yao.recyclerCard.card.ButtonCard;
import com.example.administrator.yao.recyclerCard.card.Card;
import com.example.administrator.yao.recyclerCard.card.payOrder.PayOrderHeadCard;
import com.example.administrator.yao.recyclerCard.card.payOrder.PayOrderMethodCard;
import com.example.administrator.yao.request.BaseResponse;
import com.example.administrator.yao.request.ICallBackForRequestServer;
import com.example.administrator.yao.request.RequestServerManager;
import com.umeng.analytics.MobclickAgent;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Random;

//支付订单,选择支付方式
public class PayOrderActivity extends GBaseActivity
{
    /**
     * Card list holding, in order, the header, a spacer, the method cards, a spacer and the
     * confirm button; the click handlers scan its adapter to find the method cards.
     */
    private MaterialListView listview;
    /**
     * Order id from the "order_id" intent extra; it is sent with both server requests and
     * forwarded to the success screen.
     */
    private String order_id;
    /**
     * Leave-confirmation dialog; it is built in initView, so it exists before onKeyDown or
     * doClickLeftImg can show it.
     */
    private PayDialog payDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentViewFor720_1280(R.layout.template_materiallistview_layout);
        initView();
        // initView must run first because it sets order_id, which this request sends; user_checked
        // comes from the App's current user bean.
        TaskGetPayOrderInfo(order_id, App.getInstance().getUserBean().getUser_checked());
    }
    void initView()
    {
        setTopTitle("支付订单");
        listview=(MaterialListView)findViewById(R.id.material_listview);
        // Null when the extra is absent; it is read before the fetch that onCreate starts next.
        order_id=getIntent().getStringExtra("order_id");
        createDialog();
    }
    /**
     * Builds the whole list from one server response and is called from the fetch callback; cards
     * are appended in display order.
     */
    private void fillListView(OnlinePayinfo onlinePayinfo)
    {
        PayOrderHeadCard payOrderHeadCard=new PayOrderHeadCard(this);
        payOrderHeadCard.setOrderEntity(onlinePayinfo.getOrder());
        listview.add(payOrderHeadCard);
        AlphaCard alphaCard=new AlphaCard(this);
        alphaCard.setItemHeight(AbViewUtil.scaleValue(this,34));
        alphaCard.setIsNeedBottomLine(true);
        alphaCard.setIsNeedTopLine(true);
        listview.add(alphaCard);
        // One PayOrderMethodCard per payment entry, in server order. With three entries, entry 0
        // starts selected and entry 2 is drawn without its divider.
        for ( int i=0;i<onlinePayinfo.getPay().size();i++)
        {
            PayOrderMethodCard payOrderMethodCard=new PayOrderMethodCard(this);
            payOrderMethodCard.setPayEntity(onlinePayinfo.getPay().get(i));
            // Single-choice behaviour: every method card in the adapter is cleared, the tapped one
            // is set, and notifyDataSetChanged redraws the list so only one card shows as
            // selected.
            payOrderMethodCard.setOnNormalButtonPressedListener(new OnButtonPressListener()
            {
                @Override
                public void onButtonPressedListener(View view, Card card)
                {
                    for (int i = 0; i < ((MaterialListAdapter)listview.getAdapter()).getAllList().size(); i++)
                    {
                        if(PayOrderMethodCard.class.isInstance(((MaterialListAdapter)listview.getAdapter()).getCard(i)))
                        {
                            ((PayOrderMethodCard)((MaterialListAdapter)listview.getAdapter()).getCard(i)).setIsSelect(false);
                        }
                    }
                    ((PayOrderMethodCard)card).setIsSelect(true);
                    listview.getAdapter().notifyDataSetChanged();
                }
            });
            // Preselecting the first method means a confirm without any tap still finds a selected
            // card.
            if(i==0)
            {
                payOrderMethodCard.setIsSelect(true);
            }
            // i+1 equals the size only for the last entry, so only that card drops its divider.
            if((onlinePayinfo.getPay().size()==i+1))
            {
                payOrderMethodCard.setIsNeedLine(false);
            }
            listview.add(payOrderMethodCard);
        }

        // Spacer of scaled height 70 between the method cards and the confirm button.
        AlphaCard topAlphaCard=new AlphaCard(this);
        topAlphaCard.setItemHeight(AbViewUtil.scaleValue(this,70));
        topAlphaCard.setIsNeedTopLine(true);
        listview.add(topAlphaCard);


        ButtonCard buttonCard=new ButtonCard(this);
        buttonCard.setTextColor(getResources().getColor(R.color.white));
        buttonCard.setTextSize(AbViewUtil.scaleTextValue(this, 32));
        buttonCard.setWidth(AbViewUtil.scaleTextValue(this, 656));
        buttonCard.setHeight(AbViewUtil.scaleTextValue(this, 90));
        buttonCard.setBackground(R.drawable.red_button_background);
        buttonCard.setText("确认支付");
        // Walks the adapter in list order and acts on the first method card found selected, then
        // returns, so at most one payment route runs per tap.
        buttonCard.setOnNormalButtonPressedListener(new OnButtonPressListener()
        {
            @Override
            public void onButtonPressedListener(View view, Card card)
            {

                for(int i=0;i<((MaterialListAdapter)listview.getAdapter()).getAllList().size();i++)
                {
                    if (PayOrderMethodCard.class.isInstance(((MaterialListAdapter)listview.getAdapter()).getCard(i)))
                    {
                        HashMap<String,String> valueMap=new HashMap<>();
                        valueMap.put("订单号",onlinePayinfo.getOrder().getOrder_sn());
                        valueMap.put("订单金额",onlinePayinfo.getOrder().getOrder_amount());
                        // Only the integer part of the amount becomes the analytics value:
                        // "128.50" splits at the dot into "128" and parses to 128, and "128" with
                        // no dot parses unchanged.
                        String intMoney=onlinePayinfo.getOrder().getOrder_amount().toString().split("\\.")[0];
                        int iMoney=Integer.parseInt(intMoney);
                        // Event "querenzhifu" carries the order number and amount as attributes
                        // and the integer amount as its value.
                        MobclickAgent.onEventValue(getActivity(), "querenzhifu", valueMap, iMoney);//标签表示总额

                        boolean  flag= ((PayOrderMethodCard)((MaterialListAdapter)listview.getAdapter()).getCard(i)).isSelect();
                        if(flag)
                        {
                            // payment_code picks the route: "alipay" requests signing data from
                            // the server, "weixin" only shows a notice, and any other code does
                            // nothing before the return.
                            if (((PayOrderMethodCard)((MaterialListAdapter)listview.getAdapter()).getCard(i)).getPayEntity().getPayment_code().equals("alipay"))
                            {
                                TaskAlibabaPay(order_id);
                                return;
                            }
                            else if(((PayOrderMethodCard)((MaterialListAdapter)listview.getAdapter()).getCard(i)).getPayEntity().getPayment_code().equals("weixin"))
                            {
                                ToastUtil.showToast("微信支付将开通，敬请期待哦");
                            }
                            return;
                        }
                    }
                }

            }
        });
        listview.add(buttonCard);
    }
    /**
     * GET to the get_online_pay endpoint with the order id and user_checked; on success the order
     * and payment list are rendered, and on failure the server's message is shown as a toast.
     */
    private void TaskGetPayOrderInfo(String orderId,String user_checked)
    {
        RequestServerManager.getInstance().handleMethodGet
                (
                        PayOrderActivity.this,
                        null,
                        null,
                        false,
                        Constant.getRootUrl()+ "app=order&act=get_online_pay",
                        "get_online_pay",
                        RequestServerManager.getInstance().getRequestParams("app=order&act=get_online_pay", orderId, user_checked),
                        BaseResponse.class,
                        new ICallBackForRequestServer<BaseResponse>()
                        {
                            @Override
                            public void onSuccess(BaseResponse result)
                            {
                                // retval is turned into text and parsed with fastjson into the
                                // bean that holds the order and the pay list.
                                OnlinePayinfo onlinePayinfo=JSON.parseObject(result.getRetval().toString(),OnlinePayinfo.class);
                                fillListView(onlinePayinfo);
                            }

                            @Override
                            public void onFail(int type, String errorMsg, String json)
                            {
                                ToastUtil.showToast(errorMsg);
                            }
                        }
                );
    }

    /**
     * Asks the server for Alipay signing data for this order and passes it to pay; on failure only
     * the server's message is shown.
     */
    private void TaskAlibabaPay(String order_id)
    {
        RequestServerManager.getInstance().handleMethodGet
                (
                        PayOrderActivity.this,
                        null,
                        null,
                        false,
                        Constant.getRootUrl()+ "app=order&act=get_alipay_par",
                        "get_alipay_par",
                        RequestServerManager.getInstance().getRequestParams("app=order&act=get_alipay_par", order_id),
                        BaseResponse.class,
                        new ICallBackForRequestServer<BaseResponse>()
                        {
                            @Override
                            public void onSuccess(BaseResponse result)
                            {
                                // Serializing retval and parsing it again turns whatever object
                                // type it holds into the typed AlibabaOrderInfo2 that pay reads
                                // partner, seller, key and order fields from.
                                AlibabaOrderInfo2 alibabaOrderInfo=JSON.parseObject(JSON.toJSONString(result.getRetval()),AlibabaOrderInfo2.class);
                                pay(alibabaOrderInfo);
                            }

                            @Override
                            public void onFail(int type, String errorMsg, String json)
                            {
                                ToastUtil.showToast(errorMsg);
                            }
                        }
                );
    }




    /**
     * Message codes routed through mHandler: SDK_PAY_FLAG carries the pay result string and
     * SDK_CHECK_FLAG carries the account-check boolean.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_CHECK_FLAG = 2;

    /**
     * Created during field initialization on the main thread, so it handles messages on the main
     * looper; the worker threads post here so toasts, setResult and startActivity run on the UI
     * thread.
     */
    private Handler mHandler = new Handler()
    {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg)
        {
            switch (msg.what) {
                case SDK_PAY_FLAG:
                {
                    // PayResult splits the raw string returned by PayTask.pay into result info and
                    // a status code.
                    PayResult payResult = new PayResult((String) msg.obj);
                    // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000"))
                    {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        App.getInstance().showToast("支付成功");
                        // Success path: the success screen receives the same order id, RESULT_OK
                        // is set for the caller before finish, and this activity closes.
                        Intent intent=new Intent(PayOrderActivity.this,OrderSuccessActivity.class);
                        intent.putExtra("order_id",order_id);
                        setResult(Activity.RESULT_OK);
                        startActivity(intent);
                        finish();
                        MobclickAgent.onEvent(getActivity(), "zfbPaySuccess");
                    }
                    else
                    {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        if (TextUtils.equals(resultStatus, "8000"))
                        {
                            App.getInstance().showToast("支付结果确认中");
                        }
                        else
                        {
                            // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                            App.getInstance().showToast("支付失败");
                            MobclickAgent.onEvent(getActivity(), "zfbPayFail");
                        }
                    }
                    break;
                }
                // Result of check: the boolean from checkAccountIfExist is shown in a toast, and
                // the zfbPayFail event is recorded as well.
                case SDK_CHECK_FLAG:
                {
                    App.getInstance().showToast("检查结果为：" + msg.obj);
                    MobclickAgent.onEvent(getActivity(), "zfbPayFail");
                    break;
                }
                default:
                    break;
            }
        };
    };

    /**
     * call alipay sdk pay. 调用SDK支付
     *
     */
    public void pay(AlibabaOrderInfo2 alibabaOrderInfo)
    {
        // Partner, private key and seller all come from the server; if any is null or empty the
        // order cannot be signed, so a dialog appears whose OK button closes this activity.
        if (TextUtils.isEmpty(alibabaOrderInfo.getPartner())|| TextUtils.isEmpty(alibabaOrderInfo.getPrivatekey())|| TextUtils.isEmpty(alibabaOrderInfo.getSeller()))
        {
            new AlertDialog.Builder(this).setTitle("警告").setMessage("需要配置PARTNER | RSA_PRIVATE| SELLER")
                    .setPositiveButton("确定",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialoginterface, int i)
                                {
                                        PayOrderActivity.this.finish();
                                }
                            }).show();
            return;
        }
        // The steps run in this order: build the quoted key=value order string, sign exactly that
        // string with the private key, URL-encode the signature, then append it and the sign type.
        String orderInfo = getOrderInfo(alibabaOrderInfo);
        String sign = sign(orderInfo, alibabaOrderInfo);
        try
        {
            // If encoding throws, the stack trace is printed and the unencoded signature is used.
            sign = URLEncoder.encode(sign, "UTF-8");
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        // The result has the form
        // partner="..."&...&return_url="m.alipay.com"&sign="<encoded>"&sign_type="RSA".
        final String payInfo = orderInfo + "&sign=\"" + sign + "\"&" + getSignType();
        // PayTask.pay returns only when the payment flow ends, so it runs on a new thread and
        // hands its result string to mHandler as SDK_PAY_FLAG.
        Runnable payRunnable = new Runnable()
        {
            @Override
            public void run()
            {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(PayOrderActivity.this);
                // 调用支付接口，获取支付结果
                String result = alipay.pay(payInfo);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 在子线程中调用支付
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Runs checkAccountIfExist on a worker thread and posts the boolean back as SDK_CHECK_FLAG for
     * mHandler to show.
     */
    public void check(View v)
    {
        Runnable checkRunnable = new Runnable()
        {
            @Override
            public void run()
            {
                // 构造PayTask 对象
                PayTask payTask = new PayTask(PayOrderActivity.this);
                // 调用查询接口，获取查询结果
                boolean isExist = payTask.checkAccountIfExist();
                Message msg = new Message();
                msg.what = SDK_CHECK_FLAG;
                msg.obj = isExist;
                mHandler.sendMessage(msg);
            }
        };

        Thread checkThread = new Thread(checkRunnable);
        checkThread.start();
    }


    /**
     * get the sdk version. 获取SDK版本号
     *
     */
    public void getSDKVersion()
    {
        PayTask payTask = new PayTask(this);
        String version = payTask.getVersion();
        Toast.makeText(this, version, Toast.LENGTH_SHORT).show();
    }


    /**
     * create the order info. 创建订单信息
     *
     */
    public String getOrderInfo(AlibabaOrderInfo2 alibabaOrderInfo)
    {
        // 签约合作者身份ID
        String orderInfo = "partner=" + "\"" + alibabaOrderInfo.getPartner() + "\"";
        // 签约卖家支付宝账号
        orderInfo += "&seller_id=" + "\"" + alibabaOrderInfo.getSeller() + "\"";

        // 商户网站唯一订单号
        orderInfo += "&out_trade_no=" + "\"" + alibabaOrderInfo.getOrder_sn() + "\"";

        // 商品名称
        orderInfo += "&subject=" + "\"" + alibabaOrderInfo.getSubject() + "\"";

        // 商品详情
        orderInfo += "&body=" + "\"" + alibabaOrderInfo.getSubject() + "\"";

        // 商品金额
        orderInfo += "&total_fee=" + "\"" + alibabaOrderInfo.getOrder_amount() + "\"";

        // 服务器异步通知页面路径
        orderInfo += "&notify_url=" + "\"" + alibabaOrderInfo.getNotify_url() + "\"";


        // 服务接口名称， 固定值
        orderInfo += "&service=\"mobile.securitypay.pay\"";

        // 支付类型， 固定值
        orderInfo += "&payment_type=\"1\"";

        // 参数编码， 固定值
        orderInfo += "&_input_charset=\"utf-8\"";

        // 设置未付款交易的超时时间为30分钟
        orderInfo += "&it_b_pay=\"30m\"";

        // 支付宝处理完请求后，当前页面跳转到商户指定页面的路径
        orderInfo += "&return_url=\"m.alipay.com\"";

        // Every value is wrapped in double quotes and the pairs are joined with &; body reuses the
        // subject. The signature is computed over exactly this text, so nothing may be added to it
        // before sign runs.
        return orderInfo;
    }

    /**
     * get the out_trade_no for an order. 生成商户订单号
     *
     */
    public String getOutTradeNo()
    {
        // Builds a 15-character id from a ten-digit MMddHHmmss timestamp plus the first characters
        // of a random int. For example, "0315142210" + "123456789" gives "031514221012345".
        SimpleDateFormat format = new SimpleDateFormat("MMddHHmmss",
                Locale.getDefault());
        Date date = new Date();
        String key = format.format(date);

        Random r = new Random();
        // nextInt can be negative, so a minus sign can appear right after the timestamp.
        key = key + r.nextInt();
        key = key.substring(0, 15);
        return key;
    }

    /**
     * sign the order info. 对订单信息进行签名
     *
     * @param content
     *            待签名订单信息
     */
    public String sign(String content,AlibabaOrderInfo2 alibabaOrderInfo2)
    {
        // Delegates to SignUtils with the server-supplied private key; pay URL-encodes the
        // returned signature afterwards.
        return SignUtils.sign(content, alibabaOrderInfo2.getPrivatekey());
    }

    /**
     * get the sign type we use. 获取签名方式
     *
     */
    public String getSignType()
    {
        // pay appends this last, after the signature, so it is not part of the signed content.
        return "sign_type=\"RSA\"";
    }

    /**
     * Opens the leave dialog instead of closing the screen directly.
     */
    @Override
    public void doClickLeftImg() {
        payDialog.show();
    }

    /**
     * The dialog is six ninths of the app's screen width, so 720 px gives 480 px, and its height
     * wraps its content.
     */
    private void createDialog()
    {
        payDialog= new PayDialog(PayOrderActivity.this);
        WindowManager.LayoutParams params = payDialog.getWindow().getAttributes();
        params.width = App.getInstance().screenWidth *6/9;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        payDialog.getWindow().setAttributes(params);
        // "Keep" only dismisses the dialog; "leave" dismisses it and then finishes the activity.
        payDialog.setKeepOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payDialog.dismiss();
            }
        });
        payDialog.setLeaveOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payDialog.dismiss();
                finish();
            }
        });
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // A back key-down is consumed and shows the leave dialog, so the activity closes only
        // through the dialog's leave button; other keys and actions get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN)
        {
            payDialog.show();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
