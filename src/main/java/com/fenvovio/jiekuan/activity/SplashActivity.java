/*
 * Runs the launch screen. It starts a system-message request, then waits half a second and either
 * shows the protocol consent pop or, if consent was stored earlier, decides where to go. Routing
 * goes through mHandler: isLogin posts GO_REGISTER or GO_MAIN two seconds later, and handleMessage
 * starts the matching activity and finishes this one through AppManager. Agreeing or disagreeing
 * in ProtocolPop stores is_agree and reports the choice to the server. Agreeing then continues
 * routing, and disagreeing closes the screen after one second.
 */
package com.fenvovio.jiekuan.activity;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import butterknife.BindView;

import com.fenvovio.jiekuan.MainActivity;
import com.fenvovio.jiekuan.R;
import com.fenvovio.jiekuan.base.BaseActivity;
import com.fenvovio.jiekuan.baseapp.AppManager;
import com.fenvovio.jiekuan.entity.BaseEntity;
import com.fenvovio.jiekuan.entity.BaseSuccessEntity;
import com.fenvovio.jiekuan.entity.SystemMsgEntity;
import com.fenvovio.jiekuan.net.HttpManager;
import com.fenvovio.jiekuan.utils.SharedPreferencesUtil;
import com.fenvovio.jiekuan.view.ProtocolPop;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashActivity extends BaseActivity implements ProtocolPop.OnDisagreeClickListener, ProtocolPop.OnAgreeClickListener {
    private static final int EVERY_TIME = 1000;
    private static final int GO_MAIN = 1001;
    private static final int GO_GUIDE = 1002;
    private static final int GO_REGISTER = 1003;
    /**
     * 2 × 1000 = 2000 ms is the wait before any route message runs. EVERY_TIME on its own is the
     * delay before the screen closes after a disagree.
     */
    private static final int TIME = EVERY_TIME * 2;

    private ProtocolPop mProtocolPop;

    private Handler mHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case GO_MAIN:
                    goMain();
                    break;
                case GO_GUIDE:
                    goGuide();
                    break;
                case GO_REGISTER:
                    goRegister();
                    break;
            }
            // A Handler.Callback that returns false lets the Handler's own handleMessage run too,
            // and the default one does nothing.
            return false;
        }
    });
    @BindView(R.id.iv_splash)
    ImageView iv_splash;

    @Override
    public int setLayout() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initView() {
        webControl();
        hideTitle();
        String isAgree = SharedPreferencesUtil.getInstance(this).getDataString("is_agree");


        mProtocolPop = new ProtocolPop(this);
        new Handler().postDelayed(() -> {
            // Both "" and "false" show the pop. Any other stored value counts as agreed and goes
            // straight to routing.
            if ("".equals(isAgree)) {
                mProtocolPop.showPopupWindow();
            } else if ("false".equals(isAgree)) {
                mProtocolPop.showPopupWindow();
            } else {
                isLogin();
            }
        }, 500);

        // The listeners are attached right after the delayed post is queued, so they are in place
        // before the pop can appear 500 ms later.
        mProtocolPop.setDisagreeClickListener(this);
        mProtocolPop.setAgreeClickListener(this);
    }

    private void goMain() {
        startActivity(MainActivity.class);
        AppManager.getAppManager().finishActivity();
    }

    private void goRegister() {
        startActivity(RegisterAndLoginActivity.class);
        AppManager.getAppManager().finishActivity();
    }

    private void goGuide() {
        startActivity(GuideActivity.class);
        AppManager.getAppManager().finishActivity();
    }

    private void isLogin() {
        //判断是否是第一次开启应用
        SharedPreferences preferences = getSharedPreferences("user_data", MODE_PRIVATE);
        // isFirstIn defaults to true when the key is absent, so a fresh install always goes to the
        // register screen after 2 s, whatever user_status holds. The flag is set to false by the
        // apply below.
        boolean isFirstOpen = preferences.getBoolean("isFirstIn", true);
        SharedPreferences.Editor editor = preferences.edit();
        if (isFirstOpen) {
            editor.putBoolean("isFirstIn", false);
            mHandler.sendEmptyMessageDelayed(GO_REGISTER, TIME);
        } else {
            int userStatus = SharedPreferencesUtil.getInstance(this).getDataInt("user_status");
            // Only 10001 routes to the main screen. Any other value, including the 10002 that
            // SettingActivity writes on logout, goes to the login screen.
            if (userStatus == 10001) {//登录状态
                mHandler.sendEmptyMessageDelayed(GO_MAIN, TIME);
            } else {   //未授权状态
                mHandler.sendEmptyMessageDelayed(GO_REGISTER, TIME);
            }
        }
        editor.apply();
    }

    @Override
    protected void initData() {

    }


    @Override
    protected void setListener() {

    }

    @Override
    public void onDisagreeClick() {
        // Storing "false" makes the next launch show the pop again, because initView treats
        // "false" the same as an unset value.
        SharedPreferencesUtil.getInstance(this).putDataString("is_agree", "false");

        isAgree(0);
        mProtocolPop.dismiss();
        mProtocolPop = null;
        // This path never calls isLogin, so no route message is posted. The screen just finishes
        // 1000 ms later.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                finish();
            }
        }, EVERY_TIME);//1s后关闭页面
    }


    @Override
    public void onAgreeClick() {
        SharedPreferencesUtil.getInstance(this).putDataString("is_agree", "true");

        isAgree(1);
        mProtocolPop.dismiss();
        mProtocolPop = null;
        // The pop is dismissed before routing starts, and isLogin then posts its route message for
        // 2 s later.
        isLogin();
    }

    @Override
    protected boolean fitWindow() {
        return false;
    }

    private void isAgree(int isagree) {
        // Sends 1 for agree and 0 for disagree with a fixed first argument. Both callbacks are
        // empty, so the reply and any failure are ignored, and routing never waits on this
        // request.
        HttpManager.getInstance().getApi().isAgree(393, isagree).enqueue(new Callback<BaseEntity<String>>() {
            @Override
            public void onResponse(Call<BaseEntity<String>> call, Response<BaseEntity<String>> response) {

            }

            @Override
            public void onFailure(Call<BaseEntity<String>> call, Throwable t) {

            }
        });
    }

    private void webControl() {
        HttpManager.getInstance().getApi().getSystemMsg("94", "1", "1").enqueue(new Callback<BaseSuccessEntity<SystemMsgEntity>>() {
            @Override
            public void onResponse(Call<BaseSuccessEntity<SystemMsgEntity>> call, Response<BaseSuccessEntity<SystemMsgEntity>> response) {
                BaseSuccessEntity<SystemMsgEntity> body = response.body();
                // Only a body with code 1 overwrites web_control with system_content. Failures and
                // other codes leave any value stored earlier.
                if (body != null && body.getCode() == 1) {
                    SystemMsgEntity data = body.getData();
                    SharedPreferencesUtil.getInstance(SplashActivity.this).putDataString("web_control", data.getSystem_content());
                }
            }

            @Override
            public void onFailure(Call<BaseSuccessEntity<SystemMsgEntity>> call, Throwable t) {

            }
        });
    }
}
