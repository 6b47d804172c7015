/*
 * Binds column items to video-style rows: a dot for new items, the title, read and share counts,
 * and a centre-cropped thumbnail loaded with Glide. BaseQuickAdapter calls convert on each bind,
 * so every view is reset from the current item.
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

public class GetColumsVideoAdapter extends BaseQuickAdapter<GetColums.DataBean.ListBean, BaseViewHolder> {
    public GetColumsVideoAdapter(int layoutResId, @Nullable List<GetColums.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetColums.DataBean.ListBean item) {
        // Set in both branches because holders are reused; an isnew of 1 shows the dot, anything
        // else hides it.
        if (item.getIsnew()==1){
            helper.setVisible(R.id.adapter_getcolms_video_dian,true);
        }else {
            helper.setVisible(R.id.adapter_getcolms_video_dian,false);
        }
        // The read count goes to the guankan view and the share count to the fenxiang view, each
        // concatenated with "" to become text.
        helper.setText(R.id.adapter_getcolms_video_title,item.getTitle())
        .setText(R.id.adapter_getcolms_video_guankan,""+item.getReadnum())
        .setText(R.id.adapter_getcolms_video_fenxiang,""+item.getSharenum());
        // Shows the placeholder colour until loading finishes and caches both the original and the
        // cropped image on disk.
        RequestOptions options =new RequestOptions()
                .centerCrop()
                .placeholder(R.color.color_f6)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(mContext).load(item.getThumb())
                .apply(options)
                .into((ImageView) helper.getView(R.id.adapter_getcolms_video_img));
    }
}
