/*
 * Feedback screen. The submit button checks that the trimmed text is not empty, then posts it with
 * the stored member id. On a success code it shows a thank-you toast and closes the screen. Any
 * other reply, or a failed request, shows the network error toast and leaves the typed text in
 * place.
 */
package com.fenvovio.jiekuan.activity;

import android.widget.EditText;
import android.widget.Toast;

import com.fenvovio.jiekuan.R;
import com.fenvovio.jiekuan.base.BaseActivity;
import com.fenvovio.jiekuan.entity.BaseEntity;
import com.fenvovio.jiekuan.net.HttpManager;
import com.fenvovio.jiekuan.utils.ResUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sends the typed feedback with the member id, then thanks and closes.
 */
public class FeedbackActivity extends BaseActivity {
    @Override
    public int setLayout() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initView() {
        setTitle("意见反馈");
        showBack();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void setListener() {
        EditText etFeedback = findViewById(R.id.et_feedback);
        findViewById(R.id.tv_submit).setOnClickListener(v -> {
            // Trimming makes input that is only spaces count as empty.
            String content = etFeedback.getText().toString().trim();
            if (content.isEmpty()) {
                Toast.makeText(this, "请输入反馈内容", Toast.LENGTH_SHORT).show();
                return;
            }
            HttpManager.getInstance().getApi().feedback(ResUtils.getMemberId(this), content).enqueue(new Callback<BaseEntity<String>>() {
                @Override
                public void onResponse(Call<BaseEntity<String>> call, Response<BaseEntity<String>> response) {
                    BaseEntity<String> body = response.body();
                    // A code of 1 is the success code here; a null body or any other code is
                    // handled as a failure.
                    if (body != null && body.getCode() == 1) {
                        Toast.makeText(FeedbackActivity.this, "感谢您的反馈", Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        // Reuses onFailure with a null throwable, which onFailure ignores, so both
                        // error paths show the same toast.
                        onFailure(call, null);
                    }
                }

                @Override
                public void onFailure(Call<BaseEntity<String>> call, Throwable t) {
                    Toast.makeText(FeedbackActivity.this, R.string.text_network_error, Toast.LENGTH_SHORT).show();
                }
            });
        });
    }
}
