/*
 * Shows the signed-in user's profile as a list of cards (portrait, gender, birthday, nickname,
 * sign-out) and sends each edit to the member_edit endpoint. Gender, birthday and nickname changes
 * go through TaskChangeInfo. Its success callback copies the value held in an activity field
 * (genderText, birthday, NickName) into the app-wide user bean, saves the bean as JSON under
 * "user_bean", and refreshes the list. A new portrait comes back through onActivityResult and is
 * scaled and saved as tmp.png. It is then uploaded on a ChangeInfoThread, whose reply is posted to
 * ChangeInfoHandler to update the bean on the main thread.
 */
package com.example.administrator.yao.activity;

import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ab.util.AbSharedUtil;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.administrator.yao.R;
import com.example.administrator.yao.Util.FileOperation;
import com.example.administrator.yao.Util.ToastUtil;
import com.example.administrator.yao.control.Editdialog;
import com.example.administrator.yao.control.SelectPicPopupWindow;
import com.example.administrator.yao.global.App;
import com.example.administrator.yao.global.Constant;
import com.example.administrator.yao.recyclerCard.basic.MaterialListView;
import com.example.administrator.yao.recyclerCard.basic.OnButtonPressListener;
import com.example.administrator.yao.recyclerCard.card.AlphaCard;
import com.example.administrator.yao.recyclerCard.card.Card;
import com.example.administrator.yao.recyclerCard.card.changeUserInfo.ChangeUserInfoItemCard;
import com.example.administrator.yao.request.BaseResponse;
import com.example.administrator.yao.request.ICallBackForRequestServer;
import com.example.administrator.yao.request.RequestServerManager;
import com.example.administrator.yao.request.YaoHttpClient;
import com.example.administrator.yao.widget.dialog.SweetDialogManager;
import com.fourmob.datetimepicker.date.DatePickerDialog;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Implements OnDateSetListener so the date picker built in initView reports the chosen date to
 * onDateSet.
 */
