/*
 * ButterKnife binding that sets JinyanActivity.tabLayout from the view with id tablayout and
 * clears it again on unbind.
 */
package com.melmelin.fute.activity.xiaoshou;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melmelin.fute.R;

public class JinyanActivity_ViewBinding implements Unbinder {
    private JinyanActivity target;

    @UiThread
    public JinyanActivity_ViewBinding(JinyanActivity target) {
        // Uses the window's decor view as the root to search.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public JinyanActivity_ViewBinding(JinyanActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the view is missing or is not a TabLayout; the text
        // names the field in that error.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", TabLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        JinyanActivity target = this.target;
        // A second unbind throws because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
    }
}
