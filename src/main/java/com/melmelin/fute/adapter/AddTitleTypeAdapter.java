/*
 * Binds each title-type item to a row through the quick adapter's convert callback, showing the
 * item's name and styling it as chosen or not from its isread flag.
 */
package com.melmelin.fute.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melmelin.fute.R;
import com.melmelin.fute.modle.AddjinyantypeModel;

import java.util.List;

public class AddTitleTypeAdapter extends BaseQuickAdapter<AddjinyantypeModel.ItemsBean, BaseViewHolder> {
    public AddTitleTypeAdapter(int layoutResId, @Nullable List<AddjinyantypeModel.ItemsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddjinyantypeModel.ItemsBean item) {
        helper.setText(R.id.adapter_addtitle_connt, item.getName());
        // A true isread flag gives white text on the title_bg_yes drawable and false gives black
        // text on title_bg_no. Both branches set the color and the background, so a reused row
        // never keeps the previous item's look.
        if (item.isIsread()) {
            helper.setTextColor(R.id.adapter_addtitle_connt, Color.WHITE).setBackgroundRes(R.id.adapter_addtitle_connt, R.drawable.title_bg_yes);
        } else {
            helper.setTextColor(R.id.adapter_addtitle_connt, Color.BLACK).setBackgroundRes(R.id.adapter_addtitle_connt, R.drawable.title_bg_no);
        }
    }
}
