/*
 * Binds each column item to one row of a BaseQuickAdapter list: a new-marker dot, the title, share
 * and read counts, and a thumbnail loaded by Glide. BaseQuickAdapter calls convert once for each
 * bound row, with that row's holder and the item at its position, so every view is set again on
 * each bind.
 */
package com.melmelin.fute.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melmelin.fute.R;
import com.melmelin.fute.modle.GetColums;

import java.util.List;

public class ConntFragmentAdapter extends BaseQuickAdapter<GetColums.DataBean.ListBean, BaseViewHolder> {
    public ConntFragmentAdapter(int layoutResId, @Nullable List<GetColums.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetColums.DataBean.ListBean item) {
        // Both branches set visibility because rows are recycled; an isnew of 1 shows the dot and
        // any other value hides it.
        if (item.getIsnew()==1){
            helper.setVisible(R.id.adapter_conntfragment_dian,true);
        }else {
            helper.setVisible(R.id.adapter_conntfragment_dian,false);
        }
        helper.setText(R.id.adapter_conntfragment_connt,item.getTitle());
        // The share count goes into tv_see_time_one and the read count into the see view, both
        // turned into text first.
        helper.setText(R.id.tv_see_time_one,String.valueOf(item.getSharenum()));
        helper.setText(R.id.adapter_conntfragment_see,String.valueOf(item.getReadnum()));
        // Centre-crops into the view, shows the colour placeholder until the image arrives, and
        // caches both the source and the resized image on disk.
        RequestOptions options =new RequestOptions()
                .centerCrop()
                .placeholder(R.color.color_f6)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(mContext).load(item.getThumb())
                .apply(options)
                .into((ImageView) helper.getView(R.id.adapter_conntfragment_img));
    }
}
