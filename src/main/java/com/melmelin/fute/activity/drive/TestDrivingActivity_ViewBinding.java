/*
 * Butter Knife binding for TestDrivingActivity. The constructor looks up each required view by id
 * under a root view, assigns the activity's fields, and attaches a debouncing click listener that
 * forwards to the activity's click method for six ids. tv_begin_driving and lin_chexing get only a
 * listener, and eight other views get only a field. unbind clears every field and listener. A
 * second call to unbind throws, because target is already null.
 */
package com.melmelin.fute.activity.drive;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melmelin.fute.R;

public class TestDrivingActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind. A null value marks the bindings as already cleared.
     */
    private TestDrivingActivity target;

    /**
     * Clickable views are kept here so that unbind can detach their listeners.
     */
    private View tvAgreeView;
    private View tvDisclaimerView;
    private View imgCardView;
    private View imgCardCloseView;
    private View tvBeginDrivingView;
    private View linChexingView;

    @UiThread
    public TestDrivingActivity_ViewBinding(TestDrivingActivity target) {
        // Uses the window's decor view as the root, so any id in the activity's content can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TestDrivingActivity_ViewBinding(final TestDrivingActivity target, View source) {
        this.target = target;

        View view;
        // The description string goes into the error that findRequiredView or castView throws when
        // the id is missing or the view has the wrong type.
        view = Utils.findRequiredView(source, R.id.tv_agree, "field 'tvAgree' and method 'click'");
        target.tvAgree = Utils.castView(view, R.id.tv_agree, "field 'tvAgree'", CheckBox.class);
        tvAgreeView = view;
        // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
        // debounced, which limits how often click can run in quick succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_disclaimer, "field 'tvDisclaimer' and method 'click'");
        target.tvDisclaimer = Utils.castView(view, R.id.tv_disclaimer, "field 'tvDisclaimer'", TextView.class);
        tvDisclaimerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_card, "field 'img_card' and method 'click'");
        target.img_card = Utils.castView(view, R.id.img_card, "field 'img_card'", ImageView.class);
        imgCardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_card_close, "field 'img_card_close' and method 'click'");
        target.img_card_close = Utils.castView(view, R.id.img_card_close, "field 'img_card_close'", ImageView.class);
        imgCardCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        // These views get a field but no listener, so taps on them never reach click.
        target.text_chexing = Utils.findRequiredViewAsType(source, R.id.text_chexing, "field 'text_chexing'", TextView.class);
        target.ed_name = Utils.findRequiredViewAsType(source, R.id.ed_name, "field 'ed_name'", EditText.class);
        target.ed_phone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'ed_phone'", EditText.class);
        target.ed_drivename = Utils.findRequiredViewAsType(source, R.id.ed_drivename, "field 'ed_drivename'", EditText.class);
        target.guwen_head = Utils.findRequiredViewAsType(source, R.id.guwen_head, "field 'guwen_head'", ImageView.class);
        target.guwen_name = Utils.findRequiredViewAsType(source, R.id.guwen_name, "field 'guwen_name'", TextView.class);
        target.guwen_year = Utils.findRequiredViewAsType(source, R.id.guwen_year, "field 'guwen_year'", TextView.class);
        target.guwen_advantage = Utils.findRequiredViewAsType(source, R.id.guwen_advantage, "field 'guwen_advantage'", TextView.class);
        // This view and lin_chexing are bound only for clicks, because the activity has no field
        // for them.
        view = Utils.findRequiredView(source, R.id.tv_begin_driving, "method 'click'");
        tvBeginDrivingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lin_chexing, "method 'click'");
        linChexingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TestDrivingActivity target = this.target;
        // Reading target and then nulling it makes unbind work only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields releases the activity's references to its views.
        target.tvAgree = null;
        target.tvDisclaimer = null;
        target.img_card = null;
        target.img_card_close = null;
        target.text_chexing = null;
        target.ed_name = null;
        target.ed_phone = null;
        target.ed_drivename = null;
        target.guwen_head = null;
        target.guwen_name = null;
        target.guwen_year = null;
        target.guwen_advantage = null;

        // Detaching the listeners removes the anonymous classes' references to target, so the
        // views no longer keep the activity reachable.
        tvAgreeView.setOnClickListener(null);
        tvAgreeView = null;
        tvDisclaimerView.setOnClickListener(null);
        tvDisclaimerView = null;
        imgCardView.setOnClickListener(null);
        imgCardView = null;
        imgCardCloseView.setOnClickListener(null);
        imgCardCloseView = null;
        tvBeginDrivingView.setOnClickListener(null);
        tvBeginDrivingView = null;
        linChexingView.setOnClickListener(null);
        linChexingView = null;
    }
}
