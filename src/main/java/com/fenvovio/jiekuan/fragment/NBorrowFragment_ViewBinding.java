/*
 * Binds NBorrowFragment's RecyclerView from the inflated layout and throws if rv_loan is missing
 * or is not a RecyclerView. unbind clears that field once, and a second call throws an
 * IllegalStateException.
 */
package com.fenvovio.jiekuan.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvovio.jiekuan.R;

public class NBorrowFragment_ViewBinding implements Unbinder {
  private NBorrowFragment target;

  @UiThread
  public NBorrowFragment_ViewBinding(NBorrowFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_loan, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NBorrowFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the fragment's reference to the view, so the fragment no longer holds the unbound
    // layout.
    target.mRecyclerView = null;
  }
}
