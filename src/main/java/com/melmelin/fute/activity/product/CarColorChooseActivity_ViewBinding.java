/*
 * Connects CarColorChooseActivity's list, preview image and toggle fields to views in its layout,
 * and routes taps on the toggle and back button to the activity's click method. It keeps both
 * clickable views so that unbind can remove their listeners. Calling unbind clears the three
 * fields and drops the activity, and a second call throws.
 */
package com.melmelin.fute.activity.product;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melmelin.fute.R;

public class CarColorChooseActivity_ViewBinding implements Unbinder {
  private CarColorChooseActivity target;

  /**
   * Both views are kept only so unbind can detach their listeners; the back button has no field in
   * the activity.
   */
  private View ivSwichTwoView;

  private View ivBackView;

  @UiThread
  public CarColorChooseActivity_ViewBinding(CarColorChooseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarColorChooseActivity_ViewBinding(final CarColorChooseActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    // The toggle is looked up once and used for both the field and the click handler, so a missing
    // id fails with one message naming both.
    view = Utils.findRequiredView(source, R.id.iv_swich_two_three, "field 'ivSwichTwo' and method 'click'");
    target.ivSwichTwo = Utils.castView(view, R.id.iv_swich_two_three, "field 'ivSwichTwo'", ImageView.class);
    ivSwichTwoView = view;
    // The debouncing listener ignores rapid repeated taps before passing the view to click, which
    // tells the buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'click'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CarColorChooseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.ivImage = null;
    target.ivSwichTwo = null;

    // Removing the listeners stops a later tap from calling click on an activity whose fields are
    // already null.
    ivSwichTwoView.setOnClickListener(null);
    ivSwichTwoView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
