/*
 * Sets up the process-wide state and third-party services when the app starts, and exposes them
 * through a static instance and static helpers. Startup registers the crash handler, initialises
 * the map SDK, records the screen size, configures the image loaders and Fresco, and signs the
 * analytics profile in with the user id or, failing that, the device id before starting push. The
 * current user is loaded lazily from shared preferences as JSON and cached; the selected store is
 * memory only. Helpers show toasts, route image paths to the loader, and format second-based
 * timestamps.
 */
package com.example.administrator.yao.global;

import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.support.multidex.MultiDex;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.ab.util.AbSharedUtil;
import com.alibaba.fastjson.JSON;
import com.baidu.mapapi.SDKInitializer;
import com.example.administrator.yao.Util.ImageUtil;
import com.example.administrator.yao.beans.StoreInfo;
import com.example.administrator.yao.beans.UserBean;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Application
 */
public class App extends Application {
    /**
     * Set in onCreate, so getInstance returns null before the application object has been created.
     */
    private static App instance;
    public static ImageLoader imageLoader=ImageLoader.getInstance();
    private UserBean userBean;
    /**
     * 屏幕宽
     */
    public int screenWidth;
    /**
     * 屏幕高
     */
    public int screenHeight;

    /**
     * 用户选定的商家（*）
     */
    private StoreInfo storeInfo;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex must be installed here, before onCreate, so classes from secondary dex files
        // can be loaded by anything that runs later.
        MultiDex.install(this);
    }

    @Override
    public void onCreate()  {
        super.onCreate();
         CrashHandler crashHandler = CrashHandler.getInstance();
        // 注册crashHandler
        crashHandler.init(getApplicationContext());
        // Assigned before the analytics block, which calls App.getInstance(); moving it later
        // would make those calls see null.
        instance = this;
        SDKInitializer.initialize(getApplicationContext());

        // 获取屏幕尺寸
        WindowManager wm = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay();
        // Captured once at startup from the default display.
        screenWidth = wm
                .getDefaultDisplay().getWidth();
        screenHeight = wm.getDefaultDisplay().getHeight();

         // 初始化ImageLoader
        initImageLoader(getApplicationContext());
         imageLoader.init(new ImageLoaderConfiguration.Builder(this).memoryCache(new WeakMemoryCache()).build());

        // 初始化图片加载器
        Fresco.initialize(this);

   // 统计调试
        MobclickAgent.setDebugMode(true);
         // SDK在统计Fragment时，需要关闭Activity自带的页面统计（MobclickAgent.openActivityDurationTrack(false),
 // 通过MobclickAgent.onPageStart和MobclickAgent.onPageEnd来做手动统计，
 //如果没有在Fragment中使用MobclickAgent.onPageStart和MobclickAgent.onPageEnd，
 // 请在Activity中使用MobclickAgent.onResume和MobclickAgent.onPause进行手动统计。
        if(App.getInstance().getUserBean()!=null && !TextUtils.isEmpty(App.getInstance().getUserBean().getUser_id())){
            // A stored user with a non-empty id signs in under that id; otherwise the device id
            // from the telephony service is used.
            MobclickAgent.onProfileSignIn(App.getInstance().getUserBean().getUser_id());
        }else {
            TelephonyManager TelephonyMgr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            String szImei = TelephonyMgr.getDeviceId();
            MobclickAgent.onProfileSignIn(szImei);
        }
        MobclickAgent.openActivityDurationTrack(false);


        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
    }

    public static App getInstance() {
        return instance;
    }

    /**
     * 显示土司
     *
     * @param msg
     */
    public static void showToast(String msg) {
        // Null or empty messages show nothing.
        if (!TextUtils.isEmpty(msg))
            Toast.makeText(App.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 显示土司
     *
     * @param msgID
     */
    public static void showToast(int msgID) {
        // Concatenating with an empty string turns the resource CharSequence into a String.
        Toast.makeText(App.getInstance(),
                "" + App.getInstance().getResources().getText(msgID), Toast.LENGTH_SHORT).show();
    }

    /**
     * 初始化Imageloader
     *
     * @param context
     */
    public static void initImageLoader(Context context) {
        // Decoding threads run at NORM_PRIORITY - 2, that is 3; cached bitmaps are capped at
        // 480x800, file names are MD5 hashes, and LIFO order serves the most recently requested
        // image first.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
                context).threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .memoryCacheExtraOptions(480, 800)
                .discCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .denyCacheImageMultipleSizesInMemory()
                .defaultDisplayImageOptions(ImageUtil.OptionsNormal())
                .build();
        // Initialize ImageLoader with configuration.
        ImageLoader.getInstance().init(config);
    }

    public static void displayImageHttpOrFile(String path, ImageView view,
                                              DisplayImageOptions options) {
        if (path != null) {
            // Paths already carrying an http, https or file scheme go to the loader unchanged.
            if (path.startsWith("http://")) {
                imageLoader.displayImage(path, view, options);
            } else if (path.startsWith("file://")) {
                imageLoader.displayImage(path, view, options);
          } else if (path.startsWith("https://")) {
                imageLoader.displayImage(path, view, options);
            } else {
                imageLoader.displayImage("file://" + path, view, options);
            }

        } else {
            // A null path is passed on as an empty URI, leaving the display options to decide what
            // is shown.
            imageLoader.displayImage("", view, options);
        }

    }

    public static void displayImageHttpOrFile(String path, ImageView view
                                              ) {
        if(path!=null){
            // This overload needs a Fresco SimpleDraweeView; a null path leaves the view
            // untouched.
            SimpleDraweeView simpleDraweeView = (SimpleDraweeView) view;
            Uri uri = Uri.parse(path);
            simpleDraweeView.setImageURI(uri);
        }

    }

    public UserBean getUserBean() {
        if (userBean==null){
            // The JSON stored under "user_bean" is parsed once and cached; if nothing is stored
            // the result stays null and the lookup repeats on the next call.
            String userbeanStr=AbSharedUtil.getString(getApplicationContext(),"user_bean");
            if (userbeanStr !=null){
                userBean= JSON.parseObject(userbeanStr,UserBean.class);
            }
        }
        return userBean;
    }

    public void setUserBean(UserBean userBean) {
        // Changes only the in-memory copy; the stored JSON is not written here.
        this.userBean = userBean;
    }

    public StoreInfo getStoreInfo() {
        return storeInfo;
    }

    public void setStoreInfo(StoreInfo storeInfo) {
        this.storeInfo = storeInfo;
    }

    /**
     * 格式化时间
     *
     * @param DATA_FORMAT
     *            格式
     * @param data
     * @return
     */
    public static String formatData(String DATA_FORMAT, long data) {
        String formatdata = "";

        // Zero yields an empty string instead of a formatted epoch.
        if( data==0){
            formatdata ="";
        }
        else {
            SimpleDateFormat sdf = new SimpleDateFormat(DATA_FORMAT);

            // The input is in seconds, so 1500 becomes 1500000 milliseconds before formatting in
            // the default time zone.
            formatdata = sdf.format(new Date(data * 1000L));
        }
        return formatdata;
    }
}
