package com.example.administrator.yao.choosecitywidget.wheel;

/**
 * This listener is notified when the wheel's current item index changes.
 */
public interface OnWheelChangedListener {
    /**
     * Callback method to be invoked when current item changed
     * @param wheel the wheel view whose state has changed
     * @param oldValue 改变之前的值
     * @param newValue 改变之后的值
     */
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
