/*
 * Agreement screen. The title comes from the "protocol_title" extra, and the text comes from
 * getSystemMsg, which is asked for the "protocol" extra as its id with type and status both "1". A
 * success code puts the system content in the text view. Any other reply, or a failed request,
 * puts the network error text there instead.
 */
package com.fenvovio.jiekuan.activity;

import android.widget.TextView;

import com.fenvovio.jiekuan.R;
import com.fenvovio.jiekuan.base.BaseActivity;
import com.fenvovio.jiekuan.entity.BaseSuccessEntity;
import com.fenvovio.jiekuan.entity.SystemMsgEntity;
import com.fenvovio.jiekuan.net.HttpManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows the agreement whose system message id is the "protocol" extra.
 */
public class ProtocolActivity extends BaseActivity {
    @Override
    public int setLayout() {
        return R.layout.activity_protocol;
    }

    @Override
    protected void initView() {
        setTitle(getIntent().getStringExtra("protocol_title"));
        showBack();
    }

    @Override
    protected void initData() {
        // Looked up before the request, so both callbacks write to the same view.
        TextView tvContent = findViewById(R.id.tv_content);
        HttpManager.getInstance().getApi().getSystemMsg(getIntent().getStringExtra("protocol"), "1", "1").enqueue(new Callback<BaseSuccessEntity<SystemMsgEntity>>() {
            @Override
            public void onResponse(Call<BaseSuccessEntity<SystemMsgEntity>> call, Response<BaseSuccessEntity<SystemMsgEntity>> response) {
                BaseSuccessEntity<SystemMsgEntity> body = response.body();
                if (body != null && body.getCode() == 1) {
                    tvContent.setText(body.getData().getSystem_content());
                } else {
                    // Sends a bad reply to onFailure, so both cases show the same error text.
                    onFailure(call, null);
                }
            }

            @Override
            public void onFailure(Call<BaseSuccessEntity<SystemMsgEntity>> call, Throwable t) {
                tvContent.setText(R.string.text_network_error);
            }
        });
    }

    @Override
    protected void setListener() {
    }
}
