/*
 * Binds X5WebViewActivity's web view and loading progress bar fields to their ids, searched under
 * the activity's decor view unless a source view is given. Both views are required, so a layout
 * without either id, or with a view of another type there, fails at bind time. unbind nulls both
 * fields and the target, and a second unbind throws.
 */
package com.fenvovio.jiekuan.activity;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvovio.jiekuan.R;
import com.tencent.smtt.sdk.WebView;

public class X5WebViewActivity_ViewBinding implements Unbinder {
  private X5WebViewActivity target;

  @UiThread
  public X5WebViewActivity_ViewBinding(X5WebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public X5WebViewActivity_ViewBinding(X5WebViewActivity target, View source) {
    this.target = target;

    target.x5Web = Utils.findRequiredViewAsType(source, R.id.x5_web, "field 'x5Web'", WebView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.pb_web_loading, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    X5WebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.x5Web = null;
    target.mProgressBar = null;
  }
}
