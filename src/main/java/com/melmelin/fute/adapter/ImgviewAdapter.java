/*
 * Shows each string in the list as an image, loaded with Glide into the row's single ImageView
 * with centre crop, a colour placeholder and full disk caching.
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

import java.util.ArrayList;

public class ImgviewAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Overwritten on every bind, so it holds only the view of the row bound most recently.
     */
    private ImageView imageView;
    public ImgviewAdapter(int layoutResId, @Nullable ArrayList<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        imageView = helper.getView(R.id.adpater_imgaview_item_inageview);
        RequestOptions options =new RequestOptions()
                .centerCrop()
                .placeholder(R.color.color_f6)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        // The item string itself is the source handed to Glide.
        Glide.with(mContext).load(item).apply(options).into(imageView);
    }
}
