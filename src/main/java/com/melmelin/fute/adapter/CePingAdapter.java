/*
 * Binds each review entry to a row with its title, read count, share count, a "new" dot and a
 * thumbnail.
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
import com.melmelin.fute.modle.CePingModle;

import java.util.List;

public class CePingAdapter extends BaseQuickAdapter<CePingModle.DataBean.ListBean, BaseViewHolder> {
    public CePingAdapter(int layoutResId, @Nullable List<CePingModle.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CePingModle.DataBean.ListBean item) {
        // Appending "" turns the numeric counts into strings, so they are shown as numbers.
        helper.setText(R.id.adapter_getcolms_video_title, item.getTitle())
                .setText(R.id.adapter_getcolms_video_guankan, item.getReadnum() + "")
                .setText(R.id.adapter_getcolms_video_fenxiang, item.getSharenum() + "");
        // The dot is visible only when isnew equals 1; any other value hides it, which also clears
        // the dot on a reused row.
        if (item.getIsnew() == 1){
            helper.setVisible(R.id.adapter_getcolms_video_dian,true);
        }else helper.setVisible(R.id.adapter_getcolms_video_dian,false);
        //图片加载配置
        RequestOptions function = new RequestOptions()
                .centerCrop()
                .placeholder(R.color.color_f6)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        // The thumbnail is center-cropped and shows color_f6 while loading. With
        // DiskCacheStrategy.ALL, both the original data and the transformed image are kept in the
        // disk cache.
        Glide.with(mContext).load(item.getThumb()).apply(function).into((ImageView) helper.getView(R.id.adapter_getcolms_video_img));
    }
}
