/*
 * Connects the nine view fields of BrandIntroductionActivity to views in its layout, and later
 * clears them. The one-argument constructor searches from the window's decor view and hands off to
 * the two-argument one, which finds each id and casts it to the field's type. unbind drops the
 * activity and sets every field to null so the views are released.
 */
package com.melmelin.fute.activity.product;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.crazysunj.cardslideview.CardViewPager;
import com.melmelin.fute.Custom.NoScrollWebView;
import com.melmelin.fute.R;

public class BrandIntroductionActivity_ViewBinding implements Unbinder {
  private BrandIntroductionActivity target;

  @UiThread
  public BrandIntroductionActivity_ViewBinding(BrandIntroductionActivity target) {
    // Searching from the decor view covers the whole content view, so this constructor only works
    // once the activity has set its layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BrandIntroductionActivity_ViewBinding(BrandIntroductionActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent or the view is not of
    // the given class, so a layout change fails here rather than as a later null.
    target.mCardViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mCardViewPager'", CardViewPager.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", NoScrollWebView.class);
    target.tvSedan = Utils.findRequiredViewAsType(source, R.id.tv_sedan, "field 'tvSedan'", TextView.class);
    target.tvSuv = Utils.findRequiredViewAsType(source, R.id.tv_suv, "field 'tvSuv'", TextView.class);
    // viewSedan and viewSuv are cast to TextView, so the views with these ids must be TextView or
    // a subclass.
    target.viewSedan = Utils.findRequiredViewAsType(source, R.id.view_sedan, "field 'viewSedan'", TextView.class);
    target.viewSuv = Utils.findRequiredViewAsType(source, R.id.view_suv, "field 'viewSuv'", TextView.class);
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrandIntroductionActivity target = this.target;
    // The target reference doubles as the bound flag, so calling unbind a second time throws
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCardViewPager = null;
    target.mWebView = null;
    target.tvSedan = null;
    target.tvSuv = null;
    target.viewSedan = null;
    target.viewSuv = null;
    target.ivLeft = null;
    target.ivRight = null;
    target.mRecyclerView = null;
  }
}
