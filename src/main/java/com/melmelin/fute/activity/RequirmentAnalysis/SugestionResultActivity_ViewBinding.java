/*
 * Connects SugestionResultActivity's annotated fields to views found by ID under a root view, and
 * routes taps on tv_begin_driving to save() through a debouncing listener. The constructor must
 * run before the activity touches any bound field. unbind() then nulls every field and removes the
 * click listener, and a second unbind() throws because the target is already cleared.
 */
package com.melmelin.fute.activity.RequirmentAnalysis;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaygoo.widget.RangeSeekBar;
import com.melmelin.fute.R;

public class SugestionResultActivity_ViewBinding implements Unbinder {
    /**
     * Set to null in unbind(); a null value marks the bindings as already released.
     */
    private SugestionResultActivity target;

    /**
     * Kept so unbind() can detach the click listener from the same view.
     */
    private View tv_begin_driving;

    @UiThread
    public SugestionResultActivity_ViewBinding(SugestionResultActivity target) {
        // Uses the window's decor view as the search root, so each ID is looked up in the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SugestionResultActivity_ViewBinding(final SugestionResultActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup needs the view to exist with the given type; the quoted text names the field
        // in the error raised otherwise.
        target.text_car_type = Utils.findRequiredViewAsType(source, R.id.text_car_type, "field 'text_car_type'", TextView.class);
        target.img_car_type = Utils.findRequiredViewAsType(source, R.id.img_car_type, "field 'img_car_type'", ImageView.class);
        // The layout ID seekbar is bound to the field range_monney, so the ID and field name
        // differ.
        target.range_monney = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'range_monney'", RangeSeekBar.class);
        target.choice_grid = Utils.findRequiredViewAsType(source, R.id.choice_grid, "field 'choice_grid'", GridView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.suges_scroll, "field 'scrollView'", ScrollView.class);
        target.suges_result_list = Utils.findRequiredViewAsType(source, R.id.suges_result_list, "field 'suges_result_list'", ListView.class);
        target.guwen_head = Utils.findRequiredViewAsType(source, R.id.guwen_head, "field 'guwen_head'", ImageView.class);
        target.guwen_name = Utils.findRequiredViewAsType(source, R.id.guwen_name, "field 'guwen_name'", TextView.class);
        target.guwen_year = Utils.findRequiredViewAsType(source, R.id.guwen_year, "field 'guwen_year'", TextView.class);
        target.guwen_advantage = Utils.findRequiredViewAsType(source, R.id.guwen_advantage, "field 'guwen_advantage'", TextView.class);
        target.tvDescribe = Utils.findRequiredViewAsType(source, R.id.tv_describe_carriage, "field 'tvDescribe'", TextView.class);
        target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_begin_driving, "method 'save'");
        tv_begin_driving = view;
        // The debouncing listener drops repeat taps that arrive in quick succession, so a double
        // tap calls save() once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.save();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // Reads and clears target first, so a second call finds null and fails.
        SugestionResultActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.text_car_type = null;
        target.img_car_type = null;
        target.range_monney = null;
        target.choice_grid = null;
        target.scrollView = null;
        target.suges_result_list = null;
        target.guwen_head = null;
        target.guwen_name = null;
        target.guwen_year = null;
        target.guwen_advantage = null;
        target.tvDescribe = null;
        target.tv_money=null;

        // Removing the listener drops the anonymous listener's reference to the activity.
        tv_begin_driving.setOnClickListener(null);
        tv_begin_driving = null;
    }
}
