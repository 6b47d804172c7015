package com.melmelin.fute.adapter;

import android.content.Context;

import com.melmelin.fute.modle.CarSaleSubModel;

import java.util.List;

/**
 * The videos of one group, shown like the groups (thumb, title, text, header). Tapping one plays
 * its file.
 */
public class VideoImageDataAdapter extends VideoDataAdapter {

    public VideoImageDataAdapter(List<CarSaleSubModel.ItemsBean> data, Context context) {
        super(data, context, null);
    }
}
