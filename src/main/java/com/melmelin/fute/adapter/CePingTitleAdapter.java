/*
 * Binds each car title to a row and shows a "new" dot only when isnew equals 1. The title is
 * colored with colorPrimary when the item's yes flag is set and black otherwise. Both the dot and
 * the color are set in every bind, so a reused row never keeps the previous item's state.
 */
package com.melmelin.fute.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melmelin.fute.R;
import com.melmelin.fute.modle.CePingTitleModle;

import java.util.List;

public class CePingTitleAdapter extends BaseQuickAdapter<CePingTitleModle.DataBean.OneBean, BaseViewHolder> {
    public CePingTitleAdapter(int layoutResId, @Nullable List<CePingTitleModle.DataBean.OneBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CePingTitleModle.DataBean.OneBean item) {
        helper.setText(R.id.adapter_video_itme_title, item.getCarname());
        if (item.getIsnew()==1){
            helper.setVisible(R.id.adapter_video_itme_titledian,true);
        } else helper.setVisible(R.id.adapter_video_itme_titledian,false);
        if (item.isYes()){
            helper.setTextColor(R.id.adapter_video_itme_title,mContext.getResources().getColor(R.color.colorPrimary));
        }else {helper.setTextColor(R.id.adapter_video_itme_title,mContext.getResources().getColor(R.color.black));
        }

    }
}