public class ChangeUserInfoActivity extends GBaseActivity implements DatePickerDialog.OnDateSetListener{
    private SelectPicPopupWindow menuWindow;
    private SelectPicPopupWindow genderWindow;
    private DatePickerDialog datePickerDialog;
    /**
     * "1" means male and any other value female; it is loaded from the user bean, set to "1" or
     * "2" by the gender buttons, and read again when the gender request succeeds.
     */
    private String genderText;
    /**
     * Set by onDateSet before the request is sent, and read by the success callback to update the
     * bean and the card.
     */
    private String birthday;
    private MaterialListView materialListView;
    private ChangeUserInfoItemCard changeUserInfoItemCard, changeUserInfoItemCard1,
            changeUserInfoItemCard2, changeUserInfoItemCard3, changeUserInfoItemCard4;
    /**
     * Each map holds one request parameter; the matching map is cleared before each put, so a
     * request carries only the latest value.
     */
    HashMap<String, String> logoString=new HashMap<>();
    HashMap<String, String> birthdayString=new HashMap<>();
    HashMap<String, String> nameString=new HashMap<>();
    HashMap<String, String> genderString=new HashMap<>();
    private Bitmap logoBitmap;
    private String imagepath;
    private String fileName=null;
    public static final String DATEPICKER_TAG = "datepicker";
    /**
     * Set from the nickname dialog before the request, and read by the success callback when the
     * server answers.
     */
    private  String NickName=null;
    private Editdialog editdialog;
    /**
     * The handler is created while the activity is constructed, so it runs on the main thread's
     * looper and may touch views when the upload thread posts to it.
     */
    private ChangeInfoHandler changeInfoHandler = new ChangeInfoHandler();
    private  YaoHttpClient yaoHttpClient = new YaoHttpClient();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewFor720_1280(R.layout.template_materiallistview_layout);
        initView();
        initDialog();
        // The cards are built about 10 ms later on the UI thread, after initView and initDialog
        // have created the popup windows, picker and dialog that the card listeners use.
        materialListView.postDelayed(new Runnable() {
            @Override
            public void run() {
                initListView();
            }
        }, 10);
    }

    private void initView() {
        //设置头部标题栏
        setTopTitle("修改信息");

        materialListView = (MaterialListView) findViewById(R.id.material_listview);

        menuWindow = new SelectPicPopupWindow(this, this, "照相机", "本地相册");
        genderWindow = new SelectPicPopupWindow(this, this, "男", "女");
        genderWindow.setTitle("请选择性别");
        // initListView calls equals on this value, so the bean's gender must not be null.
        genderText = App.getInstance().getUserBean().getGender();
        //日期控件初始化
        Calendar calendar = Calendar.getInstance();
        // The picker opens on today's date.
        datePickerDialog = DatePickerDialog.newInstance(this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), false);
        
        //设置返回结果
        setResult(RESULT_OK);
    }

    /**
     * Builds five item cards. The same AlphaCard separator instance is added twice: once after the
     * portrait card and once after the nickname card.
     */
    private void initListView() {
        changeUserInfoItemCard = new ChangeUserInfoItemCard(this);
        changeUserInfoItemCard.setKey(getResources().getString(R.string.logo));
        changeUserInfoItemCard.setValue("");
        //头像选择(相册或者照相机)
        changeUserInfoItemCard.setOnNormalButtonPressedListener(new OnButtonPressListener() {
            @Override
            public void onButtonPressedListener(View view, Card card) {
                menuWindow.show();
            }
        });
        changeUserInfoItemCard1 = new ChangeUserInfoItemCard(this);
        changeUserInfoItemCard1.setKey(getResources().getString(R.string.gender));
        // Only "1" shows 男; "2" or any other value shows 女.
        if (genderText.equals("1")) { //1表示男士
            changeUserInfoItemCard1.setValue("男");
        } else {
            changeUserInfoItemCard1.setValue("女");
        }
        //性别选择(男或者女)
        changeUserInfoItemCard1.setOnNormalButtonPressedListener(new OnButtonPressListener() {
            @Override
            public void onButtonPressedListener(View view, Card card) {
                genderWindow.show();
            }
        });

        changeUserInfoItemCard2 = new ChangeUserInfoItemCard(this);
        changeUserInfoItemCard2.setKey(getResources().getString(R.string.birthday));
        changeUserInfoItemCard2.setValue(App.getInstance().getUserBean().getBirthday());
        changeUserInfoItemCard2.setOnNormalButtonPressedListener(new OnButtonPressListener() {
            @Override
            public void onButtonPressedListener(View view, Card card) {
                // The year range is set again each time the card is pressed, just before the
                // picker is shown.
                datePickerDialog.setYearRange(1920, 2028);
                datePickerDialog.show(getSupportFragmentManager(), DATEPICKER_TAG);
            }
        });
        changeUserInfoItemCard3 = new ChangeUserInfoItemCard(this);
        changeUserInfoItemCard3.setKey(getResources().getString(R.string.nick_name));
        changeUserInfoItemCard3.setValue(App.getInstance().getUserBean().getNick_name());
        changeUserInfoItemCard3.setOnNormalButtonPressedListener(new OnButtonPressListener() {
            @Override
            public void onButtonPressedListener(View view, Card card) {
                editdialog.show();
            }
        });

        changeUserInfoItemCard4 = new ChangeUserInfoItemCard(this);
        changeUserInfoItemCard4.setKey(getResources().getString(R.string.exit_sign));
        changeUserInfoItemCard4.setValue("");
        changeUserInfoItemCard4.setOnNormalButtonPressedListener(new OnButtonPressListener() {
            @Override
            public void onButtonPressedListener(View view, Card card) {
                // Signing out clears both the saved and the in-memory user bean.
                // FLAG_ACTIVITY_CLEAR_TOP removes activities above MainActivity if it is already
                // in the task.
                AbSharedUtil.putString(ChangeUserInfoActivity.this, "user_bean", null);
                App.getInstance().setUserBean(null);
                Intent intent = new Intent(ChangeUserInfoActivity.this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                ChangeUserInfoActivity.this.finish();
            }
        });

        AlphaCard alphaCard = new  AlphaCard(this);
        alphaCard.setItemHeight(40);
        alphaCard.setIsNeedBottomLine(true);

        materialListView.add(changeUserInfoItemCard);
        materialListView.add(alphaCard);

        materialListView.add(changeUserInfoItemCard1);
        materialListView.add(changeUserInfoItemCard2);

        materialListView.add(changeUserInfoItemCard3);
        materialListView.add(alphaCard);

        materialListView.add(changeUserInfoItemCard4);
    }
    //上传验证信息
    private void taskUploadExamineData(String user_id, String field, String user_checked,String[] imageKey,File[] files) {
        // Sends a multipart member_edit request with the given image parts and user fields under
        // the tag "member_edit". Success does nothing and failure shows the server's message.
        RequestServerManager.getInstance().handleMethodMultipart(Constant.getRootUrl() + "app=member&act=member_edit",
                RequestServerManager.GetMultipartEntity("app=member&act=member_edit",imageKey,files,user_id,field,user_checked)
                , BaseResponse.class,
                new ICallBackForRequestServer<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse result) {
                    }

                    @Override
                    public void onFail(int type, String errorMsg, String json) {
                        ToastUtil.showToast(errorMsg);
                    }
                }, "member_edit");
    }
    /**
     * Posts one field change. field picks both the request parameter and the branch of the success
     * switch. map is null for every text field. The callback reads genderText, birthday or
     * NickName when the reply arrives, not when the request was made.
     */
    private void TaskChangeInfo(String user_id,final String field,String user_checked,HashMap<String, File> map,HashMap<String, String> mapString) {
        RequestServerManager.getInstance().handleMethod(
                this,
                null,
                null,
                false,
                Constant.getRootUrl() + "app=member&act=member_edit",
                "member_edit",
                RequestServerManager.getInstance().getRequestParams("app=member&act=member_edit",map,mapString,user_id,field,user_checked),
                BaseResponse.class,
                new ICallBackForRequestServer<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse result) {
                        ToastUtil.showToast("修改成功!");
                        // Each case updates the in-memory bean and then saves the whole bean as
                        // JSON, so the change persists as well as showing at once.
                        switch(field){
                            case "nick_name":
                                App.getInstance().getUserBean().setNick_name(NickName);
                                AbSharedUtil.putString(ChangeUserInfoActivity.this,"user_bean", JSON.toJSONString(App.getInstance().getUserBean()));
                                changeUserInfoItemCard3.setValue(NickName);
                                break;
                            case "gender":
                                App.getInstance().getUserBean().setGender(genderText);
                                AbSharedUtil.putString(ChangeUserInfoActivity.this,"user_bean", JSON.toJSONString(App.getInstance().getUserBean()));
                                if (genderText.equals("1")) {
                                    changeUserInfoItemCard1.setValue("男");
                                }else{
                                    changeUserInfoItemCard1.setValue("女");
                                }
                                break;
                            case "birthday":
                                App.getInstance().getUserBean().setBirthday(birthday);
                                AbSharedUtil.putString(ChangeUserInfoActivity.this,"user_bean", JSON.toJSONString(App.getInstance().getUserBean()));
                                changeUserInfoItemCard2.setValue(birthday);
                                break;
                            case "portrait":
                                // For the portrait field, the new portrait value is taken from the
                                // reply's retval as text.
                                App.getInstance().getUserBean().setPortrait(result.getRetval().toString());
                                AbSharedUtil.putString(ChangeUserInfoActivity.this,"user_bean", JSON.toJSONString(App.getInstance().getUserBean()));
                                break;
                        }
                        // Runs after every successful reply, even when field matches no case.
                        materialListView.getAdapter().notifyDataSetChanged();
                    }

                    @Override
                    public void onFail(int type, String errorMsg, String json) {
                        ToastUtil.showToast(errorMsg);
                    }
                });
    }

    //弹出窗口的点击事件
    @Override
    public void onClick(View v) {
        // Both popup windows use the same two button ids, so the button's text decides the action.
        // btn_photograph is either 照相机 (camera) or 男 (male). btn_photo is either 女 (female) or
        // 本地相册 (gallery).
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_photograph:
                // menuWindow is dismissed even when the gender window sent the click; the gender
                // branches dismiss genderWindow themselves.
                menuWindow.dismiss();
                TextView bt = (TextView) v;
                if (bt.getText().equals("照相机")) {
                    //激活相机拍摄
                    String sdStatus = Environment.getExternalStorageState();
                    // The camera writes to external storage, so without mounted storage the
                    // request is not started.
                    if (!sdStatus.equals(Environment.MEDIA_MOUNTED)) {
                        Toast.makeText(ChangeUserInfoActivity.this, "没有储存卡", Toast.LENGTH_LONG).show();
                        return;
                    }
                    try {
                        File pathDir = new File(Environment.getExternalStorageDirectory() + "/yaoxiaoer/poto/");
                        if (!pathDir.exists()) {
                            pathDir.mkdirs(); //不存在图片储存文件夹，则创建
                        }
                        DateFormat df = new DateFormat();
                        // Timestamp file name; hh is the 12-hour clock, so a photo taken at
                        // 14:05:09 on 1 Mar 2020 becomes 20200301_020509.png. The name is kept in
                        // a field so that request 2 in onActivityResult can rebuild the path.
                        fileName = df.format("yyyyMMdd_hhmmss", Calendar.getInstance(Locale.CHINA))+".png";
                        Intent takephotointent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        File f = new File(pathDir, fileName);
                        Uri u = Uri.fromFile(f);
                        takephotointent.putExtra("orientation", 0);
                        // With EXTRA_OUTPUT the camera writes the full image to this file, so
                        // onActivityResult reads the file and never the returned intent.
                        takephotointent.putExtra(MediaStore.EXTRA_OUTPUT, u);
                        // Request code 2 selects the camera branch in onActivityResult; code 1 is
                        // the gallery.
                        startActivityForResult(takephotointent, 2);
                        menuWindow.dismiss();
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(ChangeUserInfoActivity.this, "没有找到储存目录", Toast.LENGTH_LONG).show();
                    }
                } else {
                    // 男士性别选择
                    genderText = "1";
                    genderWindow.dismiss();
                    genderString.clear();
                    genderString.put("gender",genderText);
                    // Sends gender "1"; on success the card switches to 男.
                    TaskChangeInfo(App.getInstance().getUserBean().getUser_id(),"gender",App.getInstance().getUserBean().getUser_checked(),null,genderString);
                }
                break;
            case R.id.btn_photo:
                menuWindow.dismiss();
                TextView bt1 = (TextView) v;
                if (bt1.getText().equals("女")) {
                    // 女士性别选择
                    genderText = "2";
                    genderWindow.dismiss();
                    genderString.clear();
                    genderString.put("gender",genderText);
                    // Sends gender "2"; on success the card switches to 女.
                    TaskChangeInfo(App.getInstance().getUserBean().getUser_id(),"gender",App.getInstance().getUserBean().getUser_checked(),null,genderString);
                } else {
                    //在相册中选取
                    Intent intent1 = new Intent(Intent.ACTION_GET_CONTENT);
                    intent1.setType("image/*");
                    // The picked image's content URI comes back with request code 1.
                    startActivityForResult(intent1, 1);
                }

                break;

            default:
                break;
        }
    }
    // 修改用户基本信息弹出框
    void initDialog() {
        // Built once in onCreate and reused each time the nickname card is pressed.
        editdialog = new Editdialog(this);
        editdialog.setTitle("请输入需更改的昵称");
        editdialog.setHint("昵称");
        editdialog.setButtonText("确定", "取消");
        editdialog.setButtonTextColor(
                getResources().getColor(R.color.text_black6),
                getResources().getColor(R.color.text_black6));
        WindowManager.LayoutParams params = editdialog.getWindow().getAttributes();
        // The dialog is 7/9 of the screen width; for a 1080-pixel screen that is 840.
        params.width = App.getInstance().screenWidth * 7 / 9;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        editdialog.getWindow().setAttributes(params);

        final EditText editText = editdialog.getEditText();
        editdialog.setOnNegativeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editdialog.dismiss();
            }
        });
        editdialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NickName= editText.getText().toString();
                // An empty nickname is refused. No trim is done, so a name of only spaces is sent.
                if (!NickName.equals("")){
                    editdialog.dismiss();
                    nameString.clear();
                    nameString.put("nick_name",NickName);
                    TaskChangeInfo(App.getInstance().getUserBean().getUser_id(),"nick_name",App.getInstance().getUserBean().getUser_checked(),null,nameString);
                }else{
                    ToastUtil.showToast("昵称不能为空");
                }
            }
        });

    }

    // 选择用户头像后的后继处理
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Gallery result: decode the picked image, shrink it, save it as tmp.png and upload it.
        if (1 == requestCode && resultCode == RESULT_OK) {
            ContentResolver resolver = getContentResolver();
            // 照片的原始资源地址
            Uri uri = data.getData();
            try {
                // 使用ContentProvider通过URI获取原始图片
                Bitmap bmp;
                // try-with-resources closes the provider's stream even if decoding throws.
                try (InputStream in = getContentResolver().openInputStream(uri)) {
                    bmp = BitmapFactory.decodeStream(in);
                }

                FileOperation op = new FileOperation();
                FileOperation.BitmapOperation bitmapOperation = op.new BitmapOperation();
                int siz = 300; // W.H Limit Max Size
                // The image is scaled with 300 as the size limit before it is saved.
                bmp = bitmapOperation.Adapttoscreen(bmp, siz,
                        true, false);

                // 获取图片的名称
                String[] proj = {MediaStore.Images.Media.DATA,
                        MediaStore.Images.Media.DISPLAY_NAME};
                // Asks the provider for the file path and display name of the picked image.
                Cursor cursor = resolver.query(uri, proj, null, null, null);
                // The path and name are only logged. The upload reads the re-saved tmp.png, so a
                // provider without them (or with no row) does not stop it.
                if (cursor != null) {
                    try {
                        cursor.moveToFirst();
                        // 取得相应的索引值
                        int column_index = cursor.getColumnIndex(proj[0]);
                        int column_index1 = cursor.getColumnIndex(proj[1]);
                        // 显示的是图片名称
                        String name = cursor.getString(column_index1);
                        //显示的是路径名称
                        this.imagepath = cursor.getString(column_index);
                        Log.i("aa", "图片的路径和名字–---------->" + imagepath);
                        Log.i("name", "图片的路径和名字–---------->" + name);
                    } catch (RuntimeException e) {
                        // Only the log goes without the path and name.
                    } finally {
                        cursor.close();
                    }
                }
                FileOperation operation = new FileOperation();
                // Overwrites /yaoxiaoer/logo/tmp.png on external storage; ChangeInfoThread uploads
                // exactly that path.
                operation.SaveImage("tmp.png", bmp, "/yaoxiaoer/logo/");

                //回收旧的头像位图
                if (logoBitmap != null) {
                    logoBitmap.recycle();
                    logoBitmap = null;
                }
                logoBitmap = bmp;
                HashMap<String, File> file = new HashMap<>();
                File file1= new File(Environment.getExternalStorageDirectory() + "/yaoxiaoer/logo/", "tmp.png");
                file.put("portrait", file1);
                final List<Map<String,File>> files=new ArrayList<>();
                files.add(file);
                isOnStopActivity = false;
                // The upload runs off the UI thread, and ChangeInfoHandler handles its reply.
                new ChangeInfoThread(1).start(); //不进行裁剪操作
                // The handler calls dismissDialog when the upload reply arrives.
                SweetDialogManager.getInstance().showDialogByProgress(this,
                        "Loading");

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (2 == requestCode && resultCode == RESULT_OK) {
            try {
                // 将保存在本地的图片取出并缩小
                this.imagepath = Environment.getExternalStorageDirectory()
                        + "/yaoxiaoer/poto/" + fileName;
                Log.i("----->>>", imagepath);
                FileOperation op = new FileOperation();
                Bitmap bitmap;
                // The target size is the larger of 300 and 2/5 of the screen width. A 720-wide
                // screen gives 288, so 300 is used; a 1080-wide screen gives 432.
                if(App.getInstance().screenWidth*2/5<300){
                    bitmap = op.GetImage3(this.imagepath, 300,true,false);
                }else{
                    bitmap = op.GetImage3(this.imagepath, App.getInstance().screenWidth*2/5,true,false);
                }

                String logoPath = "/yaoxiaoer/logo/";
                // Saved to the same tmp.png that the gallery branch writes and the upload thread
                // reads.
                op.SaveImage("tmp.png", bitmap, logoPath);

                //回收旧的头像位图
                if (logoBitmap != null) {
                    logoBitmap.recycle();
                    logoBitmap = null;
                }
                logoBitmap = bitmap;

                HashMap<String, File> file = new HashMap<>();
                File file1= new File(Environment.getExternalStorageDirectory() + logoPath, "tmp.png");
                file.put("portrait", file1);
                final List<Map<String,File>> files=new ArrayList<>();
                files.add(file);
                // Same upload path as the gallery branch.
                new ChangeInfoThread(1).start(); //不进行裁剪操作

                isOnStopActivity = false;
                SweetDialogManager.getInstance().showDialogByBasicText(this, "loding", false, false);
            } catch (Exception e) {
            }
        }
    }


    @Override
    public void onDateSet(DatePickerDialog datePickerDialog, int year, int month, int day) {
        birthdayString.clear();
        birthdayString.put("birthday", year+"-"+(month+1)+"-"+day);
        birthday = year+"-"+(month+1)+"-"+day;
        // Sent as field "birthday"; birthday is already set for the success callback to copy.
        TaskChangeInfo(App.getInstance().getUserBean().getUser_id(),"birthday",App.getInstance().getUserBean().getUser_checked(),null,birthdayString);
    }

//上传修改的用户头像，处理返回信息
    public class ChangeInfoHandler extends Handler{
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // msg.obj is the raw reply text from YaoHttpClient.uploadFile, or null.
            String result = (String) msg.obj;
            // A null result, from a failed upload, leaves the bean unchanged and says so.
            dismissDialog();
            // A null reply from the upload leaves the bean unchanged and shows a failure toast.
            if(result!=null){
                // 格式化返回数据
                JSONObject jsonObject = JSON.parseObject(result);
                // The new portrait is read from retval.portrait in the JSON reply, and the whole
                // bean is saved again.
                App.getInstance().getUserBean().setPortrait(jsonObject.getJSONObject("retval").getString("portrait"));
                AbSharedUtil.putString(ChangeUserInfoActivity.this,"user_bean", JSON.toJSONString(App.getInstance().getUserBean()));
                // 当需要更新列表时，可以调用getAdapter().notifyDataSetChanged()
                materialListView.getAdapter().notifyDataSetChanged();
            } else {
                ToastUtil.showToast("头像上传失败");
            }
        }
    }
