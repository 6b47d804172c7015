/*
 * ButterKnife binding for ShowActivity: the constructor finds R.id.rv_view as a RecyclerView under
 * the given root, by default the window's decor view, and stores it in rvView; unbind sets rvView
 * to null.
 */
package com.melmelin.fute.activity.xiaoshou;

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
public class ShowActivity_ViewBinding implements Unbinder {
  private ShowActivity target;

  @UiThread
  public ShowActivity_ViewBinding(ShowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShowActivity_ViewBinding(ShowActivity target, View source) {
    this.target = target;

    target.rvView = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'rvView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowActivity target = this.target;
    // The target field doubles as the bound flag, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvView = null;
  }
}
