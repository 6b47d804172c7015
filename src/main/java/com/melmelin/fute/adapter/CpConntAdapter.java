/*
 * Fills one BaseQuickAdapter row per CpConntModle item, using the same view ids as the column
 * list: a dot for new items, the title, share and read counts, and a Glide thumbnail. convert runs
 * on every bind, so each view is reset from the item each time.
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
import com.melmelin.fute.modle.CpConntModle;

import java.util.List;

public class CpConntAdapter extends BaseQuickAdapter<CpConntModle.DataBean.ListBean, BaseViewHolder> {
    public CpConntAdapter(int layoutResId, @Nullable List<CpConntModle.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CpConntModle.DataBean.ListBean item) {
        // Visibility is set in both branches so that a recycled row never keeps the dot of an
        // earlier item; only an isnew of exactly 1 shows it.
        if (item.getIsnew()==1){
            helper.setVisible(R.id.adapter_conntfragment_dian,true);
        }else {
            helper.setVisible(R.id.adapter_conntfragment_dian,false);
        }
        helper.setText(R.id.adapter_conntfragment_connt,item.getTitle());
        helper.setText(R.id.tv_see_time_one,String.valueOf(item.getSharenum()));
        helper.setText(R.id.adapter_conntfragment_see,String.valueOf(item.getReadnum()));
        // The placeholder colour fills the image view while loading, and the source and cropped
        // results are both kept in the disk cache.
        RequestOptions options =new RequestOptions()
                .centerCrop()
                .placeholder(R.color.color_f6)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(mContext).load(item.getThumb())
                .apply(options)
                .into((ImageView) helper.getView(R.id.adapter_conntfragment_img));
    }
}
