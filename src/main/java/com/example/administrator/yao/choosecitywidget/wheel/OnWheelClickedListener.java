/*
 * Callback receiving the wheel and the index of its clicked item.
 */
package com.example.administrator.yao.choosecitywidget.wheel;

public interface OnWheelClickedListener {

    void onItemClicked(WheelView wheel, int itemIndex);
}
