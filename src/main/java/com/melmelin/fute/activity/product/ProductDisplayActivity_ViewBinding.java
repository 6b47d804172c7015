/*
 * ButterKnife binding for ProductDisplayActivity: the constructor stores the RecyclerView found at
 * R.id.recycler_view, under the given root or by default the decor view, in mRecyclerView, and
 * unbind releases it.
 */
package com.melmelin.fute.activity.product;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melmelin.fute.R;

/**
 * Binds the activity's view field by id; the lookup is required, so a missing id throws.
 */
public class ProductDisplayActivity_ViewBinding implements Unbinder {
  private ProductDisplayActivity target;

  @UiThread
  public ProductDisplayActivity_ViewBinding(ProductDisplayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductDisplayActivity_ViewBinding(ProductDisplayActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductDisplayActivity target = this.target;
    // Because the target is cleared on the first call, a repeated unbind throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
