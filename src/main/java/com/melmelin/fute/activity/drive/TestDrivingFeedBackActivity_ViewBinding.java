/*
 * Looks up each bound view of TestDrivingFeedBackActivity in a source view and stores it in the
 * activity's field. It also routes clicks on the commit view to the activity's click method.
 * unbind clears those fields and the listener.
 */
package com.melmelin.fute.activity.drive;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melmelin.fute.R;

public class TestDrivingFeedBackActivity_ViewBinding implements Unbinder {
  private TestDrivingFeedBackActivity target;

  private View commitView;

  @UiThread
  public TestDrivingFeedBackActivity_ViewBinding(TestDrivingFeedBackActivity target) {
    // With only the activity given, the whole window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestDrivingFeedBackActivity_ViewBinding(final TestDrivingFeedBackActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing view, or one of another type, fails here with the quoted
    // field name in the message.
    target.listView = Utils.findRequiredViewAsType(source, R.id.feed_back_list, "field 'listView'", ListView.class);
    target.drirver = Utils.findRequiredViewAsType(source, R.id.drirver, "field 'drirver'", EditText.class);
    target.drive_chexing = Utils.findRequiredViewAsType(source, R.id.drive_chexing, "field 'drive_chexing'", EditText.class);
    target.driveDate = Utils.findRequiredViewAsType(source, R.id.driveDate, "field 'driveDate'", TextView.class);
    target.guwen = Utils.findRequiredViewAsType(source, R.id.guwen, "field 'guwen'", EditText.class);
    target.drive_person = Utils.findRequiredViewAsType(source, R.id.drive_person, "field 'drive_person'", EditText.class);
    target.suges = Utils.findRequiredViewAsType(source, R.id.suges, "field 'suges'", EditText.class);
    target.jingpin = Utils.findRequiredViewAsType(source, R.id.jingpin, "field 'jingpin'", EditText.class);
    // The commit view is kept so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.commit, "method 'click'");
    commitView = view;
    // A debouncing listener drops clicks that arrive too close together, so a quick double tap
    // does not call click twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TestDrivingFeedBackActivity target = this.target;
    // Calling unbind a second time throws, since target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.drirver = null;
    target.drive_chexing = null;
    target.driveDate = null;
    target.guwen = null;
    target.drive_person = null;
    target.suges = null;
    target.jingpin = null;

    commitView.setOnClickListener(null);
    commitView = null;
  }
}
