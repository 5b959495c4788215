/*
 * Connects NHomeFragment's annotated fields and click handler to the views of an inflated layout,
 * and later releases them. The constructor looks up each id in source and fails with the given
 * description if a view is missing or of the wrong type. It stores each view into the matching
 * fragment field. For the five clickable views it installs a debouncing listener that forwards to
 * onViewClicked, and keeps those views here so unbind can detach the listeners.
 */
package com.fenvovio.jiekuan.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvovio.jiekuan.R;
import com.sunfusheng.marqueeview.MarqueeView;

public class NHomeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which lets a second unbind call be detected.
   */
  private NHomeFragment target;

  /**
   * Kept only so unbind can remove the click listeners after the fragment's fields are cleared.
   */
  private View tvRecView;
  private View tvNewView;
  private View tvSmallView;
  private View rlProduct1stView;
  private View tvLowView;

  @UiThread
  public NHomeFragment_ViewBinding(final NHomeFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: found untyped first, cast into the fragment field, then
    // given its listener.
    View view;
    target.mMarqueeView = Utils.findRequiredViewAsType(source, R.id.marquee_view, "field 'mMarqueeView'", MarqueeView.class);
    target.nRv = Utils.findRequiredViewAsType(source, R.id.n_rv, "field 'nRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_rec, "field 'tvRec' and method 'onViewClicked'");
    target.tvRec = Utils.castView(view, R.id.tv_rec, "field 'tvRec'", TextView.class);
    tvRecView = view;
    // DebouncingOnClickListener ignores a click that arrives while a previous one is still being
    // handled, so a rapid repeat tap does not run onViewClicked twice. The clicked view is passed
    // on so the switch in onViewClicked can tell the five apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_new, "field 'tvNew' and method 'onViewClicked'");
    target.tvNew = Utils.castView(view, R.id.tv_new, "field 'tvNew'", TextView.class);
    tvNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_small, "field 'tvSmall' and method 'onViewClicked'");
    target.tvSmall = Utils.castView(view, R.id.tv_small, "field 'tvSmall'", TextView.class);
    tvSmallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_product_1st, "field 'rlProduct1st' and method 'onViewClicked'");
    target.rlProduct1st = Utils.castView(view, R.id.rl_product_1st, "field 'rlProduct1st'", RelativeLayout.class);
    rlProduct1stView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views with no click handler are only looked up and cast into their fields.
    target.ivLogo1st = Utils.findRequiredViewAsType(source, R.id.iv_logo_1st, "field 'ivLogo1st'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_low, "field 'tvLow' and method 'onViewClicked'");
    target.tvLow = Utils.castView(view, R.id.tv_low, "field 'tvLow'", TextView.class);
    tvLowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvNoProduct = Utils.findRequiredViewAsType(source, R.id.tv_no_product, "field 'tvNoProduct'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NHomeFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these drops the fragment's references to the view tree.
    target.mMarqueeView = null;
    target.nRv = null;
    target.tvRec = null;
    target.tvNew = null;
    target.tvSmall = null;
    target.rlProduct1st = null;
    target.ivLogo1st = null;
    target.tvLow = null;
    target.tvNoProduct = null;

    // Listeners are removed through the views kept here, because the fragment's own fields are
    // already null at this point.
    tvRecView.setOnClickListener(null);
    tvRecView = null;
    tvNewView.setOnClickListener(null);
    tvNewView = null;
    tvSmallView.setOnClickListener(null);
    tvSmallView = null;
    rlProduct1stView.setOnClickListener(null);
    rlProduct1stView = null;
    tvLowView.setOnClickListener(null);
    tvLowView = null;
  }
}
