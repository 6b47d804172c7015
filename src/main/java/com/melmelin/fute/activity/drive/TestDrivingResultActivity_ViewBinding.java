/*
 * Connects a TestDrivingResultActivity's view fields to the views found by id under a root view,
 * and routes taps on the save view to the activity's click method. The constructor fills every
 * field in one pass. unbind reverses it by nulling the same fields and detaching the listener, so
 * the activity must not touch those fields afterwards. An instance holds the activity until unbind
 * runs, and it can be unbound only once.
 */
package com.melmelin.fute.activity.drive;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melmelin.fute.R;

public class TestDrivingResultActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets it to null, which also marks the bindings as
   * cleared.
   */
  private TestDrivingResultActivity target;

  /**
   * Kept so that unbind can remove the click listener it attached; the save view has no field of
   * its own in the activity.
   */
  private View saveView;

  @UiThread
  public TestDrivingResultActivity_ViewBinding(TestDrivingResultActivity target) {
    // Uses the activity window's decor view as the search root, so each id below must already
    // exist in the inflated content; the content view therefore has to be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestDrivingResultActivity_ViewBinding(final TestDrivingResultActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup searches source for the id and casts the result to the given class; a missing
    // view or one of another type throws, and the quoted description names the field in that
    // error.
    target.text_name = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'text_name'", TextView.class);
    target.text_phone = Utils.findRequiredViewAsType(source, R.id.text_phone, "field 'text_phone'", TextView.class);
    target.text_drive = Utils.findRequiredViewAsType(source, R.id.text_drive, "field 'text_drive'", TextView.class);
    target.shicheng = Utils.findRequiredViewAsType(source, R.id.shicheng, "field 'shicheng'", TextView.class);
    target.shijia = Utils.findRequiredViewAsType(source, R.id.shijia, "field 'shijia'", TextView.class);
    target.drivePhone = Utils.findRequiredViewAsType(source, R.id.drivePhone, "field 'drivePhone'", EditText.class);
    target.driveAddress = Utils.findRequiredViewAsType(source, R.id.driveAddress, "field 'driveAddress'", EditText.class);
    target.driveId = Utils.findRequiredViewAsType(source, R.id.driveId, "field 'driveId'", EditText.class);
    target.driveCardId = Utils.findRequiredViewAsType(source, R.id.driveCardId, "field 'driveCardId'", EditText.class);
    target.driveDate = Utils.findRequiredViewAsType(source, R.id.driveDate, "field 'driveDate'", EditText.class);
    target.qianming = Utils.findRequiredViewAsType(source, R.id.qianming, "field 'qianming'", ImageView.class);
    target.img_card = Utils.findRequiredViewAsType(source, R.id.img_card, "field 'img_card'", ImageView.class);
    target.feed_back_yuancheng = Utils.findRequiredViewAsType(source, R.id.feed_back_yuancheng, "field 'feed_back_yuancheng'", TextView.class);
    target.feed_back_kongjian = Utils.findRequiredViewAsType(source, R.id.feed_back_kongjian, "field 'feed_back_kongjian'", TextView.class);
    target.feed_back_geyin = Utils.findRequiredViewAsType(source, R.id.feed_back_geyin, "field 'feed_back_geyin'", TextView.class);
    target.feed_back_zhidong = Utils.findRequiredViewAsType(source, R.id.feed_back_zhidong, "field 'feed_back_zhidong'", TextView.class);
    target.feed_back_caokong = Utils.findRequiredViewAsType(source, R.id.feed_back_caokong, "field 'feed_back_caokong'", TextView.class);
    target.feed_back_shushi = Utils.findRequiredViewAsType(source, R.id.feed_back_shushi, "field 'feed_back_shushi'", TextView.class);
    target.feed_back_jiasu = Utils.findRequiredViewAsType(source, R.id.feed_back_jiasu, "field 'feed_back_jiasu'", TextView.class);
    target.feed_back_pingjia = Utils.findRequiredViewAsType(source, R.id.feed_back_pingjia, "field 'feed_back_pingjia'", TextView.class);
    target.result_scroll = Utils.findRequiredViewAsType(source, R.id.result_scroll, "field 'result_scroll'", ScrollView.class);
    target.lin_driveId = Utils.findRequiredViewAsType(source, R.id.lin_driveId, "field 'lin_driveId'", LinearLayout.class);
    target.lin_driveCardId = Utils.findRequiredViewAsType(source, R.id.lin_driveCardId, "field 'lin_driveCardId'", LinearLayout.class);
    target.lin_driveDate = Utils.findRequiredViewAsType(source, R.id.lin_driveDate, "field 'lin_driveDate'", LinearLayout.class);
    // Field and id names differ here: tvShop is bound to ed_shop and tvShopName to ed_shop_name.
    target.tvShop = Utils.findRequiredViewAsType(source, R.id.ed_shop, "field 'tvShop'", TextView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.ed_shop_name, "field 'tvShopName'", TextView.class);
    // The save view is required as well; its description names the method it triggers rather than
    // a field.
    view = Utils.findRequiredView(source, R.id.save, "method 'click'");
    saveView = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // quick double tap calls click once instead of starting two captures and shares.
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
    TestDrivingResultActivity target = this.target;
    // A second unbind finds target already null and fails here instead of nulling the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding stops holding the activity as soon as unbinding
    // starts.
    this.target = null;

    target.text_name = null;
    target.text_phone = null;
    target.text_drive = null;
    target.shicheng = null;
    target.shijia = null;
    target.drivePhone = null;
    target.driveAddress = null;
    target.driveId = null;
    target.driveCardId = null;
    target.driveDate = null;
    target.qianming = null;
    target.img_card = null;
    target.feed_back_yuancheng = null;
    target.feed_back_kongjian = null;
    target.feed_back_geyin = null;
    target.feed_back_zhidong = null;
    target.feed_back_caokong = null;
    target.feed_back_shushi = null;
    target.feed_back_jiasu = null;
    target.feed_back_pingjia = null;
    target.result_scroll = null;
    target.lin_driveId = null;
    target.lin_driveCardId = null;
    target.lin_driveDate = null;
    target.tvShop = null;
    target.tvShopName = null;

    // Detaching the listener stops it, since it captures target, from calling click on an unbound
    // activity.
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
