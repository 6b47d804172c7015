/*
 * Attaches IntelligenceSugestionActivity's view fields and its three tap handlers to views found
 * by id under a root view, and undoes both on unbind. The one-argument constructor uses the
 * window's decor view as root. The two type rows and the confirm view are kept in fields so unbind
 * can remove their listeners. Each listener is a DebouncingOnClickListener that calls the matching
 * handler on the activity. Calling unbind a second time throws.
 */
package com.melmelin.fute.activity.RequirmentAnalysis;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaygoo.widget.RangeSeekBar;
import com.melmelin.fute.R;

public class IntelligenceSugestionActivity_ViewBinding implements Unbinder {
  private IntelligenceSugestionActivity target;

  /**
   * This and the two fields below are kept only so unbind can detach their click listeners.
   */
  private View linCarriageView;

  private View linSuvView;

  private View quedingView;

  @UiThread
  public IntelligenceSugestionActivity_ViewBinding(IntelligenceSugestionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntelligenceSugestionActivity_ViewBinding(final IntelligenceSugestionActivity target,
      View source) {
    this.target = target;

    // Reused for each view that needs a click handler, whether or not it also fills a field.
    View view;
    target.choice_title = Utils.findRequiredViewAsType(source, R.id.choice_title, "field 'choice_title'", TextView.class);
    target.text_suv = Utils.findRequiredViewAsType(source, R.id.text_suv, "field 'text_suv'", TextView.class);
    target.text_carriage = Utils.findRequiredViewAsType(source, R.id.text_carriage, "field 'text_carriage'", TextView.class);
    target.img_carriage = Utils.findRequiredViewAsType(source, R.id.img_carriage, "field 'img_carriage'", ImageView.class);
    target.img_suv = Utils.findRequiredViewAsType(source, R.id.img_suv, "field 'img_suv'", ImageView.class);
    target.lin_chioce = Utils.findRequiredViewAsType(source, R.id.lin_chioce, "field 'lin_chioce'", LinearLayout.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'seekBar'", RangeSeekBar.class);
    // Looking the view up first and casting it after lets the same view fill rlCarriage and
    // receive the click listener; the description names both the field and the method that need
    // it.
    view = Utils.findRequiredView(source, R.id.lin_carriage, "field 'rlCarriage' and method 'carriageClick'");
    target.rlCarriage = Utils.castView(view, R.id.lin_carriage, "field 'rlCarriage'", RelativeLayout.class);
    linCarriageView = view;
    // DebouncingOnClickListener forwards a click to doClick while suppressing rapid repeats, so
    // one quick double tap does not run carriageClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.carriageClick();
      }
    });
    // Same pattern as the carriage row: the view fills rlSuv and also triggers suvClick.
    view = Utils.findRequiredView(source, R.id.lin_suv, "field 'rlSuv' and method 'suvClick'");
    target.rlSuv = Utils.castView(view, R.id.lin_suv, "field 'rlSuv'", RelativeLayout.class);
    linSuvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.suvClick();
      }
    });
    target.ivCarriage = Utils.findRequiredViewAsType(source, R.id.iv_carriage, "field 'ivCarriage'", ImageView.class);
    target.ivSuv = Utils.findRequiredViewAsType(source, R.id.iv_suv, "field 'ivSuv'", ImageView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    // The confirm view has a handler but no field, so it is looked up without a cast.
    view = Utils.findRequiredView(source, R.id.queding, "method 'chexingClick'");
    quedingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chexingClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IntelligenceSugestionActivity target = this.target;
    // Clearing target right after the check makes any later call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.choice_title = null;
    target.text_suv = null;
    target.text_carriage = null;
    target.img_carriage = null;
    target.img_suv = null;
    target.lin_chioce = null;
    target.seekBar = null;
    target.rlCarriage = null;
    target.rlSuv = null;
    target.ivCarriage = null;
    target.ivSuv = null;
    target.tv_money = null;

    // Removing the listeners stops taps on the kept views from reaching the activity after
    // unbinding.
    linCarriageView.setOnClickListener(null);
    linCarriageView = null;
    linSuvView.setOnClickListener(null);
    linSuvView = null;
    quedingView.setOnClickListener(null);
    quedingView = null;
  }
}
