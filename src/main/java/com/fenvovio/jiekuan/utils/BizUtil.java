/*
 * Business helpers that mask part of a string with stars and fetch the customer-service text from
 * the server to toast it. The fetch is asynchronous. Its callback arrives on the main thread
 * through HttpManager's executor, so the toasts are shown straight from it.
 */
package com.fenvovio.jiekuan.utils;

import android.content.Context;
import android.widget.Toast;

import com.fenvovio.jiekuan.R;
import com.fenvovio.jiekuan.entity.BaseSuccessEntity;
import com.fenvovio.jiekuan.entity.SystemMsgEntity;
import com.fenvovio.jiekuan.net.HttpManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BizUtil {
    /**
     * System message id passed as the first argument of getSystemMsg; MeTest expects it as id=39
     * in the query.
     */
    private static final String CUSTOMER_SERVICE_ID = "39";

    /**
     * Replaces the characters from start up to end with stars: 13800000001, 3, 7 gives 138****0001.
     */
    public static String getStarString(String content, int start, int end) {
        // A null string, or one shorter than end, comes back unchanged: a 5-character string with
        // end 7 is returned as it is, so substring(end) never runs past the string.
        if (content == null || content.length() < end) {
            return content;
        }
        StringBuilder stars = new StringBuilder();
        // One star per masked character, end minus start in all: with 3 and 7 that is four.
        for (int i = start; i < end; i++) {
            stars.append('*');
        }
        return content.substring(0, start) + stars + content.substring(end);
    }

    /**
     * Fetches the customer-service contact from the server and shows it.
     */
    public static void getSystemConfigByType(Context context) {
        // The two "1" arguments reach the server as type=1&status=1, as MeTest checks.
        HttpManager.getInstance().getApi().getSystemMsg(CUSTOMER_SERVICE_ID, "1", "1").enqueue(new Callback<BaseSuccessEntity<SystemMsgEntity>>() {
            @Override
            public void onResponse(Call<BaseSuccessEntity<SystemMsgEntity>> call, Response<BaseSuccessEntity<SystemMsgEntity>> response) {
                BaseSuccessEntity<SystemMsgEntity> body = response.body();
                // Only code 1 counts as success. A missing body, as on an HTTP error status, or
                // any other code falls through to the same error toast as a failed call.
                if (body != null && body.getCode() == 1) {
                    Toast.makeText(context, body.getData().getSystem_content(), Toast.LENGTH_LONG).show();
                } else {
                    // onFailure ignores its throwable, so passing null here just reuses the
                    // network-error toast.
                    onFailure(call, null);
                }
            }

            @Override
            public void onFailure(Call<BaseSuccessEntity<SystemMsgEntity>> call, Throwable t) {
                Toast.makeText(context, R.string.text_network_error, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
