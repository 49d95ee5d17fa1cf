/*
 * Shows one SweetAlertDialog at a time from any GBaseActivity and keeps it in a single shared
 * field, so later calls can replace, restyle or dismiss it. Most show methods create and show a
 * new dialog only when none is showing and the activity is neither finishing nor stopped;
 * otherwise the call does nothing. The error and success variants instead restyle an already
 * showing dialog in place, so a progress dialog shown earlier can turn into the result dialog. The
 * progress variant starts a timer that cycles the spinner colour, and dismissSweetDialog closes
 * the current dialog unless the successNotCancel flag is set.
 */
package com.example.administrator.yao.widget.dialog;

import android.os.CountDownTimer;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.ab.util.AbLogUtil;
import com.example.administrator.yao.R;
import com.example.administrator.yao.activity.GBaseActivity;

public class SweetDialogManager {
    /**
     * Lazily created singleton; getInstance has no locking.
     */
    private static SweetDialogManager instance;
    /**
     * The last dialog created. It stays referenced after being dismissed, and every show method
     * checks isShowing on it before creating another.
     */
    private SweetAlertDialog dialog;
    private int colorIndex = -1;
    /**
     * While true, dismissSweetDialog leaves the dialog open; it stays true until the caller sets
     * it back.
     */
    private boolean successNotCancel;
    public boolean isSuccessNotCancel() {
        return successNotCancel;
    }
    public void setSuccessNotCancel(boolean successNotCancel) {
        this.successNotCancel = successNotCancel;
    }
    public static SweetDialogManager getInstance() {
        if (instance == null) {
            instance = new SweetDialogManager();
        }
        return instance;
    }
/*dialog的类型*/
    /*中间文字*/
    public void showDialogByBasicText(GBaseActivity activity,String contentText,boolean cancelable
            ,boolean touchOutSideToCancel){
        // A second call while a dialog is visible is dropped, not queued, so the first message
        // stays on screen. Showing is also skipped while the activity is finishing or flagged as
        // stopped.
        if ((dialog == null || !dialog.isShowing())
                && activity != null && !activity.isFinishing() && !activity.isOnStopActivity) {
            dialog = new SweetAlertDialog(activity);
            dialog.setCancelable(cancelable);
            dialog.setTitleText(contentText);
            dialog.setCanceledOnTouchOutside(touchOutSideToCancel);
            dialog.show();
        }
    }
    /*标题*/
    public void showDialogByTitleText(GBaseActivity activity,String titleText,String contentText,boolean cancelable
            ,boolean touchOutSideToCancel){
        if ((dialog == null || !dialog.isShowing())
                && activity != null && !activity.isFinishing() && !activity.isOnStopActivity) {
            dialog = new SweetAlertDialog(activity);
            dialog.setCancelable(cancelable);
            dialog.setTitleText(titleText);
            dialog.setContentText(contentText);
            dialog.setCanceledOnTouchOutside(touchOutSideToCancel);
            dialog.show();
        }
    }
    /*失败*/
    public void showDialogByErrorTitleText(GBaseActivity activity,String titleText,boolean cancelable
            ,boolean touchOutSideToCancel){
        if(activity != null){
            // A visible dialog, for example a progress dialog, is reused: its texts and type are
            // changed in place and it is not shown again. Its content text is left as it was,
            // unlike the new-dialog branch below, which clears it.
            if (dialog != null && dialog.isShowing()) {
                dialog.setCancelable(cancelable);
                dialog.setTitleText(titleText);
                dialog.setCanceledOnTouchOutside(touchOutSideToCancel);
                dialog.setConfirmText("OK");
                dialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
            }else if((dialog == null || !dialog.isShowing())
                    && !activity.isFinishing() && !activity.isOnStopActivity){
                dialog = new SweetAlertDialog(activity,SweetAlertDialog.ERROR_TYPE);
                dialog.setCancelable(cancelable);
                dialog.setTitleText(titleText);
                dialog.setContentText("");
                dialog.setCanceledOnTouchOutside(touchOutSideToCancel);
                dialog.show();
            }
        }
    }
    /*成功*/
    public void showDialogBySuccessTitleText(GBaseActivity activity,String titleText,String contentText,boolean cancelable
            ,boolean touchOutSideToCancel,SweetAlertDialog.OnSweetClickListener onSweetClickListener){
        if(activity != null){
            // As in the error variant, a visible dialog is turned into a success dialog in place,
            // with the confirm listener attached to it.
            if (dialog != null && dialog.isShowing()) {
                dialog.setCancelable(cancelable);
                dialog.setTitleText(titleText);
                dialog.setContentText(contentText);
                dialog.setCanceledOnTouchOutside(touchOutSideToCancel);
                dialog.setConfirmClickListener(onSweetClickListener);
                dialog.changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
            }else if((dialog == null || !dialog.isShowing())
                    && !activity.isFinishing() && !activity.isOnStopActivity) {
                dialog = new SweetAlertDialog(activity,SweetAlertDialog.SUCCESS_TYPE);
                dialog.setCancelable(cancelable);
                dialog.setTitleText(titleText);
                dialog.setContentText(contentText);
                dialog.setCanceledOnTouchOutside(touchOutSideToCancel);
                dialog.setConfirmClickListener(onSweetClickListener);
                dialog.show();
            }
        }
    }
    /*提示*/
    public void showDialogByWarmTitleText(GBaseActivity activity,String titleText,String contentText,boolean cancelable
            ,boolean touchOutSideToCancel,SweetAlertDialog.OnSweetClickListener cancelListener,SweetAlertDialog.OnSweetClickListener confirmListener){
        if((dialog == null || !dialog.isShowing())
                && activity != null && !activity.isFinishing() && !activity.isOnStopActivity) {
            dialog = new SweetAlertDialog(activity,SweetAlertDialog.WARNING_TYPE);
            dialog.setCancelable(cancelable);
            dialog.setTitleText(titleText);
            dialog.setContentText(contentText);
            // Button labels are fixed here; the overload below takes them as parameters.
            dialog.setCancelText("取消");
            dialog.setConfirmText("确定");
            dialog.setCanceledOnTouchOutside(touchOutSideToCancel);
            dialog.setCancelClickListener(cancelListener);
            dialog.setConfirmClickListener(confirmListener);
            dialog.show();
        }
    }
    /*提示*/
    public void showDialogByWarmTitleText(GBaseActivity activity,String titleText,String contentText,boolean cancelable
            ,boolean touchOutSideToCancel,SweetAlertDialog.OnSweetClickListener cancelListener,SweetAlertDialog.OnSweetClickListener confirmListener,String CancelText,String ConfirmText){
        if((dialog == null || !dialog.isShowing())
                && activity != null && !activity.isFinishing() && !activity.isOnStopActivity) {
            dialog = new SweetAlertDialog(activity,SweetAlertDialog.WARNING_TYPE);
            dialog.setCancelable(cancelable);
            dialog.setTitleText(titleText);
            dialog.setContentText(contentText);
            dialog.setCancelText(CancelText);
            dialog.setConfirmText(ConfirmText);
            dialog.setCanceledOnTouchOutside(touchOutSideToCancel);
            dialog.setCancelClickListener(cancelListener);
            dialog.setConfirmClickListener(confirmListener);
            dialog.show();
        }
    }
    /*输入*/
    public void showDialogByEditText(GBaseActivity activity,String titleText,String contentText,boolean cancelable
            ,boolean touchOutSideToCancel,SweetAlertDialog.OnSweetClickListener cancelListener,SweetAlertDialog.OnSweetClickListener confirmListener,String CancelText,String ConfirmText){
        if((dialog == null || !dialog.isShowing())
                && activity != null && !activity.isFinishing() && !activity.isOnStopActivity) {
            dialog = new SweetAlertDialog(activity,6);
            dialog.setCancelable(cancelable);
            dialog.setTitleText(titleText);
            dialog.setCancelText(CancelText);
            dialog.setConfirmText(ConfirmText);
            dialog.setCanceledOnTouchOutside(touchOutSideToCancel);
            dialog.setCancelClickListener(cancelListener);
            dialog.setConfirmClickListener(confirmListener);
            dialog.show();
        }
    }
    /*自定义图片*/
    public void showDialogByCustomImage(GBaseActivity activity,String titleText,String contentText,boolean cancelable
            ,boolean touchOutSideToCancel,int drawble){
        if((dialog == null || !dialog.isShowing())
                && activity != null && !activity.isFinishing() && !activity.isOnStopActivity) {
            dialog = new SweetAlertDialog(activity,SweetAlertDialog.CUSTOM_IMAGE_TYPE);
            dialog.setCancelable(cancelable);
            dialog.setTitleText(titleText);
            dialog.setContentText(contentText);
            dialog.setCanceledOnTouchOutside(touchOutSideToCancel);
            // drawble is a resource id passed straight to setCustomImage.
            dialog.setCustomImage(drawble);
            dialog.show();
        }
    }
    /*进度*/
    public void showDialogByProgress(GBaseActivity activity,String contentText){
        if((dialog == null || !dialog.isShowing())
                && activity != null && !activity.isFinishing() && !activity.isOnStopActivity) {
            dialog = new SweetAlertDialog(activity,SweetAlertDialog.PROGRESS_TYPE);
            // Back presses and outside touches cannot cancel it, so it stays until
            // dismissSweetDialog runs or an error or success call restyles it.
            dialog.setCancelable(false);
            dialog.setTitleText(contentText);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            // 16000 ms at 800 ms steps gives about 20 ticks, so the colour changes for roughly 16
            // seconds and then stays on the last one. The timer does not dismiss the dialog. It
            // holds this dialog directly, so it keeps recolouring it even after the shared field
            // points to another dialog.
            new CountDownTimerClass(16000, 800, dialog,activity).start();
        }
    }
    /*定时轮换进度条颜色*/
    private static class CountDownTimerClass extends CountDownTimer{
        /**
         * Starts at -1 so that the first tick moves it to 0.
         */
        private int colorIndex = -1;
        SweetAlertDialog dialog;
        GBaseActivity activity;
        public CountDownTimerClass(long millisInFuture, long countDownInterval,SweetAlertDialog sweetAlertDialog_,GBaseActivity activity_) {
            super(millisInFuture, countDownInterval);
            dialog = sweetAlertDialog_;
            activity = activity_;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Cycles from 0 to 6: after index 6 the increment gives 7, which wraps to 0, so the
            // sequence runs 0, 1, …, 6, 0, … and the first tick uses blue_btn_bg_color.
            colorIndex++;
            if(colorIndex == 7){
                colorIndex = 0;
            }
            // Each index maps to one colour resource, looked up through the activity; indexes 2
            // and 6 use the same colour.
            switch (colorIndex){
                case 0:
                    dialog.getProgressHelper().setBarColor(activity.getResources().getColor(R.color.blue_btn_bg_color));
                    break;
                case 1:
                    dialog.getProgressHelper().setBarColor(activity.getResources().getColor(R.color.material_deep_teal_50));
                    break;
                case 2:
                    dialog.getProgressHelper().setBarColor(activity.getResources().getColor(R.color.success_stroke_color));
                    break;
                case 3:
                    dialog.getProgressHelper().setBarColor(activity.getResources().getColor(R.color.material_deep_teal_20));
                    break;
                case 4:
                    dialog.getProgressHelper().setBarColor(activity.getResources().getColor(R.color.material_blue_grey_80));
                    break;
                case 5:
                    dialog.getProgressHelper().setBarColor(activity.getResources().getColor(R.color.warning_stroke_color));
                    break;
                case 6:
                    dialog.getProgressHelper().setBarColor(activity.getResources().getColor(R.color.success_stroke_color));
                    break;
            }
        }

        /**
         * Nothing happens when the timer ends; the dialog keeps its last bar colour and stays
         * open.
         */
        @Override
        public void onFinish() {

        }
    };

    /*
    * 消除dialog
     */
    public void dismissSweetDialog(GBaseActivity activity){
        try {
            // Skipped when no dialog is showing or successNotCancel is set. The activity is only
            // checked for null and is not otherwise used.
            if (activity != null && dialog != null
                    && dialog.isShowing() && !isSuccessNotCancel()){
                dialog.dismiss();
            }
        }catch (Exception e){
            // A failure while dismissing is logged with its message and not rethrown.
            AbLogUtil.e("dismissSweetDialog",e.getMessage());
        }
    }
}
