/*
 * Shows the security settings screen, with a logout entry and two protocol links that are all
 * handled in onViewClicked. Logout takes two steps: the click opens LogoutPop, and the pop calls
 * back logout() through the listener set in initData. logout() marks the user as logged out,
 * empties the cached user data, finishes every activity and opens the login screen. mLogoutPop is
 * created in initData, and the logout click uses it directly.
 */
package com.fenvovio.jiekuan.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenvovio.jiekuan.R;
import com.fenvovio.jiekuan.base.BaseActivity;
import com.fenvovio.jiekuan.baseapp.AppManager;
import com.fenvovio.jiekuan.utils.SharedPreferencesUtil;
import com.fenvovio.jiekuan.view.LogoutPop;

public class SettingActivity extends BaseActivity implements LogoutPop.LogoutListener {
    @BindView(R.id.tv_set_logout)
    TextView tvOutLogin;
    private LogoutPop mLogoutPop;

    @Override
    public int setLayout() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView() {
        setTitle("安全设置");
        showBack();
    }

    @Override
    protected void initData() {
        mLogoutPop = new LogoutPop(this);
        mLogoutPop.setLogoutListener(this);
    }

    @Override
    public void logout() {
        if (mLogoutPop.isShowing() || mLogoutPop != null) {
            mLogoutPop.dismiss();
            mLogoutPop = null;
        }
        // SplashActivity routes to the main screen only on user_status 10001, so storing 10002
        // sends the next launch to the login screen.
        SharedPreferencesUtil.getInstance(this).putDataInt("user_status", 10002);//退出登录
        SharedPreferences sharedPreferences = getSharedPreferences("config", MODE_PRIVATE);
        // Only the config preference file is emptied. The isFirstIn flag is kept in the separate
        // user_data file, so a later launch is not treated as the first one.
        sharedPreferences.edit().clear().apply();     //清空用户信息缓存
        // Every activity tracked by AppManager is finished before the login screen starts, so the
        // old screens are not left beneath it.
        AppManager.getAppManager().finishAllActivity();
        startActivity(RegisterAndLoginActivity.class);
    }

    @Override
    protected void setListener() {
    }

    @Override
    protected boolean fitWindow() {
        return true;
    }

    @OnClick({R.id.tv_set_logout, R.id.tv_protocol1, R.id.tv_protocol2})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.tv_set_logout:
                mLogoutPop.showPopupWindow();
                break;
            case R.id.tv_protocol1:
                // The two protocol cases differ only in the title and code extras they put on the
                // intent for ProtocolActivity.
                intent = new Intent();
                intent.putExtra("protocol_title", "《注册协议》");
                intent.putExtra("protocol", "41");
                intent.setClass(this, ProtocolActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_protocol2:
                intent = new Intent();
                intent.putExtra("protocol_title", "《隐私保护政策》");
                intent.putExtra("protocol", "40");
                intent.setClass(this, ProtocolActivity.class);
                startActivity(intent);
                break;
            default:
        }
    }

}
