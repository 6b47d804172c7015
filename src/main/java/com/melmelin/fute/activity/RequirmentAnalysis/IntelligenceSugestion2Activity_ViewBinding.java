/*
 * Connects IntelligenceSugestion2Activity's three view fields to the views with matching ids under
 * a root view, and clears them again on unbind. The one-argument constructor uses the window's
 * decor view as that root, and findRequiredViewAsType looks up each id and casts the view to the
 * field's type. unbind works once: a second call finds target null and throws.
 */
package com.melmelin.fute.activity.RequirmentAnalysis;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melmelin.fute.R;

public class IntelligenceSugestion2Activity_ViewBinding implements Unbinder {
  private IntelligenceSugestion2Activity target;

  @UiThread
  public IntelligenceSugestion2Activity_ViewBinding(IntelligenceSugestion2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntelligenceSugestion2Activity_ViewBinding(IntelligenceSugestion2Activity target,
      View source) {
    this.target = target;

    target.choice_title = Utils.findRequiredViewAsType(source, R.id.choice_title, "field 'choice_title'", TextView.class);
    target.grid_chexing = Utils.findRequiredViewAsType(source, R.id.grid_chexing, "field 'grid_chexing'", GridView.class);
    target.chexing_queding = Utils.findRequiredViewAsType(source, R.id.chexing_queding, "field 'chexing_queding'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntelligenceSugestion2Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes any repeat call fail at the check above.
    this.target = null;

    target.choice_title = null;
    target.grid_chexing = null;
    target.chexing_queding = null;
  }
}
