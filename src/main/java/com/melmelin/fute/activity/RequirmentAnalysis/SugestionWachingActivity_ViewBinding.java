/*
 * Connects SugestionWachingActivity's annotated fields and its confirm handler to views in a
 * layout, and releases them again. The constructor looks up each tile and label by id and assigns
 * it to the matching activity field. It then attaches a debouncing click listener to the confirm
 * view that calls queding. unbind clears those same fields and the listener, and may be called
 * only once.
 */
package com.melmelin.fute.activity.RequirmentAnalysis;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melmelin.fute.R;

public class SugestionWachingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind uses null here to detect a second call.
   */
  private SugestionWachingActivity target;

  /**
   * Kept so that unbind can detach the listener set on it.
   */
  private View quedingView;

  @UiThread
  public SugestionWachingActivity_ViewBinding(SugestionWachingActivity target) {
    // Uses the window's decor view as the search root, so the activity's content layout must
    // already be set or the required lookups will fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SugestionWachingActivity_ViewBinding(final SugestionWachingActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has another type. The quoted text names
    // the field in that error.
    target.rela_pinpai = Utils.findRequiredViewAsType(source, R.id.rela_pinpai, "field 'rela_pinpai'", RelativeLayout.class);
    target.rela_dongli = Utils.findRequiredViewAsType(source, R.id.rela_dongli, "field 'rela_dongli'", RelativeLayout.class);
    target.rela_kongjian = Utils.findRequiredViewAsType(source, R.id.rela_kongjian, "field 'rela_kongjian'", RelativeLayout.class);
    target.rela_youhao = Utils.findRequiredViewAsType(source, R.id.rela_youhao, "field 'rela_youhao'", RelativeLayout.class);
    target.rela_waiguan = Utils.findRequiredViewAsType(source, R.id.rela_waiguan, "field 'rela_waiguan'", RelativeLayout.class);
    target.rela_caokong = Utils.findRequiredViewAsType(source, R.id.rela_caokong, "field 'rela_caokong'", RelativeLayout.class);
    target.rela_shushi = Utils.findRequiredViewAsType(source, R.id.rela_shushi, "field 'rela_shushi'", RelativeLayout.class);
    target.rela_pinzhi = Utils.findRequiredViewAsType(source, R.id.rela_pinzhi, "field 'rela_pinzhi'", RelativeLayout.class);
    target.text_pinpai = Utils.findRequiredViewAsType(source, R.id.text_pinpai, "field 'text_pinpai'", TextView.class);
    target.text_dongli = Utils.findRequiredViewAsType(source, R.id.text_dongli, "field 'text_dongli'", TextView.class);
    target.text_kongjian = Utils.findRequiredViewAsType(source, R.id.text_kongjian, "field 'text_kongjian'", TextView.class);
    target.text_youhao = Utils.findRequiredViewAsType(source, R.id.text_youhao, "field 'text_youhao'", TextView.class);
    target.text_waiguan = Utils.findRequiredViewAsType(source, R.id.text_waiguan, "field 'text_waiguan'", TextView.class);
    target.text_caokong = Utils.findRequiredViewAsType(source, R.id.text_caokong, "field 'text_caokong'", TextView.class);
    target.text_shushi = Utils.findRequiredViewAsType(source, R.id.text_shushi, "field 'text_shushi'", TextView.class);
    target.text_pinzhi = Utils.findRequiredViewAsType(source, R.id.text_pinzhi, "field 'text_pinzhi'", TextView.class);
    // Only the confirm view gets a listener here. The tiles are wired by the activity itself in
    // init.
    view = Utils.findRequiredView(source, R.id.queding, "method 'queding'");
    quedingView = view;
    // DebouncingOnClickListener ignores a click that follows another too closely, so a rapid
    // double tap on confirm does not call queding twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.queding();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SugestionWachingActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rela_pinpai = null;
    target.rela_dongli = null;
    target.rela_kongjian = null;
    target.rela_youhao = null;
    target.rela_waiguan = null;
    target.rela_caokong = null;
    target.rela_shushi = null;
    target.rela_pinzhi = null;
    target.text_pinpai = null;
    target.text_dongli = null;
    target.text_kongjian = null;
    target.text_youhao = null;
    target.text_waiguan = null;
    target.text_caokong = null;
    target.text_shushi = null;
    target.text_pinzhi = null;

    // Detaching the listener drops its reference to target, so the view no longer holds the
    // activity.
    quedingView.setOnClickListener(null);
    quedingView = null;
  }
}
