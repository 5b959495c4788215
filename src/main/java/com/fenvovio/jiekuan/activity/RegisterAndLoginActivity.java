/*
 * Login by phone and SMS code. Every click on the screen goes through onViewClicked, which reads
 * the phone field once and dispatches by view id. Requesting a code and logging in both pass
 * checkPhone first, and login also needs a code and the agreement tick. A successful login stores
 * the phone, the member id from the reply and a user status in shared preferences, then opens the
 * main screen and finishes. Every message, local or from the server, goes into the one tips view,
 * and a tap on it hides it.
 */
package com.fenvovio.jiekuan.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenvovio.jiekuan.MainActivity;
import com.fenvovio.jiekuan.R;
import com.fenvovio.jiekuan.base.BaseActivity;
import com.fenvovio.jiekuan.entity.BaseEntity;
import com.fenvovio.jiekuan.net.HttpManager;
import com.fenvovio.jiekuan.utils.SharedPreferencesUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegisterAndLoginActivity extends BaseActivity {
    @BindView(R.id.ll_register)
    RelativeLayout llLogin;
    @BindView(R.id.tv_toast_text)
    TextView tvTips;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    @BindView(R.id.iv_agree)
    ImageView ivAgree;

    @Override
    public int setLayout() {
        return R.layout.activity_register_login;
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
    }

    @OnClick({R.id.tv_toast_text, R.id.tv_get_code, R.id.tv_login, R.id.tv_agreement, R.id.iv_agree, R.id.tv_agree})
    public void onViewClicked(View view) {
        // Read on every click, though only the code and login cases use it.
        String phone = etPhone.getText().toString().trim();
        switch (view.getId()) {
            case R.id.tv_toast_text:
                tvTips.setVisibility(View.GONE);
                break;
            case R.id.tv_get_code:
                if (checkPhone(phone)) {
                    // The server's message is shown whatever its code, so both a sent code and a
                    // refusal end up in the tips view.
                    HttpManager.getInstance().getApi().sendCode(phone).enqueue(new TipsCallback() {
                        @Override
                        public void onResponse(Call<BaseEntity<String>> call, Response<BaseEntity<String>> response) {
                            showTips(response.body() == null ? getString(R.string.text_network_error) : response.body().getMessage());
                        }
                    });
                }
                break;
            case R.id.tv_login:
                login(phone);
                break;
            case R.id.tv_agreement:
                // Opens the agreement screen for system message id "41".
                Intent intent = new Intent(this, ProtocolActivity.class);
                intent.putExtra("protocol_title", "《注册协议》");
                intent.putExtra("protocol", "41");
                startActivity(intent);
                break;
            case R.id.iv_agree:
            case R.id.tv_agree:
                // The tick icon and its label toggle the same selected state, which login reads as
                // consent to the agreement.
                ivAgree.setSelected(!ivAgree.isSelected());
                break;
            default:
        }
    }

    private void login(String phone) {
        String code = etCode.getText().toString().trim();
        // Checks run in order and only the first failing one is shown: phone, then code, then the
        // agreement tick.
        if (!checkPhone(phone)) {
            return;
        }
        if (code.isEmpty()) {
            showTips("请输入验证码");
        } else if (!ivAgree.isSelected()) {
            showTips("请先阅读并同意《注册协议》");
        } else {
            // 393 goes as the channel field, as in the other requests of this app.
            HttpManager.getInstance().getApi().login(phone, code, 393).enqueue(new TipsCallback() {
                @Override
                public void onResponse(Call<BaseEntity<String>> call, Response<BaseEntity<String>> response) {
                    BaseEntity<String> body = response.body();
                    if (body != null && body.getCode() == 1) {
                        SharedPreferencesUtil preferences = SharedPreferencesUtil.getInstance(RegisterAndLoginActivity.this);
                        preferences.putDataString("cellPhone", phone);
                        // The reply's data string is the member id that later requests send as
                        // member_id.
                        preferences.putDataString("memberId", body.getData());
                        preferences.putDataInt("user_status", 10001);
                        startActivity(MainActivity.class);
                        finish();
                    } else {
                        showTips(body == null ? getString(R.string.text_network_error) : body.getMessage());
                    }
                }
            });
        }
    }

    private boolean checkPhone(String phone) {
        if (phone.isEmpty()) {
            showTips("请输入手机号");
        } else if (!phone.matches("^1\\d{10}$")) {
            showTips("手机号格式不正确");
        } else {
            return true;
        }
        return false;
    }

    /**
     * Sets the text and makes the tips view visible again after a tap has hidden it.
     */
    private void showTips(String tips) {
        tvTips.setText(tips);
        tvTips.setVisibility(View.VISIBLE);
    }

    /**
     * A request of this screen whose transport fails shows the network error.
     */
    private abstract class TipsCallback implements Callback<BaseEntity<String>> {
        @Override
        public void onFailure(Call<BaseEntity<String>> call, Throwable t) {
            showTips(getString(R.string.text_network_error));
        }
    }
}
