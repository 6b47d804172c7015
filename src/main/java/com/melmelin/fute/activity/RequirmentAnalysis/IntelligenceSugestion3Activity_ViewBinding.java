/*
 * Connects IntelligenceSugestion3Activity's list and title fields to the views with those ids
 * under a root view, and clears them on unbind. The one-argument constructor uses the window's
 * decor view as root, and each lookup casts the view to the field's type. A second unbind call
 * throws.
 */
package com.melmelin.fute.activity.RequirmentAnalysis;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melmelin.fute.R;

public class IntelligenceSugestion3Activity_ViewBinding implements Unbinder {
  private IntelligenceSugestion3Activity target;

  @UiThread
  public IntelligenceSugestion3Activity_ViewBinding(IntelligenceSugestion3Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntelligenceSugestion3Activity_ViewBinding(IntelligenceSugestion3Activity target,
      View source) {
    this.target = target;

    target.suges_list = Utils.findRequiredViewAsType(source, R.id.suges_list, "field 'suges_list'", ListView.class);
    target.choice_title = Utils.findRequiredViewAsType(source, R.id.choice_title, "field 'choice_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntelligenceSugestion3Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means any later unbind call fails at the check above instead of
    // touching the fields again.
    this.target = null;

    target.suges_list = null;
    target.choice_title = null;
  }
}
