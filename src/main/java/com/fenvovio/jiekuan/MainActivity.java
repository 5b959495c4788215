/*
 * Hosts three fragments in one container and switches among them with the tab bar. initView adds
 * all three at once and shows the first, and each tab's click calls showTab with its index.
 * showTab marks that tab view selected, shows the matching fragment and hides the rest. TAB_IDS
 * and mFragments are matched by index, so a tab and its fragment must sit at the same position.
 */
package com.fenvovio.jiekuan;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.fenvovio.jiekuan.base.BaseActivity;
import com.fenvovio.jiekuan.fragment.MeFragment;
import com.fenvovio.jiekuan.fragment.NBorrowFragment;
import com.fenvovio.jiekuan.fragment.NHomeFragment;

/**
 * The three tabs: home, borrow and me.
 */
public class MainActivity extends BaseActivity {
    private static final int[] TAB_IDS = {R.id.tv_tab_home, R.id.tv_tab_borrow, R.id.tv_tab_me};
    private final Fragment[] mFragments = {new NHomeFragment(), new NBorrowFragment(), new MeFragment()};

    @Override
    public int setLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        hideTitle();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : mFragments) {
            transaction.add(R.id.fl_main, fragment);
        }
        // commitNow runs the adds at once, so the show and hide calls in showTab find the
        // fragments already added.
        transaction.commitNow();
        showTab(0);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void setListener() {
        for (int i = 0; i < TAB_IDS.length; i++) {
            // A copy of i, because the lambda needs an effectively final value.
            int tab = i;
            findViewById(TAB_IDS[i]).setOnClickListener(v -> showTab(tab));
        }
    }

    private void showTab(int tab) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < mFragments.length; i++) {
            findViewById(TAB_IDS[i]).setSelected(i == tab);
            if (i == tab) {
                transaction.show(mFragments[i]);
            } else {
                transaction.hide(mFragments[i]);
            }
        }
        transaction.commitNow();
    }
}
