/*
 * Connects a MeFragment to its inflated layout. The constructor looks up five views by id, stores
 * them in the fragment's fields and gives four of them click listeners that forward to
 * onViewClicked. Those four views are also kept here so that unbind can detach their listeners.
 * unbind clears the fragment's view fields and may run only once.
 */
package com.fenvovio.jiekuan.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvovio.jiekuan.R;

public class MeFragment_ViewBinding implements Unbinder {
  private MeFragment target;

  private View customerClickView;

  private View feedbackClickView;

  private View settingClickView;

  private View outClickView;

  @UiThread
  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from source or the view has the wrong type,
    // so a layout change fails here at bind time rather than later as a null view.
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_customer, "field 'tvCustomer' and method 'onViewClicked'");
    target.tvCustomer = Utils.castView(view, R.id.tv_customer, "field 'tvCustomer'", TextView.class);
    customerClickView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap does not reach
    // onViewClicked twice, for example starting SettingActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_feedback, "field 'tvFeedback' and method 'onViewClicked'");
    target.tvFeedback = Utils.castView(view, R.id.tv_feedback, "field 'tvFeedback'", TextView.class);
    feedbackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting, "field 'tvSetting' and method 'onViewClicked'");
    target.tvSetting = Utils.castView(view, R.id.tv_setting, "field 'tvSetting'", TextView.class);
    settingClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_out, "field 'tvOut' and method 'onViewClicked'");
    target.tvOut = Utils.castView(view, R.id.tv_out, "field 'tvOut'", TextView.class);
    outClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MeFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of quietly clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhone = null;
    target.tvCustomer = null;
    target.tvFeedback = null;
    target.tvSetting = null;
    target.tvOut = null;

    // Each listener captures the fragment, so the listeners are removed to stop the views from
    // still reaching it after unbinding.
    customerClickView.setOnClickListener(null);
    customerClickView = null;
    feedbackClickView.setOnClickListener(null);
    feedbackClickView = null;
    settingClickView.setOnClickListener(null);
    settingClickView = null;
    outClickView.setOnClickListener(null);
    outClickView = null;
  }
}
