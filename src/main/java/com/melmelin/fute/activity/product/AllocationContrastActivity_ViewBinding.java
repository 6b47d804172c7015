/*
 * Connects the activity's list field and its compare button to views found under a root view, and
 * undoes this once in unbind.
 */
package com.melmelin.fute.activity.product;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melmelin.fute.R;

public class AllocationContrastActivity_ViewBinding implements Unbinder {
  private AllocationContrastActivity target;

  /**
   * The button is kept so that unbind can detach its listener.
   */
  private View view2131296417;

  @UiThread
  public AllocationContrastActivity_ViewBinding(AllocationContrastActivity target) {
    // Looks the views up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllocationContrastActivity_ViewBinding(final AllocationContrastActivity target,
      View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing from the layout.
    target.expandableListView = Utils.findRequiredViewAsType(source, R.id.expandable_listview, "field 'expandableListView'", ExpandableListView.class);
    view = Utils.findRequiredView(source, R.id.btn_contrast, "method 'click'");
    view2131296417 = view;
    // The debouncing listener ignores rapid repeat taps before calling click().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AllocationContrastActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.expandableListView = null;

    view2131296417.setOnClickListener(null);
    view2131296417 = null;
  }
}
