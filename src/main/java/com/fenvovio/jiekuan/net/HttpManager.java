/*
 * Builds the single Retrofit client for the app's API on first use. It converts JSON with Gson and
 * runs every callback on the main thread, so callers can update views directly. BASE_URL is read
 * only inside the constructor, so it has to be set before the first getInstance call; AppTestBase
 * does that in its static initializer.
 */
package com.fenvovio.jiekuan.net;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class HttpManager {
    /**
     * The API server's address: the stub server of stubs/ on this machine, or a test's own server.
     */
    public static String BASE_URL = "http://localhost:8089/";

    private static HttpManager sInstance;
    private final ApiService mApi;

    private HttpManager() {
        // Posting callbacks through a main-looper Handler is why tests must idle that looper
        // before a server reply takes effect.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mApi = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(mainHandler::post)
                .build()
                .create(ApiService.class);
    }

    /**
     * Synchronized so that two threads calling first at the same moment cannot build two clients.
     */
    public static synchronized HttpManager getInstance() {
        if (sInstance == null) {
            sInstance = new HttpManager();
        }
        return sInstance;
    }

    public ApiService getApi() {
        return mApi;
    }
}
