/*
 * Guide screen with no title bar. Its start button opens the register and login screen and
 * finishes this one, so going back from there does not return here.
 */
package com.fenvovio.jiekuan.activity;

import com.fenvovio.jiekuan.R;
import com.fenvovio.jiekuan.base.BaseActivity;

/**
 * Introduces the app; its start button leads to login.
 */
public class GuideActivity extends BaseActivity {
    @Override
    public int setLayout() {
        return R.layout.activity_guide;
    }

    @Override
    protected void initView() {
        hideTitle();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void setListener() {
        findViewById(R.id.tv_start).setOnClickListener(v -> {
            startActivity(RegisterAndLoginActivity.class);
            finish();
        });
    }
}
