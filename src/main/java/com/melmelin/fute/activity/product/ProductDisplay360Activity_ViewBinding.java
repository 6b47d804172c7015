/*
 * Wires ProductDisplay360Activity's views. It looks up nine views by id and assigns them to the
 * activity's fields. It also gives six views a click listener, and each of those listeners
 * forwards the tapped view to the activity's click method. Each clickable view is kept in its own
 * field so unbind can later detach its listener. Binding happens once, in the constructor. unbind
 * then nulls the activity's fields and the listeners, and it may run only once.
 */
package com.melmelin.fute.activity.product;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.crazysunj.cardslideview.CardViewPager;
import com.melmelin.fute.R;

public class ProductDisplay360Activity_ViewBinding implements Unbinder {
  private ProductDisplay360Activity target;

  /**
   * Holds this clickable view so unbind can remove its listener. The other View fields below do
   * the same for their own clickable views.
   */
  private View view2131296673;

  private View view2131296674;

  private View view2131296650;

  private View view2131296657;

  private View view2131296649;

  private View view2131296667;

  @UiThread
  public ProductDisplay360Activity_ViewBinding(ProductDisplay360Activity target) {
    // Uses the window's decor view as the lookup root, which covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductDisplay360Activity_ViewBinding(final ProductDisplay360Activity target,
      View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing from the layout or the view has another type.
    // A layout change that drops one of these ids therefore fails at bind time rather than later.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    // Looked up as a plain View first, so the same instance can be both cast into the field and
    // given the click listener.
    view = Utils.findRequiredView(source, R.id.iv_swich, "field 'ivSwich' and method 'click'");
    target.ivSwich = Utils.castView(view, R.id.iv_swich, "field 'ivSwich'", ImageView.class);
    view2131296673 = view;
    // The debouncing listener ignores repeated clicks in quick succession, so a double tap reaches
    // click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_swich_two_three, "field 'ivSwichTwoThree' and method 'click'");
    target.ivSwichTwoThree = Utils.castView(view, R.id.iv_swich_two_three, "field 'ivSwichTwoThree'", ImageView.class);
    view2131296674 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.container = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'container'", RelativeLayout.class);
    target.llContrast = Utils.findRequiredViewAsType(source, R.id.ll_contrast, "field 'llContrast'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", CardViewPager.class);
    target.constraintLayout = Utils.findRequiredViewAsType(source, R.id.cl_image_card, "field 'constraintLayout'", ConstraintLayout.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.rl_image, "field 'relativeLayout'", RelativeLayout.class);
    // The last four clickable views are bound only for their click, and the activity keeps no
    // field for them.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'click'");
    view2131296650 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_contrast, "method 'click'");
    view2131296657 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_allocation_contrast, "method 'click'");
    view2131296649 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_main_car_model, "method 'click'");
    view2131296667 = view;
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
    ProductDisplay360Activity target = this.target;
    // Guards against a second unbind, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.ivSwich = null;
    target.ivSwichTwoThree = null;
    target.container = null;
    target.llContrast = null;
    target.mRecyclerView = null;
    target.viewPager = null;
    target.constraintLayout = null;
    target.relativeLayout = null;

    // Listeners are removed as well as the references dropped, so these views can no longer call
    // back into the activity.
    view2131296673.setOnClickListener(null);
    view2131296673 = null;
    view2131296674.setOnClickListener(null);
    view2131296674 = null;
    view2131296650.setOnClickListener(null);
    view2131296650 = null;
    view2131296657.setOnClickListener(null);
    view2131296657 = null;
    view2131296649.setOnClickListener(null);
    view2131296649 = null;
    view2131296667.setOnClickListener(null);
    view2131296667 = null;
  }
}
