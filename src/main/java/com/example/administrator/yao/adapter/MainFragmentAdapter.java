package com.example.administrator.yao.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Pager adapter over a fixed list of fragments. getItem returns the list element itself, so the
 * caller can reach a live page through it.
 */
public class MainFragmentAdapter extends FragmentPagerAdapter {
    private ArrayList<Fragment> list;

    public MainFragmentAdapter(FragmentManager fm, ArrayList<Fragment> list) {
        super(fm);
        // The list is kept, not copied. Changing it later changes the pages, and needs
        // notifyDataSetChanged.
        this.list = list;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only for a position with no fragment already attached.
        return list.get(position);
    }

    @Override
    public int getCount() {
        return list.size();
    }
}
