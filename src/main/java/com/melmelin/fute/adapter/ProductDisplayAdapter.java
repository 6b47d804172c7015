package com.melmelin.fute.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.melmelin.fute.R;
import com.melmelin.fute.adapter.baseadapter.BaseAdapterHelper;
import com.melmelin.fute.adapter.baseadapter.QuickAdapter;
import com.melmelin.fute.dbmodle.ToolShowBean;
import com.melmelin.fute.utils.GetAssetsImage;

import java.util.List;

/**
 * Grid of cars. Each image comes either from a URL or from an asset file.
 */
public class ProductDisplayAdapter extends QuickAdapter<ToolShowBean> {

    public ProductDisplayAdapter(Context context, int layoutResId, List<ToolShowBean> data) {
        super(context, layoutResId, data);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, ToolShowBean item) {
        // Names starting with "http" load from the network. Any other non-empty name is read as an
        // asset file and loaded from bytes. A missing asset (null bytes) clears the image view, so
        // a reused cell shows no earlier car.
        if (TextUtils.isEmpty(item.getCarImg())) {
            helper.setImageUrl(R.id.iv_image, item.getCarImg());
        } else {
            if (item.getCarImg().startsWith("http")) {
                helper.setImageUrl(R.id.iv_image, item.getCarImg());
            } else {
                byte[] carImg = GetAssetsImage.getInstance().getImageAssetsFile(context, item.getCarImg());
                if (carImg != null) {
                    Glide.with(context).load(carImg).into((ImageView) helper.getView(R.id.iv_image));
                } else {
                    Glide.with(context).clear((ImageView) helper.getView(R.id.iv_image));
                }
            }
        }

        helper.setText(R.id.tv_name, item.getCarName());
    }
}
