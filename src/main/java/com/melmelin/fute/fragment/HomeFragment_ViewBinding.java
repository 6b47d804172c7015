/*
 * Connects three HomeFragment views to the fragment's click method. Each view is found in the
 * source view and given a debouncing listener that forwards the tap to click. The views are kept
 * in fields so unbind can detach the listeners and drop both the view references and the fragment
 * reference.
 */
package com.melmelin.fute.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melmelin.fute.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  private View zhinengjiashiView;
  private View chanpinzhanshiView;
  private View xiaoshouziliaokuView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.zhinengjiashi, "method 'click'");
    zhinengjiashiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.chanpinzhanshi, "method 'click'");
    chanpinzhanshiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.xiaoshouziliaoku, "method 'click'");
    xiaoshouziliaokuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A null target marks the bindings as already cleared, so calling unbind a second time throws
    // instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clearing each listener stops the views from keeping the fragment reachable after unbind.
    zhinengjiashiView.setOnClickListener(null);
    zhinengjiashiView = null;
    chanpinzhanshiView.setOnClickListener(null);
    chanpinzhanshiView = null;
    xiaoshouziliaokuView.setOnClickListener(null);
    xiaoshouziliaokuView = null;
  }
}
