/*
 * Shows a full-screen popup from pop_protocol and reports the user's choice through two separate
 * listeners. Neither button dismisses the window or does anything itself, so closing it and acting
 * on the answer are both left to the caller. Each listener is read only when its button is tapped,
 * so it can be set after construction, and a later set replaces the earlier one for the next tap.
 */
package com.fenvovio.jiekuan.view;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.fenvovio.jiekuan.R;

/**
 * The consent window of the first launch: a short text with agree and disagree buttons.
 */
public class ProtocolPop extends PopupWindow {
    private final Activity mActivity;
    private OnAgreeClickListener mAgreeClickListener;
    private OnDisagreeClickListener mDisagreeClickListener;

    public ProtocolPop(Activity activity) {
        super(LayoutInflater.from(activity).inflate(R.layout.pop_protocol, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mActivity = activity;
        // The lambdas read the fields at click time rather than capturing them now, which is what
        // lets the setters below work after construction.
        getContentView().findViewById(R.id.tv_pop_agree).setOnClickListener(v -> mAgreeClickListener.onAgreeClick());
        getContentView().findViewById(R.id.tv_pop_disagree).setOnClickListener(v -> mDisagreeClickListener.onDisagreeClick());
    }

    public void showPopupWindow() {
        // Centred over the decor view at offset 0,0, with the same full-window size as LogoutPop.
        showAtLocation(mActivity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    public void setAgreeClickListener(OnAgreeClickListener listener) {
        mAgreeClickListener = listener;
    }

    public void setDisagreeClickListener(OnDisagreeClickListener listener) {
        mDisagreeClickListener = listener;
    }

    /**
     * Two single-method interfaces rather than one, so each button's handler can be passed as its
     * own lambda.
     */
    public interface OnAgreeClickListener {
        void onAgreeClick();
    }

    public interface OnDisagreeClickListener {
        void onDisagreeClick();
    }
}
