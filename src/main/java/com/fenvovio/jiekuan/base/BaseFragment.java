/*
 * Base of the tab fragments. The context is kept from onAttach for startActivity and showToast.
 * EventBus registration spans onCreate to onDestroy for classes with BindEventBus, and ButterKnife
 * bindings span onCreateView to onDestroyView. Because the view can be destroyed and rebuilt while
 * the fragment lives, initView, initData and initEvents run again for each new view.
 */
package com.fenvovio.jiekuan.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.fenvovio.jiekuan.eventbus.BindEventBus;

import org.greenrobot.eventbus.EventBus;

/**
 * Inflates setLayout, binds it, and calls initView, initData and initEvents in that order.
 */
public abstract class BaseFragment extends Fragment {
    /**
     * Null until onAttach; the helpers below assume the fragment is attached.
     */
    protected Context mContext;
    private Unbinder mUnbinder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getClass().isAnnotationPresent(BindEventBus.class)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(setLayout(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        initView(view);
        initData();
        initEvents();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the view exists, so an override can apply status bar settings to it.
        initImmersionBar();
    }

    protected abstract int setLayout();

    protected abstract void initView(View view);

    protected abstract void initData();

    protected abstract void initEvents();

    /**
     * Status-bar settings of the fragment; none by default.
     */
    public void initImmersionBar() {
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(mContext, cls));
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        startActivity(new Intent(mContext, cls).putExtras(bundle));
    }

    protected void showToast(String message) {
        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings of the destroyed view; the next onCreateView binds again.
        mUnbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (getClass().isAnnotationPresent(BindEventBus.class)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
