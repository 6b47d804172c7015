/*
 * Connects `IntelligenceTestActivity` to its layout. It finds each required view in a source view,
 * assigns it to the matching activity field, and sets click listeners that forward to `upClick`,
 * `downClick` and `imgClick`. `unbind()` undoes all of this once: it clears the fields and removes
 * the listeners.
 */
package com.melmelin.fute.activity.RequirmentAnalysis;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melmelin.fute.R;

public class IntelligenceTestActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is set to null on unbind, which marks the binding as already
   * cleared.
   */
  private IntelligenceTestActivity target;

  /**
   * Keeps a reference to each view that has a listener, so that `unbind()` can remove that
   * listener.
   */
  private View view2131297134;

  private View view2131296483;

  private View view2131296694;

  private View view2131296696;

  private View view2131296697;

  private View view2131296695;

  @UiThread
  public IntelligenceTestActivity_ViewBinding(IntelligenceTestActivity target) {
    // Uses the window's decor view as the root to search, so it must run after the activity's
    // content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntelligenceTestActivity_ViewBinding(final IntelligenceTestActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the view is missing from the layout or has the wrong type. The
    // description string names the field in that error.
    target.text_ques = Utils.findRequiredViewAsType(source, R.id.text_ques, "field 'text_ques'", TextView.class);
    target.prog = Utils.findRequiredViewAsType(source, R.id.prog, "field 'prog'", ProgressBar.class);
    // Looks the view up once and uses it for both the field and the click handler, which is why
    // the plain lookup is followed by a cast.
    view = Utils.findRequiredView(source, R.id.up, "field 'up' and method 'upClick'");
    target.up = Utils.castView(view, R.id.up, "field 'up'", TextView.class);
    view2131297134 = view;
    // `DebouncingOnClickListener` drops rapid repeat taps, which limits double-advancing `state`
    // or starting the result screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.upClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.down, "field 'down' and method 'downClick'");
    target.down = Utils.castView(view, R.id.down, "field 'down'", TextView.class);
    view2131296483 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.downClick();
      }
    });
    target.img_tuijian = Utils.findRequiredViewAsType(source, R.id.img_tuijian, "field 'img_tuijian'", ImageView.class);
    target.img_a = Utils.findRequiredViewAsType(source, R.id.img_a, "field 'img_a'", ImageView.class);
    target.img_b = Utils.findRequiredViewAsType(source, R.id.img_b, "field 'img_b'", ImageView.class);
    target.img_c = Utils.findRequiredViewAsType(source, R.id.img_c, "field 'img_c'", ImageView.class);
    target.img_d = Utils.findRequiredViewAsType(source, R.id.img_d, "field 'img_d'", ImageView.class);
    target.text_b = Utils.findRequiredViewAsType(source, R.id.text_b, "field 'text_b'", TextView.class);
    target.text_c = Utils.findRequiredViewAsType(source, R.id.text_c, "field 'text_c'", TextView.class);
    target.text_d = Utils.findRequiredViewAsType(source, R.id.text_d, "field 'text_d'", TextView.class);
    target.text_a = Utils.findRequiredViewAsType(source, R.id.text_a, "field 'text_a'", TextView.class);
    // The four choice containers are bound only for clicks and are not stored in activity fields.
    // All four call `imgClick`, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.lin_chioce_a, "method 'imgClick'");
    view2131296694 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_chioce_b, "method 'imgClick'");
    view2131296695 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_chioce_c, "method 'imgClick'");
    view2131296696 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_chioce_d, "method 'imgClick'");
    view2131296697 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IntelligenceTestActivity target = this.target;
    // A second call fails with `IllegalStateException` because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so the activity is no longer referenced even if a
    // later step throws.
    this.target = null;

    target.text_ques = null;
    target.prog = null;
    target.up = null;
    target.down = null;
    target.img_tuijian = null;
    target.img_a = null;
    target.img_b = null;
    target.img_c = null;
    target.img_d = null;
    target.text_b = null;
    target.text_c = null;
    target.text_d = null;
    target.text_a = null;

    // Removing the listeners stops the anonymous classes, which capture `target`, from keeping the
    // activity alive through the views.
    view2131297134.setOnClickListener(null);
    view2131297134 = null;
    view2131296483.setOnClickListener(null);
    view2131296483 = null;
    view2131296694.setOnClickListener(null);
    view2131296694 = null;
    view2131296696.setOnClickListener(null);
    view2131296696 = null;
    view2131296697.setOnClickListener(null);
    view2131296697 = null;
    view2131296695.setOnClickListener(null);
    view2131296695 = null;
  }
}
