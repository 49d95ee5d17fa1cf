package com.example.administrator.yao.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.ArrayList;

/**
 * Pager adapter over the doctor and health pages; same job as MainFragmentAdapter.
 */
public class HospitalFragmentAdapter extends MainFragmentAdapter {

    public HospitalFragmentAdapter(FragmentManager fm, ArrayList<Fragment> list) {
        // Adds nothing of its own; the list is passed on unchanged.
        super(fm, list);
    }
}
