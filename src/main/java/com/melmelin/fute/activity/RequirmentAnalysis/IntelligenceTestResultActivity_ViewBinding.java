/*
 * Connects the result activity's eight view fields to the views in a given root, and clears them
 * again on `unbind`. The one-argument constructor uses the activity window's decor view as the
 * root, so the layout must already be set before binding. After one `unbind`, the binding holds no
 * target, and a second call throws.
 */
package com.melmelin.fute.activity.RequirmentAnalysis;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melmelin.fute.R;

public class IntelligenceTestResultActivity_ViewBinding implements Unbinder {
  private IntelligenceTestResultActivity target;

  @UiThread
  public IntelligenceTestResultActivity_ViewBinding(IntelligenceTestResultActivity target) {
    // The decor view is the top of the activity's window, so any view id set through
    // `setContentView` can be found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntelligenceTestResultActivity_ViewBinding(IntelligenceTestResultActivity target,
      View source) {
    this.target = target;

    // Each lookup requires the id to exist under the root with the stated view type; the quoted
    // field name is used in the error if it does not.
    target.result_img_list = Utils.findRequiredViewAsType(source, R.id.result_img_list, "field 'result_img_list'", ListView.class);
    target.result_list = Utils.findRequiredViewAsType(source, R.id.result_list, "field 'result_list'", ListView.class);
    target.tv_share = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tv_share'", TextView.class);
    target.result_scroll = Utils.findRequiredViewAsType(source, R.id.result_scroll, "field 'result_scroll'", ScrollView.class);
    target.guwen_head = Utils.findRequiredViewAsType(source, R.id.guwen_head, "field 'guwen_head'", ImageView.class);
    target.guwen_name = Utils.findRequiredViewAsType(source, R.id.guwen_name, "field 'guwen_name'", TextView.class);
    target.guwen_year = Utils.findRequiredViewAsType(source, R.id.guwen_year, "field 'guwen_year'", TextView.class);
    target.guwen_advantage = Utils.findRequiredViewAsType(source, R.id.guwen_advantage, "field 'guwen_advantage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntelligenceTestResultActivity target = this.target;
    // Guards against unbinding twice; the target reference is cleared first, so the object can be
    // unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding views after unbinding; any later access
    // to them will see null.
    target.result_img_list = null;
    target.result_list = null;
    target.tv_share = null;
    target.result_scroll = null;
    target.guwen_head = null;
    target.guwen_name = null;
    target.guwen_year = null;
    target.guwen_advantage = null;
  }
}
