/*
 * Shows one web page in the X5 WebView, titled and addressed by the "name" and "url" extras, with
 * a progress bar, back navigation through the page history and file downloads. Each time a page
 * from the same origin as the opened url finishes loading, the page's getInfo JavaScript function
 * is called with the user's phone, member id and product id. A download first reports a count to
 * the server, then asks for storage permission and passes the link to DownloadServices only if
 * permission is granted. The WebView is destroyed together with the activity.
 */
package com.fenvovio.jiekuan.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;

import com.fenvovio.jiekuan.R;
import com.fenvovio.jiekuan.base.BaseActivity;
import com.fenvovio.jiekuan.entity.BaseEntity;
import com.fenvovio.jiekuan.net.DownloadServices;
import com.fenvovio.jiekuan.net.HttpManager;
import com.fenvovio.jiekuan.utils.ResUtils;
import com.fenvovio.jiekuan.utils.SharedPreferencesUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class X5WebViewActivity
        extends BaseActivity {
    private final static String TAG = "X5WebViewActivity";

    @BindView(R.id.x5_web)
    WebView x5Web;
    @BindView(R.id.pb_web_loading)
    ProgressBar mProgressBar;

    private int mPosition;
    private String url;
    private String name;
    private DownloadServices mDownloadServices;
    /**
     * Empty until initView reads them through ResUtils. These values, with productId, are the
     * arguments passed to getInfo.
     */
    private String phone = "";
    private String memberId = "";
    /**
     * Stays 0 when there are no extras, and Bundle.getInt also returns 0 when the key is missing.
     */
    private int productId = 0;

    @Override
    public int setLayout() {
        return R.layout.activity_x5web;
    }

    @Override
    protected void initView() {

        showBack();

        mDownloadServices = new DownloadServices(this);

        phone = ResUtils.getPhone(this);
        memberId = ResUtils.getMemberId(this);

        Bundle mBundle = getIntent().getExtras();
        // Without extras, url stays null and the title is not set, so initWebSetting loads no
        // page.
        if (null != mBundle) {
            name = mBundle.getString("name");
            url = mBundle.getString("url");
            setTitle(name);
            mPosition = mBundle.getInt("list_position");
            productId = mBundle.getInt("h5_product_id");
        }
        //配置webSetting信息
        initWebSetting();
    }

    private void initWebSetting() {
        WebSettings webSettings = x5Web.getSettings();
        webSettings.setJavaScriptEnabled(true);                 //支持与js交互,必须设置
        webSettings.setBlockNetworkImage(false);               //允许加载网络图片
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);// 支持通过JS打开新窗口
        webSettings.setAllowFileAccess(true);                   // 设置可以访问文件
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS); // 设置布局算法
        webSettings.setSupportZoom(true);                       //支持缩放
        webSettings.setBuiltInZoomControls(true);               // 设置内置的缩放控件
        webSettings.setUseWideViewPort(true);                   //自适应屏幕
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportMultipleWindows(true);// 支持多窗口
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);                  // 开启 DOM storage API 功能
        webSettings.setGeolocationEnabled(true);                  //启用地理定位
        webSettings.setAppCacheMaxSize(Long.MAX_VALUE);           //设置缓存大小
        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        // With LOAD_NO_CACHE, every load is fetched from the network instead of the cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setAllowContentAccess(true);
        webSettings.setLoadsImagesAutomatically(true);           //支持自动加载图片
        // The clients are attached before loadUrl, so the first page already gets progress updates
        // and the getInfo call.
        x5Web.setWebViewClient(new MyWebViewClient());
        x5Web.setWebChromeClient(new MyWebChromeClient());
        //加载需要显示的网页
        if (url != null) {
            x5Web.loadUrl(url);
        }
        //设置下载监听
        x5Web.setDownloadListener(new MyWebViewDownLoadListener());

    }

    /**
     * 统计下载次数
     */
    private void countDownload() {
        // The stored browse_id is sent as is, and both the reply and any failure are ignored.
        int id = SharedPreferencesUtil.getInstance(this).getDataInt("browse_id");
        HttpManager.getInstance().getApi().getDownload(id).enqueue(new Callback<BaseEntity<String>>() {
            @Override
            public void onResponse(Call<BaseEntity<String>> call, Response<BaseEntity<String>> response) {

            }

            @Override
            public void onFailure(Call<BaseEntity<String>> call, Throwable t) {

            }
        });
    }

    /**
     * Webview下载监听
     */
    private class MyWebViewDownLoadListener implements DownloadListener {
        @SuppressLint("CheckResult")
        @Override
        public void onDownloadStart(final String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            // The count is sent before permission is asked, so a download that is later denied is
            // still counted.
            countDownload();
            RxPermissions mRxPermissions = new RxPermissions(X5WebViewActivity.this);
            mRxPermissions
                    .request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE)
                    .subscribe(granted -> {
                        if (granted) {//开启
                            // url here is the download link given to onDownloadStart, which hides
                            // the activity's page url field.
                            mDownloadServices.down_file(url);
                        } else {
                            Toast.makeText(X5WebViewActivity.this, "存储权限未开启", Toast.LENGTH_SHORT).show();
                        }
                    });

        }
    }


    /**
     * webViewClient与webView进行交互
     */
    private class MyWebViewClient
            extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every link is loaded in this same WebView, and returning true marks the navigation
            // as handled here. The pages stack up in its history, so the back key can return
            // through them.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            Log.d(TAG, url);
            super.onLoadResource(view, url);
        }


        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            Log.i(TAG, "onReceivedError: ------->errorCode" + errorCode + ":" + description);

        }

        @Override
        public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError error) {
            super.onReceivedError(webView, webResourceRequest, error);
            Log.i(TAG, "onReceivedError: " + error.getDescription().toString());
        }

        @Override
        public void onReceivedSslError(final WebView webView, final SslErrorHandler sslErrorHandler, final SslError sslError) {
            // On any certificate error the load is cancelled, so the page never shows.
            if (sslErrorHandler != null) {
                // 证书校验失败时拒绝加载
                sslErrorHandler.cancel();
            }

        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView webView, String pageUrl) {
            super.onPageFinished(webView, pageUrl);
            // getInfo hands over the phone and member id: only pages of the opened url's origin get it
            if (x5Web != null && url != null && origin(pageUrl).equals(origin(url))) {
                x5Web.loadUrl("javascript:getInfo(" + phone + ", " + memberId + ", " + productId + ")");
            }
        }
    }


    private static String origin(String link) {
        Uri uri = Uri.parse(link);
        return uri.getScheme() + "://" + uri.getHost() + ":" + uri.getPort();
    }

    /**
     * WebChromeClient 进度
     */
    private class MyWebChromeClient
            extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView webView, int newProgress) {
            if (mProgressBar != null) {
                // At 100 the bar is hidden. Any lower value makes it visible again, so it
                // reappears when the next page starts loading.
                if (newProgress == 100) {
                    mProgressBar.setVisibility(View.GONE);
                } else {
                    if (mProgressBar.getVisibility() == View.GONE)

                        mProgressBar.setVisibility(View.VISIBLE);
                    mProgressBar.setProgress(newProgress);
                }
            }
            super.onProgressChanged(webView, newProgress);
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back first steps through the WebView history. Only on the first page does the key
            // fall through to the activity's default handling.
            if (x5Web != null && x5Web.canGoBack()) {
                x5Web.goBack();
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != x5Web) {
            // Destroys the WebView once the activity is gone, releasing the resources it holds.
            x5Web.destroy();
        }
    }

    @Override
    protected boolean fitWindow() {
        return true;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {

    }
}
