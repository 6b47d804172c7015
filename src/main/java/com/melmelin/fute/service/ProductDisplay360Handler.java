/*
 * Inflates one card for each image file in the 360-view slider and loads that file into the card's
 * image view with Glide, center-cropped.
 */
package com.melmelin.fute.service;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.crazysunj.cardslideview.CardHandler;
import com.crazysunj.cardslideview.ElasticCardView;
import com.melmelin.fute.R;

import java.io.File;

/**
 * 系统物料模板：服务-->爆款360视图-->卡牌集合的卡牌（视图）
 */
public class ProductDisplay360Handler implements CardHandler<File> {

    @Override
    public View onBind(Context context, File item, int position, int realPosition) {

        final View inflate = LayoutInflater.from(context).inflate(R.layout.item_card_product_display360, null);
        ImageView image = (ImageView) inflate.findViewById(R.id.iv_image);
        ElasticCardView cardView = (ElasticCardView) inflate.findViewById(R.id.cardview);
        // Compat padding and corner-overlap prevention are enabled only for the card at real
        // position 0.
        cardView.setUseCompatPadding(realPosition == 0);
        cardView.setPreventCornerOverlap(realPosition == 0);
        // A null file starts no Glide load, so the image view keeps whatever the layout gives it.
        if (item != null) {
            Glide.with(context).load(item).apply(new RequestOptions().centerCrop()).into(image);
        }
        return inflate;
    }
}
