/*
 * Binds the activity's annotated view fields to views found by id under a root view, which is the
 * window's decor view by default. unbind clears those fields and the stored target, so the binding
 * can be released only once.
 */
package com.melmelin.fute.activity.xiaoshou;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melmelin.fute.R;
import com.melmelin.fute.utils.TipRadioButton;

import info.hoang8f.android.segmented.SegmentedGroup;

public class ZiContentActivity_ViewBinding implements Unbinder {
  private ZiContentActivity target;

  @UiThread
  public ZiContentActivity_ViewBinding(ZiContentActivity target) {
    // Uses the whole window as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZiContentActivity_ViewBinding(ZiContentActivity target, View source) {
    this.target = target;

    // Each lookup requires the view to exist with the given type. The quoted field name identifies
    // the field if a lookup fails.
    target.segmented2 = Utils.findRequiredViewAsType(source, R.id.segmented2, "field 'segmented2'", SegmentedGroup.class);
    target.button21 = Utils.findRequiredViewAsType(source, R.id.button21, "field 'button21'", TipRadioButton.class);
    target.button22 = Utils.findRequiredViewAsType(source, R.id.button22, "field 'button22'", TipRadioButton.class);
    target.button33 = Utils.findRequiredViewAsType(source, R.id.button33, "field 'button33'", TipRadioButton.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.txtgd = Utils.findRequiredViewAsType(source, R.id.activity_zi_content_gd, "field 'txtgd'", TextView.class);
    target.spingtxt = Utils.findRequiredViewAsType(source, R.id.activity_zi_content_sping, "field 'spingtxt'", TextView.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.spinner1_lin, "field 'relativeLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZiContentActivity target = this.target;
    // A second unbind throws, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so even a partial unbind counts as done.
    this.target = null;

    target.segmented2 = null;
    target.button21 = null;
    target.button22 = null;
    target.button33 = null;
    target.webview = null;
    target.txtgd = null;
    target.spingtxt = null;
    target.relativeLayout = null;
  }
}
