/*
 * Shows the stored phone number and handles taps on four views: customer service, feedback,
 * settings and sign-out. MeFragment_ViewBinding fills the view fields and routes every click on
 * those four views to onViewClicked. The base fragment supplies mContext and inflates the layout
 * returned by setLayout.
 */
package com.fenvovio.jiekuan.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenvovio.jiekuan.R;
import com.fenvovio.jiekuan.activity.FeedbackActivity;
import com.fenvovio.jiekuan.activity.RegisterAndLoginActivity;
import com.fenvovio.jiekuan.activity.SettingActivity;
import com.fenvovio.jiekuan.base.BaseFragment;
import com.fenvovio.jiekuan.baseapp.AppManager;
import com.fenvovio.jiekuan.utils.BizUtil;
import com.fenvovio.jiekuan.utils.SharedPreferencesUtil;

public class MeFragment extends BaseFragment {


    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_customer)
    TextView tvCustomer;
    @BindView(R.id.tv_feedback)
    TextView tvFeedback;
    @BindView(R.id.tv_setting)
    TextView tvSetting;
    @BindView(R.id.tv_out)
    TextView tvOut;

    @Override
    protected int setLayout() {
        return R.layout.frg_n_me;
    }


    @Override
    protected void initView(View view) {
        // The number is read each time the view is built, so a number saved since then shows only
        // when the view is next created; the bounds 3 and 7 are passed unchanged to
        // BizUtil.getStarString.
        String phone = SharedPreferencesUtil.getInstance(mContext).getDataString("cellPhone");
        tvPhone.setText(BizUtil.getStarString(phone, 3, 7));
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvents() {

    }

    @OnClick({R.id.tv_customer, R.id.tv_feedback, R.id.tv_setting, R.id.tv_out})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_customer:
                // No navigation happens here; the whole customer-service action is left to
                // BizUtil.
                BizUtil.getSystemConfigByType(mContext);
                break;
            case R.id.tv_feedback:
                startActivity(FeedbackActivity.class);
                break;
            case R.id.tv_setting:
                startActivity(SettingActivity.class);
                break;
            case R.id.tv_out:
                // The sign-out steps run in order. The status value is written first, then the
                // whole config preferences file is cleared, then the open activities are finished.
                // The login screen starts last, so it is not among the activities that were
                // finished.
                SharedPreferencesUtil.getInstance(mContext).putDataInt("user_status", 10002);
                SharedPreferences userInfo = mContext.getSharedPreferences("config", Context.MODE_PRIVATE);
                userInfo.edit().clear().apply();
                AppManager.getAppManager().finishAllActivity();
                startActivity(RegisterAndLoginActivity.class);
                break;
        }
    }

}
