/*
 * Declares what a wheel widget asks of its data source: an item count, views for items and for the
 * empty item inside a parent, and registration of data-change observers.
 */
package com.example.administrator.yao.choosecitywidget.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

public interface WheelViewAdapter {


    int getItemsCount();
    View getEmptyItem(View convertView,ViewGroup parent);
    View getItem(int index, View convertView,ViewGroup parent);
    void registerDataSetObserver(DataSetObserver observer);
    void unregisterDataSetObserver(DataSetObserver observer);
}
