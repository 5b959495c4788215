/*
 * Binds the login screen's views into RegisterAndLoginActivity's fields and routes clicks on six
 * views to its single onViewClicked handler, then undoes all of it in unbind. The one-argument
 * constructor searches the activity window's decor view, and the two-argument one searches any
 * given root. Each clicked view is also kept in its own field, so unbind can detach its listener
 * after the target fields are cleared. unbind works once per binding, and a second call throws.
 */
package com.fenvovio.jiekuan.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvovio.jiekuan.R;

public class RegisterAndLoginActivity_ViewBinding implements Unbinder {
  /**
   * Set to null at the start of unbind, so a null value marks this binding as already cleared.
   */
  private RegisterAndLoginActivity target;

  private View view7f090375;

  private View view7f0903f6;

  private View view7f090410;

  private View view7f090472;

  private View view7f090085;

  private View view7f0904f5;

  @UiThread
  public RegisterAndLoginActivity_ViewBinding(RegisterAndLoginActivity target) {
    // The decor view is the window's top-level view, so every id in the activity's layout can be
    // reached from it. The content view must already be set, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterAndLoginActivity_ViewBinding(final RegisterAndLoginActivity target, View source) {
    this.target = target;

    View view;
    // llLogin is bound to the id ll_register, so the field name and the layout id differ. Renaming
    // either side must keep this pairing.
    target.llLogin = Utils.findRequiredViewAsType(source, R.id.ll_register, "field 'llLogin'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_toast_text, "field 'tvTips' and method 'onViewClicked'");
    target.tvTips = Utils.castView(view, R.id.tv_toast_text, "field 'tvTips'", TextView.class);
    view7f0903f6 = view;
    // All six listeners call the same onViewClicked, which has to tell the views apart by id. Each
    // anonymous listener captures target, which is why unbind removes them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    view7f090472 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    view7f0904f5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'tvAgreement' and method 'onViewClicked'");
    target.tvAgreement = Utils.castView(view, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
    view7f090410 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_agree, "field 'ivAgree' and method 'onViewClicked'");
    target.ivAgree = Utils.castView(view, R.id.iv_agree, "field 'ivAgree'", ImageView.class);
    view7f090375 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_agree has a click method but no field on the activity, so only the view reference is
    // stored, for unbind to detach.
    view = Utils.findRequiredView(source, R.id.tv_agree, "method 'onViewClicked'");
    view7f090085 = view;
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
    // target is copied to a local and the field is nulled before anything else is cleared, so a
    // repeated call stops at the null check.
    RegisterAndLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llLogin = null;
    target.tvTips = null;
    target.etPhone = null;
    target.etCode = null;
    target.tvGetCode = null;
    target.tvLogin = null;
    target.tvAgreement = null;
    target.ivAgree = null;

    // Clearing the listeners drops the references from the views back to target through the
    // anonymous classes.
    view7f0903f6.setOnClickListener(null);
    view7f0903f6 = null;
    view7f090472.setOnClickListener(null);
    view7f090472 = null;
    view7f0904f5.setOnClickListener(null);
    view7f0904f5 = null;
    view7f090410.setOnClickListener(null);
    view7f090410 = null;
    view7f090375.setOnClickListener(null);
    view7f090375 = null;
    view7f090085.setOnClickListener(null);
    view7f090085 = null;
  }
}
