// Stand-in for ImmersionBar (com.gyf.barlibrary), which no registry here serves: only the members
// that this app calls.
package com.gyf.barlibrary;

import androidx.fragment.app.Fragment;

public class ImmersionBar {
    private final Fragment mFragment;
    private boolean mFitsSystemWindows;
    private int mStatusBarColorRes;

    private ImmersionBar(Fragment fragment) {
        mFragment = fragment;
    }

    public static ImmersionBar with(Fragment fragment) {
        return new ImmersionBar(fragment);
    }

    public ImmersionBar fitsSystemWindows(boolean fits) {
        mFitsSystemWindows = fits;
        return this;
    }

    public ImmersionBar statusBarColor(int colorRes) {
        mStatusBarColorRes = colorRes;
        return this;
    }

    public void init() {
        if (mStatusBarColorRes != 0) {
            mFragment.getActivity().getWindow().setStatusBarColor(mFragment.getResources().getColor(mStatusBarColorRes));
        }
        mFragment.getView().setFitsSystemWindows(mFitsSystemWindows);
    }
}
