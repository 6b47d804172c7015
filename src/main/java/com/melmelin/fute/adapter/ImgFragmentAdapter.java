/*
 * Binds column items as image-only tiles that reuse the video-row layout. It shows the new dot
 * when isnew is 1, sets the title, hides the play icon and the lineratall layout, and loads the
 * thumbnail with Glide. Taps on the image reach the caller through BaseQuickAdapter's child-click
 * callback.
 */
package com.melmelin.fute.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melmelin.fute.R;
import com.melmelin.fute.modle.GetColums;

import java.util.List;

public class ImgFragmentAdapter extends BaseQuickAdapter<GetColums.DataBean.ListBean, BaseViewHolder> {
    public ImgFragmentAdapter(int layoutResId, @Nullable List<GetColums.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetColums.DataBean.ListBean item) {
        if (item.getIsnew()==1){
            helper.setVisible(R.id.adapter_getcolms_video_dian,true);
        }else {
            helper.setVisible(R.id.adapter_getcolms_video_dian,false);
        }
        // A single chain sets the title, registers the image for child clicks and hides the play
        // icon.
        helper.setText(R.id.adapter_getcolms_video_title,item.getTitle()).addOnClickListener(R.id.adapter_getcolms_video_img).setVisible(R.id.adapter_getcolms_video_bofang,false);
         LinearLayout layout = (LinearLayout) helper.getView(R.id.adapter_getcolms_video_lineratall);
           // Uses GONE, so the hidden layout takes no space in the tile.
           layout.setVisibility(View.GONE);
        RequestOptions options =new RequestOptions()
                .centerCrop()
                .placeholder(R.color.color_f6)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        // The thumbnail is centre-cropped, shows the placeholder colour while loading, and is
        // cached on disk as both source and result.
        Glide.with(mContext).load(item.getThumb())
                .apply(options)
                .into((ImageView) helper.getView(R.id.adapter_getcolms_video_img));
    }
}