//上传修改的用户头像
    public class ChangeInfoThread extends Thread {
        /**
         * Set from the constructor; the upload always sends field "portrait" whatever its value.
         */
        private int type;
        public ChangeInfoThread(int type){
            this.type = type;
        }
        @Override
        public void run() {
            super.run();
            // Message.obtain takes a message from the shared pool instead of allocating a new one.
            Message msg=Message.obtain();
            String url=Constant.getRootUrl();
            // keys and data are matched by index: app=member, act=member_edit, user_id,
            // field=portrait and user_checked.
            String[] keys={"app","act","user_id","field","user_checked"};
            String[] data={"member","member_edit",
                    App.getInstance().getUserBean().getUser_id(),"portrait",
                    App.getInstance().getUserBean().getUser_checked(),};
            // Uploads the saved tmp.png as the part named "portrait" and blocks this thread until
            // the reply returns.
            String result = yaoHttpClient.uploadFile(url, data, keys, new String[] { Environment.getExternalStorageDirectory() + "/yaoxiaoer/logo/tmp.png" },new String[] {"portrait"});
            msg.what=1;
            msg.obj=result;
            // Hands the reply to ChangeInfoHandler on the main looper; a null result is handled
            // there as a failed upload.
            changeInfoHandler.sendMessage(msg);
        }
    }

}
