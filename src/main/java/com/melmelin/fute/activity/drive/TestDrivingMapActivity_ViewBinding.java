/*
 * Finds the route list view of TestDrivingMapActivity in a source view and stores it in the
 * activity's listView field; unbind clears it again.
 */
package com.melmelin.fute.activity.drive;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melmelin.fute.R;

public class TestDrivingMapActivity_ViewBinding implements Unbinder {
  private TestDrivingMapActivity target;

  @UiThread
  public TestDrivingMapActivity_ViewBinding(TestDrivingMapActivity target) {
    // Without a source, the activity's window decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestDrivingMapActivity_ViewBinding(TestDrivingMapActivity target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.list_map, "field 'listView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TestDrivingMapActivity target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
  }
}
