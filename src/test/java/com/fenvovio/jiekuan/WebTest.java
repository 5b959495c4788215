package com.fenvovio.jiekuan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import com.fenvovio.jiekuan.activity.X5WebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

public class WebTest extends AppTestBase {
    private X5WebViewActivity page;
    private WebView web;
    private ShadowWebView shadowWeb;

    @Before
    public void open() {
        prefs.putDataString("cellPhone", "13800000001");
        prefs.putDataString("memberId", "1001");
        Intent intent = new Intent(app, X5WebViewActivity.class).putExtra("name", "P3")
                .putExtra("url", "http://h5.example/3").putExtra("h5_product_id", 3);
        page = Robolectric.buildActivity(X5WebViewActivity.class, intent).setup().get();
        web = (WebView) ((com.tencent.smtt.sdk.WebView) page.findViewById(R.id.x5_web)).getView();
        shadowWeb = shadowOf(web);
    }

    @Test
    public void pageLoadsWithTitleProgressAndGetInfo() {
        assertEquals("P3", text(page.getWindow().getDecorView(), R.id.tv_title));
        assertEquals("http://h5.example/3", shadowWeb.getLastLoadedUrl());
        View progress = page.findViewById(R.id.pb_web_loading);
        shadowWeb.getWebChromeClient().onProgressChanged(web, 40);
        assertEquals(View.VISIBLE, progress.getVisibility());
        shadowWeb.getWebChromeClient().onProgressChanged(web, 100);
        assertEquals(View.GONE, progress.getVisibility());
        shadowWeb.getWebViewClient().onPageFinished(web, "http://h5.example/3");
        assertEquals("javascript:getInfo(13800000001, 1001, 3)", shadowWeb.getLastLoadedUrl());
        shadowWeb.getWebViewClient().shouldOverrideUrlLoading(web, "http://other.example/");
        shadowWeb.getWebViewClient().onPageFinished(web, "http://other.example/");
        assertEquals("http://other.example/", shadowWeb.getLastLoadedUrl());
    }

    @Test
    public void linksLoadInPlaceBackGoesBackInHistoryAndSslErrorsCancel() {
        assertTrue(shadowWeb.getWebViewClient().shouldOverrideUrlLoading(web, "http://h5.example/next"));
        assertEquals("http://h5.example/next", shadowWeb.getLastLoadedUrl());

        shadowWeb.setCanGoBack(true);
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        assertTrue(page.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals(1, shadowWeb.getGoBackInvocations());
        assertFalse(page.isFinishing());
        shadowWeb.setCanGoBack(false);
        page.dispatchKeyEvent(back);
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(page.isFinishing());

        boolean[] cancelled = new boolean[1];
        SslErrorHandler handler = new SslErrorHandler() {
            @Override
            public void cancel() {
                cancelled[0] = true;
            }
        };
        shadowWeb.getWebViewClient().onReceivedSslError(web, handler, new SslError(SslError.SSL_UNTRUSTED, (SslCertificate) null, "https://h5.example"));
        assertTrue(cancelled[0]);
    }

    private void download() {
        prefs.putDataInt("browse_id", 7);
        reply("download", 1, "null");
        shadowWeb.getDownloadListener().onDownloadStart("http://h5.example/app.apk", "", "", "application/octet-stream", 1);
        assertEquals("browse_id=7", request("download"));
    }

    @Test
    public void downloadWithStoragePermissionQueuesTheFile() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        download();
        DownloadManager downloads = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(downloads).getRequestCount());
        assertEquals(Uri.parse("http://h5.example/app.apk"), shadowOf(shadowOf(downloads).getRequest(0)).getUri());
    }

    @Test
    public void downloadWithoutBothStoragePermissionsSaysSo() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        download();
        assertEquals("存储权限未开启", ShadowToast.getTextOfLatestToast());
        assertEquals(0, shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE)).getRequestCount());
    }
}
