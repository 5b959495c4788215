/*
 * Binds SettingActivity's logout text view into tvOutLogin and routes clicks on it and on the two
 * protocol links to onViewClicked. Each clicked view is stored in a field so that unbind can
 * detach its listener. unbind clears the field and the three listeners once, and calling it again
 * throws IllegalStateException.
 */
package com.fenvovio.jiekuan.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvovio.jiekuan.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View view7f090475;

  private View view7f09040a;

  private View view7f09040b;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_set_logout, "field 'tvOutLogin' and method 'onViewClicked'");
    target.tvOutLogin = Utils.castView(view, R.id.tv_set_logout, "field 'tvOutLogin'", TextView.class);
    view7f090475 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The protocol links have a click method but no field, so they are looked up as plain views
    // and never cast.
    view = Utils.findRequiredView(source, R.id.tv_protocol1, "method 'onViewClicked'");
    view7f09040a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_protocol2, "method 'onViewClicked'");
    view7f09040b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the views, so a repeated unbind fails at the null check above
    // rather than running on released state.
    this.target = null;

    target.tvOutLogin = null;

    view7f090475.setOnClickListener(null);
    view7f090475 = null;
    view7f09040a.setOnClickListener(null);
    view7f09040a = null;
    view7f09040b.setOnClickListener(null);
    view7f09040b = null;
  }
}
