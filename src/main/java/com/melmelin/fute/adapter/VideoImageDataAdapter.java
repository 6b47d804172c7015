package com.melmelin.fute.adapter;

import android.content.Context;
import android.content.Intent;

import com.melmelin.fute.activity.xiaoshou.VideoPlayActivity;
import com.melmelin.fute.modle.CarSaleSubModel;

import java.util.List;

/**
 * The videos of one section, shown like the sections (thumb, title, text, header). Tapping one
 * plays its file.
 */
public class VideoImageDataAdapter extends VideoDataAdapter {

    public VideoImageDataAdapter(List<CarSaleSubModel.ItemsBean> data, Context context) {
        super(data, context, null);
    }

    @Override
    protected void open(CarSaleSubModel.ItemsBean item) {
        mContext.startActivity(new Intent(mContext, VideoPlayActivity.class)
                .putExtra("title", item.getTitle())
                .putExtra("url", item.getFile())
                .putExtra("image", item.getThumb()));
    }
}
