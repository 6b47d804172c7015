/*
 * ButterKnife view binder that fills ProductContentActivity's listView field, using the window's
 * decor view as the root when no view is given. findRequiredViewAsType checks the id and type.
 * unbind sets the field to null and throws if it is called a second time.
 */
package com.melmelin.fute.activity.product;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melmelin.fute.R;

public class ProductContentActivity_ViewBinding implements Unbinder {
  private ProductContentActivity target;

  @UiThread
  public ProductContentActivity_ViewBinding(ProductContentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductContentActivity_ViewBinding(ProductContentActivity target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.expandable_listview, "field 'listView'", ExpandableListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductContentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
  }
}
