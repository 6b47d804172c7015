/*
 * Binds the views of an OfferListActivity layout to the activity's fields, wires their clicks, and
 * undoes both on demand. The two-argument constructor looks up each required view by id under a
 * source view, casts it and stores it on the target. For each clickable view it also keeps the
 * view in a private field of this binder. One view calls onCarClick, and the other sixteen all
 * call the single listClick handler with the clicked view. unbind clears the target's fields and
 * detaches every listener, and it may run only once per binder.
 */
package com.melmelin.fute.activity.OfferList;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melmelin.fute.R;

public class OfferListActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. The constructor sets it and unbind resets it to null, which unbind then
   * treats as the sign that the bindings are already cleared.
   */
  private OfferListActivity target;

  /**
   * Each of the view fields keeps one clickable view so that unbind can later remove the listener
   * it was given. There are seventeen, one per click binding in the constructor.
   */
  private View view2131493142;

  private View view2131493168;

  private View view2131493144;

  private View view2131493146;

  private View view2131493148;

  private View view2131493150;

  private View view2131493152;

  private View view2131493154;

  private View view2131493156;

  private View view2131493155;

  private View view2131493157;

  private View view2131493153;

  private View view2131493151;

  private View view2131493143;

  private View view2131493170;

  private View view2131493172;

  private View view2131493174;

  /**
   * Uses the activity's window decor view as the lookup root, so call it only after the content
   * view is in place. Every id below must be found under that root or construction throws.
   */
  @UiThread
  public OfferListActivity_ViewBinding(OfferListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Must run on the main thread. If a required id is missing under source, or a view has the wrong
   * type, the Utils call throws with the quoted description naming the field or method. So a
   * layout change that drops or retypes one of these views fails here at binding time rather than
   * later.
   */
  @UiThread
  public OfferListActivity_ViewBinding(final OfferListActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it holds the found view just long enough to store it in its
    // binder field and attach a listener.
    View view;
    // rela_car is both a field and a click target, so it is found once with a description naming
    // both, then cast separately for the field.
    view = Utils.findRequiredView(source, R.id.rela_car, "field 'rela_car' and method 'onCarClick'");
    target.rela_car = Utils.castView(view, R.id.rela_car, "field 'rela_car'", RelativeLayout.class);
    view2131493142 = view;
    // The listener captures target, which is why the parameter is final, so the activity stays
    // reachable from this view until unbind detaches it. DebouncingOnClickListener drops clicks
    // that arrive while an earlier debounced click is still being handled, so a fast double tap
    // does not call the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCarClick();
      }
    });
    // Plain field bindings: each view is found and cast in one call and gets no listener, so it
    // needs no binder field for unbind to clear.
    target.tv_car_name = Utils.findRequiredViewAsType(source, R.id.tv_car_name, "field 'tv_car_name'", TextView.class);
    target.tv_car_price = Utils.findRequiredViewAsType(source, R.id.tv_car_price, "field 'tv_car_price'", TextView.class);
    target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer, "field 'drawer'", DrawerLayout.class);
    target.lin_menu = Utils.findRequiredViewAsType(source, R.id.lin_menu, "field 'lin_menu'", LinearLayout.class);
    target.ll_scroll = Utils.findRequiredViewAsType(source, R.id.ll_scroll, "field 'll_scroll'", ScrollView.class);
    target.lin_content = Utils.findRequiredViewAsType(source, R.id.lin_content, "field 'lin_content'", LinearLayout.class);
    target.text_shoufubili = Utils.findRequiredViewAsType(source, R.id.text_shoufubili, "field 'text_shoufubili'", TextView.class);
    target.text_daikuanqishu = Utils.findRequiredViewAsType(source, R.id.text_daikuanqishu, "field 'text_daikuanqishu'", TextView.class);
    target.text_daikuanlilv = Utils.findRequiredViewAsType(source, R.id.text_daikuanlilv, "field 'text_daikuanlilv'", TextView.class);
    target.text_jingpinfujian = Utils.findRequiredViewAsType(source, R.id.text_jingpinfujian, "field 'text_jingpinfujian'", TextView.class);
    target.text_yanchangzhibao = Utils.findRequiredViewAsType(source, R.id.text_yanchangzhibao, "field 'text_yanchangzhibao'", TextView.class);
    target.text_gouzhishui = Utils.findRequiredViewAsType(source, R.id.text_gouzhishui, "field 'text_gouzhishui'", TextView.class);
    // The field name text_jiaoqiangxianp differs from its id text_jiaoqiangxian, and the
    // description string uses the field name.
    target.text_jiaoqiangxianp = Utils.findRequiredViewAsType(source, R.id.text_jiaoqiangxian, "field 'text_jiaoqiangxianp'", TextView.class);
    target.text_chechuanshiyongshui = Utils.findRequiredViewAsType(source, R.id.text_chechuanshiyongshui, "field 'text_chechuanshiyongshui'", TextView.class);
    target.text_shangyebaoxian = Utils.findRequiredViewAsType(source, R.id.text_shangyebaoxian, "field 'text_shangyebaoxian'", TextView.class);
    target.text_baoxianheji = Utils.findRequiredViewAsType(source, R.id.text_baoxianheji, "field 'text_baoxianheji'", TextView.class);
    target.text_shangpaifeiyong = Utils.findRequiredViewAsType(source, R.id.text_shangpaifeiyong, "field 'text_shangpaifeiyong'", TextView.class);
    target.text_qitafeiyong = Utils.findRequiredViewAsType(source, R.id.text_qitafeiyong, "field 'text_qitafeiyong'", TextView.class);
    target.text_gouchezonge = Utils.findRequiredViewAsType(source, R.id.text_gouchezonge, "field 'text_gouchezonge'", TextView.class);
    target.text_diyicifukuane = Utils.findRequiredViewAsType(source, R.id.text_diyicifukuane, "field 'text_diyicifukuane'", TextView.class);
    target.text_yuefukuan = Utils.findRequiredViewAsType(source, R.id.text_yuefukuan, "field 'text_yuefukuan'", TextView.class);
    target.text_daikuanzonge = Utils.findRequiredViewAsType(source, R.id.text_daikuanzonge, "field 'text_daikuanzonge'", TextView.class);
    // llConatiner is bound to ll_contrast, and tvShop and tvShopName below are bound to ed_shop
    // and ed_shop_name, so field names do not match ids here. Searching by field name will not
    // find these layout entries.
    target.llConatiner = Utils.findRequiredViewAsType(source, R.id.ll_contrast, "field 'llConatiner'", LinearLayout.class);
    target.fujian_content = Utils.findRequiredViewAsType(source, R.id.fujian_content, "field 'fujian_content'", LinearLayout.class);
    target.ed_name = Utils.findRequiredViewAsType(source, R.id.ed_name, "field 'ed_name'", EditText.class);
    target.ed_phone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'ed_phone'", EditText.class);
    target.tvShop = Utils.findRequiredViewAsType(source, R.id.ed_shop, "field 'tvShop'", TextView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.ed_shop_name, "field 'tvShopName'", TextView.class);
    // From here on, each view is found only for its click and is not stored on the target. All
    // sixteen share target.listClick, and the only thing that tells listClick which one was tapped
    // is the view p0 passed in.
    view = Utils.findRequiredView(source, R.id.qitafeiyong, "method 'listClick'");
    view2131493168 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.listClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jiaoqiangxian, "method 'listClick'");
    view2131493144 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.listClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chechuanshiyongshui, "method 'listClick'");
    view2131493146 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.listClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shoufubili, "method 'listClick'");
    view2131493148 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.listClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.daikuanqishu, "method 'listClick'");
    view2131493150 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.listClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.daikuanzonge, "method 'listClick'");
    view2131493152 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.listClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shangpaifeiyong, "method 'listClick'");
    view2131493154 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.listClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.daikuanlilv, "method 'listClick'");
    view2131493156 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.listClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jingpinfujian, "method 'listClick'");
    view2131493155 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.listClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yanchangzhibao, "method 'listClick'");
    view2131493157 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.listClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gouzhishui, "method 'listClick'");
    view2131493153 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.listClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shangyebaoxian, "method 'listClick'");
    view2131493151 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.listClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.baoxianheji, "method 'listClick'");
    view2131493143 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.listClick(p0);
      }
    });
    // The last three click bindings, baocun, jisuan and qingling, follow the same pattern. Unlike
    // the ones above, their ids have no matching text field on the target.
    view = Utils.findRequiredView(source, R.id.baocun, "method 'listClick'");
    view2131493170 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.listClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jisuan, "method 'listClick'");
    view2131493172 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.listClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qingling, "method 'listClick'");
    view2131493174 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.listClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OfferListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this.target before anything else makes any later call fail the check above.
    this.target = null;

    // Nulls every view field the constructor set on the activity, so the activity no longer holds
    // its views after unbinding.
    target.rela_car = null;
    target.tv_car_name = null;
    target.tv_car_price = null;
    target.drawer = null;
    target.lin_menu = null;
    target.ll_scroll = null;
    target.lin_content = null;
    target.text_shoufubili = null;
    target.text_daikuanqishu = null;
    target.text_daikuanlilv = null;
    target.text_jingpinfujian = null;
    target.text_yanchangzhibao = null;
    target.text_gouzhishui = null;
    target.text_jiaoqiangxianp = null;
    target.text_chechuanshiyongshui = null;
    target.text_shangyebaoxian = null;
    target.text_baoxianheji = null;
    target.text_shangpaifeiyong = null;
    target.text_qitafeiyong = null;
    target.text_gouchezonge = null;
    target.text_diyicifukuane = null;
    target.text_yuefukuan = null;
    target.text_daikuanzonge = null;
    target.llConatiner = null;
    target.fujian_content = null;
    target.ed_name = null;
    target.ed_phone = null;
    target.tvShop = null;
    target.tvShopName = null;

    // Removing each listener drops the view's reference to the anonymous listener, and through it
    // to the activity. The binder field is then nulled so this binder also stops holding the view.
    view2131493142.setOnClickListener(null);
    view2131493142 = null;
    view2131493168.setOnClickListener(null);
    view2131493168 = null;
    view2131493144.setOnClickListener(null);
    view2131493144 = null;
    view2131493146.setOnClickListener(null);
    view2131493146 = null;
    view2131493148.setOnClickListener(null);
    view2131493148 = null;
    view2131493150.setOnClickListener(null);
    view2131493150 = null;
    view2131493152.setOnClickListener(null);
    view2131493152 = null;
    view2131493154.setOnClickListener(null);
    view2131493154 = null;
    view2131493156.setOnClickListener(null);
    view2131493156 = null;
    view2131493155.setOnClickListener(null);
    view2131493155 = null;
    view2131493157.setOnClickListener(null);
    view2131493157 = null;
    view2131493153.setOnClickListener(null);
    view2131493153 = null;
    view2131493151.setOnClickListener(null);
    view2131493151 = null;
    view2131493143.setOnClickListener(null);
    view2131493143 = null;
    view2131493170.setOnClickListener(null);
    view2131493170 = null;
    view2131493172.setOnClickListener(null);
    view2131493172 = null;
    view2131493174.setOnClickListener(null);
    view2131493174 = null;
  }
}
