/*
 * ButterKnife binding for BrandIntroductionContentActivity: the constructor finds
 * R.id.recycler_view as a RecyclerView under the given root, by default the window's decor view,
 * and stores it in mRecyclerView. unbind clears both the binding's target and that field.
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
public class BrandIntroductionContentActivity_ViewBinding implements Unbinder {
  private BrandIntroductionContentActivity target;

  @UiThread
  public BrandIntroductionContentActivity_ViewBinding(BrandIntroductionContentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BrandIntroductionContentActivity_ViewBinding(BrandIntroductionContentActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrandIntroductionContentActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
