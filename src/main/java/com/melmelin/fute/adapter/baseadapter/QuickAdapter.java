/*
 * Fixes BaseQuickAdapter's helper type to BaseAdapterHelper and supplies how that helper is
 * obtained for each row, leaving the rest to subclasses.
 */
package com.melmelin.fute.adapter.baseadapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class QuickAdapter<T> extends BaseQuickAdapter<T, BaseAdapterHelper> {
    public QuickAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    public QuickAdapter(Context context, int layoutResId, List<T> data) {
        super(context, layoutResId, data);
    }
    @Override
    protected BaseAdapterHelper getAdapterHelper(int position, View convertView, ViewGroup parent) {
        // Each row's helper comes from BaseAdapterHelper.get, given the adapter's context and
        // layout plus the convert view and position.
        return BaseAdapterHelper.get(context, convertView, parent, layoutResId, position);
    }
}
