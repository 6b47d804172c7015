/*
 * ButterKnife view binder that fills the three @BindView fields of HighTechDataContentActivity.
 * The single-argument constructor uses the window's decor view as the root, and
 * findRequiredViewAsType looks up each id and checks its type. unbind sets the fields to null and
 * refuses a second call.
 */
package com.melmelin.fute.activity.product;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melmelin.fute.Custom.NoScrollWebView;
import com.melmelin.fute.R;

public class HighTechDataContentActivity_ViewBinding implements Unbinder {
  private HighTechDataContentActivity target;

  @UiThread
  public HighTechDataContentActivity_ViewBinding(HighTechDataContentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HighTechDataContentActivity_ViewBinding(HighTechDataContentActivity target, View source) {
    this.target = target;

    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.ivVideo = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'ivVideo'", ImageView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", NoScrollWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HighTechDataContentActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.ivVideo = null;
    target.webView = null;
  }
}
