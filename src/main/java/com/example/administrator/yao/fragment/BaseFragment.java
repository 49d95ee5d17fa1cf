package com.example.administrator.yao.fragment;

import android.support.v4.app.Fragment;

import com.umeng.analytics.MobclickAgent;

/**
 * Base of the app's fragments. App turns off Umeng's activity tracking, so each fragment reports
 * itself as a page, named by its class.
 */
public class BaseFragment extends Fragment {

    @Override
    public void onResume() {
        super.onResume();
        // Pages are named by simple class name, so every subclass must be a class of its own;
        // onPageEnd in onPause closes each start.
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }
}
