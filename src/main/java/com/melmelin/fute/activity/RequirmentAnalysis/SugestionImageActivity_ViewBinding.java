/*
 * Connects `SugestionImageActivity`'s single card pager field to the view with id `viewpager` and
 * clears it on `unbind`, which may run only once.
 */
package com.melmelin.fute.activity.RequirmentAnalysis;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.crazysunj.cardslideview.CardViewPager;
import com.melmelin.fute.R;

public class SugestionImageActivity_ViewBinding implements Unbinder {
  private SugestionImageActivity target;

  @UiThread
  public SugestionImageActivity_ViewBinding(SugestionImageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SugestionImageActivity_ViewBinding(SugestionImageActivity target, View source) {
    this.target = target;

    // Binding requires a view with this id, of type `CardViewPager`, under the root; the field is
    // null again after `unbind`.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", CardViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SugestionImageActivity target = this.target;
    // A second `unbind` finds no target and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
  }
}
