package com.melmelin.fute.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melmelin.fute.R;
import com.melmelin.fute.modle.ColumsModel;

import java.util.List;

/**
 * Tab row for the second-level material columns: the column name, a "new" dot, and a highlight for
 * the current column.
 */
public class VideoTitleAdapter extends BaseQuickAdapter<ColumsModel.DataBean.TwoBean, BaseViewHolder> {
    public VideoTitleAdapter(int layoutResId, @Nullable List<ColumsModel.DataBean.TwoBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ColumsModel.DataBean.TwoBean item) {
        helper.setText(R.id.adapter_video_itme_title, item.getName());
        // The dot shows only when isnew equals 1.
        helper.setVisible(R.id.adapter_video_itme_titledian, item.getIsnew() == 1);
        // Both states set the colour, so a reused row never keeps the highlight.
        helper.setTextColor(R.id.adapter_video_itme_title, mContext.getResources().getColor(item.isYesxuan() ? R.color.colorPrimary : R.color.black));
    }
}
