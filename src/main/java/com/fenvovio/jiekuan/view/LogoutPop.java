/*
 * A full-screen popup built from pop_logout. Confirm hands control back to the caller through
 * LogoutListener, and cancel only dismisses the window. The caller shows it with showPopupWindow
 * centred over the activity passed to the constructor. The listener is read when confirm is
 * tapped, so setting it any time before that tap is enough.
 */
package com.fenvovio.jiekuan.view;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.fenvovio.jiekuan.R;

/**
 * Asks to confirm the logout: confirm calls the listener, cancel closes the window.
 */
public class LogoutPop extends PopupWindow {
    private final Activity mActivity;
    private LogoutListener mLogoutListener;

    public LogoutPop(Activity activity) {
        super(LayoutInflater.from(activity).inflate(R.layout.pop_logout, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mActivity = activity;
        // Confirm does not dismiss the window itself; closing it or finishing the screen is left
        // to the listener, and MeTest sees settings finish after confirm.
        getContentView().findViewById(R.id.tv_logout_confirm).setOnClickListener(v -> mLogoutListener.logout());
        getContentView().findViewById(R.id.tv_logout_cancel).setOnClickListener(v -> dismiss());
    }

    public void showPopupWindow() {
        // Anchored to the decor view with no offset, and sized match_parent both ways, so it
        // covers the activity's whole window.
        showAtLocation(mActivity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    public void setLogoutListener(LogoutListener logoutListener) {
        mLogoutListener = logoutListener;
    }

    public interface LogoutListener {
        void logout();
    }
}
