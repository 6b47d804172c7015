/*
 * Fills ClassCardActivity's four view fields by looking up their ids under a root view, and clears
 * them again in unbind. The one-argument constructor uses the window's decor view as the root, so
 * it must run after setContentView.
 */
package com.melmelin.fute.activity.xiaoshou;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melmelin.fute.R;

public class ClassCardActivity_ViewBinding implements Unbinder {
  private ClassCardActivity target;

  @UiThread
  public ClassCardActivity_ViewBinding(ClassCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassCardActivity_ViewBinding(ClassCardActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type. The quoted text names
    // the field in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.activity_class_card_reyclerview, "field 'recyclerView'", RecyclerView.class);
    target.timetxt = Utils.findRequiredViewAsType(source, R.id.activity_class_card_timetxt, "field 'timetxt'", TextView.class);
    target.leftimg = Utils.findRequiredViewAsType(source, R.id.activity_class_card_left, "field 'leftimg'", LinearLayout.class);
    target.rightimg = Utils.findRequiredViewAsType(source, R.id.activity_class_card_right, "field 'rightimg'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassCardActivity target = this.target;
    // A second unbind fails here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.timetxt = null;
    target.leftimg = null;
    target.rightimg = null;
  }
}
