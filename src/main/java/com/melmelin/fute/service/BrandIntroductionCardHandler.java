/*
 * Binds each brand card in a card slider, showing the entry's big image and car name. On tap it
 * looks for the entry's first top item with showtype "30" and opens the brand introduction screen
 * with that item's info id. If no such item is found, it shows a centered "暂无资料" toast instead.
 */
package com.melmelin.fute.service;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.crazysunj.cardslideview.CardHandler;
import com.melmelin.fute.R;
import com.melmelin.fute.activity.product.BrandIntroductionContentActivity;
import com.melmelin.fute.modle.CarSaleModle;

import java.util.List;

// BrandIntroductionCard
public class  BrandIntroductionCardHandler implements CardHandler<CarSaleModle.ItemsBean> {
    /**
     * onBind reads this list by position and ignores its item argument, so the list must hold the
     * slider's entries in the same order.
     */
    private List<CarSaleModle.ItemsBean> mData;

    public BrandIntroductionCardHandler(List<CarSaleModle.ItemsBean> data) {
        this.mData = data;
    }

    @Override
    public View onBind(final Context context, CarSaleModle.ItemsBean item, final int position, int realPosition) {
        final View inflate = LayoutInflater.from(context).inflate(R.layout.item_brand_introduction, null);
        ImageView iv_image = (ImageView) inflate.findViewById(R.id.iv_image);
        TextView tv_name = (TextView) inflate.findViewById(R.id.tv_name);
        Glide.with(context).load(mData.get(position).getBigimg()).apply(new RequestOptions().centerCrop()).into(iv_image);
        tv_name.setText(mData.get(position).getCarname());

        //设置卡片点击事件
        inflate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // infoID stays "0" when tops is null, empty or has no showtype "30" entry. Because
                // "0" is the sentinel checked below, a real info id of "0" is also treated as
                // missing.
                String infoID = "0";
                if (mData.get(position).getTops() != null) {
                    for (int i = 0; i < mData.get(position).getTops().size(); i++) {
                        if (mData.get(position).getTops().get(i) == null) {
                            continue;
                        }
                        // Example: for tops [null, {showtype "10"}, {showtype "30", infoid "57"}],
                        // the loop skips the null, passes the "10" entry and breaks at the third
                        // with infoID "57". Only the first match is used.
                        if (mData.get(position).getTops().get(i).getShowtype().equals("30")) {
                            infoID = mData.get(position).getTops().get(i).getInfoid();
                            break;
                        }
                    }
                }

                if (TextUtils.equals(infoID, "0")) {
                    Toast toast = Toast.makeText(context, "暂无资料", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    return;
                }
                // Image, name and id come from the same list entry as the info id and are passed
                // as intent extras under these keys.
                context.startActivity(new Intent(context, BrandIntroductionContentActivity.class)
                        .putExtra("carImg", mData.get(position).getCarimg())
                        .putExtra("carName", mData.get(position).getCarname())
                        .putExtra("carId", mData.get(position).getCarid())
                        .putExtra("infoId", infoID)
                );
            }
        });
        return inflate;
    }
}
