/*
 * Base of every screen. onCreate wraps the subclass layout in a shared frame with a title bar and
 * binds the views. It then registers the screen with AppManager and, when the class carries
 * BindEventBus, with EventBus, before the subclass hooks run. onDestroy undoes both registrations.
 * Subclasses set the title through setTitle, which onTitleChanged copies into the bar, and they
 * can hide the bar or show a back button that finishes the screen.
 */
package com.fenvovio.jiekuan.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.fenvovio.jiekuan.R;
import com.fenvovio.jiekuan.baseapp.AppManager;
import com.fenvovio.jiekuan.eventbus.BindEventBus;

import org.greenrobot.eventbus.EventBus;

/**
 * Puts the screen's layout under the common title bar, binds it, and calls setLayout, initView,
 * initData and setListener in that order.
 */
public abstract class BaseActivity extends FragmentActivity {
    private View mTitleBar;
    private TextView mTvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        mTitleBar = findViewById(R.id.rl_title);
        mTvTitle = findViewById(R.id.tv_title);
        ViewGroup content = findViewById(R.id.fl_content);
        // The subclass layout must be inflated into fl_content before ButterKnife.bind, or its
        // views would not be found.
        getLayoutInflater().inflate(setLayout(), content);
        findViewById(R.id.ll_root).setFitsSystemWindows(fitWindow());
        ButterKnife.bind(this);
        AppManager.getAppManager().addActivity(this);
        if (getClass().isAnnotationPresent(BindEventBus.class)) {
            EventBus.getDefault().register(this);
        }
        // The hooks run last, so they can rely on bound views, the title view and both
        // registrations being in place.
        initView();
        initData();
        setListener();
    }

    public abstract int setLayout();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void setListener();

    /**
     * A subclass returns false here when the root should not fit system windows.
     */
    protected boolean fitWindow() {
        return true;
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        // mTvTitle is set in onCreate before the hooks run, so a setTitle call inside initView
        // reaches it.
        mTvTitle.setText(title);
    }

    protected void showBack() {
        View back = findViewById(R.id.tv_back);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(v -> finish());
    }

    protected void hideTitle() {
        mTitleBar.setVisibility(View.GONE);
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        startActivity(new Intent(this, cls).putExtras(bundle));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (getClass().isAnnotationPresent(BindEventBus.class)) {
            EventBus.getDefault().unregister(this);
        }
        AppManager.getAppManager().removeActivity(this);
    }
}
