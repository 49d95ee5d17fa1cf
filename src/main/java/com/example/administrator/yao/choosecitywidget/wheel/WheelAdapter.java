package com.example.administrator.yao.choosecitywidget.wheel;

/**
 * This is a text-based wheel adapter. It differs from WheelViewAdapter, which returns views.
 */
public interface WheelAdapter {

    /**
     * return wheel view item count
     * @return the wheel view item count
     */
    public int getItemsCount();

    /**
     * return the wheel item text at the given index
     * @param index the item index
     * @return the wheel item text
     */
    public String getItem(int index);

    /**
     * return the maximum item length
     * @return the maximum item length
     */
    public int getMaximumLength();

}
