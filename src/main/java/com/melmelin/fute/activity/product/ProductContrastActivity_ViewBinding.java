/*
 * Looks up the expandable list by id and stores it in ProductContrastActivity's field, then clears
 * that reference on unbind.
 */
package com.melmelin.fute.activity.product;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melmelin.fute.R;

public class ProductContrastActivity_ViewBinding implements Unbinder {
  private ProductContrastActivity target;

  @UiThread
  public ProductContrastActivity_ViewBinding(ProductContrastActivity target) {
    // Uses the window's decor view as the root, so the lookup searches the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductContrastActivity_ViewBinding(ProductContrastActivity target, View source) {
    this.target = target;

    target.expandableListView = Utils.findRequiredViewAsType(source, R.id.expandable_listview, "field 'expandableListView'", ExpandableListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductContrastActivity target = this.target;
    // A second unbind call fails here because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.expandableListView = null;
  }
}
