/*
 * Shows car entries with an image and a name, and routes each tap either to a fixed web page or to
 * the brand introduction screen. On a tap, an entry with no car id opens WebviewActivity with a
 * fixed URL and title. Otherwise the entry's tops list is searched for the first entry whose
 * showtype is "30", and that entry's info id and file become extras for
 * BrandIntroductionContentActivity. When no such entry exists, a centered toast is shown and
 * nothing is opened.
 */
package com.melmelin.fute.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.melmelin.fute.R;
import com.melmelin.fute.activity.WebviewActivity;
import com.melmelin.fute.activity.product.BrandIntroductionContentActivity;
import com.melmelin.fute.dbmodle.CarSaleColumnModle;
import com.melmelin.fute.modle.CarSaleModle;

import java.util.List;

public class BrandIntroductionAdapter extends RecyclerView.Adapter<BrandIntroductionAdapter.MyHolder> {
    private Context mContext;
    private List<CarSaleModle.ItemsBean> mData;
    private LayoutInflater inflater;

    public BrandIntroductionAdapter(Context mContext, List<CarSaleModle.ItemsBean> mData) {
        this.mContext = mContext;
        this.mData = mData;
        inflater = LayoutInflater.from(mContext);
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new MyHolder(inflater.inflate(R.layout.item_product_display, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder myHolder, final int position) {
        // A null item returns before anything is set, so the holder keeps whatever it showed when
        // last bound.
        if (mData.get(position) == null) {
            return;
        }
        // An empty name leaves tvName as it was. Otherwise the "历史" suffix is appended only when
        // the name does not already contain it: "X" becomes "X历史", while "X历史" is shown unchanged.
        if (!TextUtils.isEmpty(mData.get(position).getCarname())) {
            if (mData.get(position).getCarname().contains("历史")) {
                myHolder.tvName.setText(mData.get(position).getCarname());
            } else {
                myHolder.tvName.setText(mData.get(position).getCarname() + "历史");
            }
        }
        // With no image URL, the bundled img3 mipmap is loaded in its place.
        if (TextUtils.isEmpty(mData.get(position).getCarimg())) {
            Glide.with(mContext).load(R.mipmap.img3).into(myHolder.ivImage);
        } else {
            Glide.with(mContext).load(mData.get(position).getCarimg()).into(myHolder.ivImage);
        }
        // The listener captures the bound position and reads mData only when tapped, so it acts on
        // whatever item sits at that index at click time.
        myHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(mData.get(position).getCarid())) {
                    mContext.startActivity(new Intent(mContext, WebviewActivity.class).putExtra("url", "https://brand.example/About/brand.html").putExtra("title", "福特历史"));
                    return;
                }

                // infoId starts as "0", which the check below treats as "nothing found". carImg
                // starts empty so that a fallback can fill it later.
                String infoId = "0";
                String carImg = "";
                if (mData.get(position).getTops() != null) {
                    for (int i = 0; i < mData.get(position).getTops().size(); i++) {
                        // Null entries in tops are skipped, and the loop stops at the first
                        // showtype "30" match. A null tops list leaves infoId at "0".
                        if (mData.get(position).getTops().get(i) != null && mData.get(position).getTops().get(i).getShowtype().equals("30")) {
                            infoId = mData.get(position).getTops().get(i).getInfoid();
                            carImg = mData.get(position).getTops().get(i).getFile();
                            break;
                        }
                    }
                }
                // Navigation stops on an info id of "0", whether it is the default or the value
                // carried by the matching entry.
                if (TextUtils.equals(infoId,"0")) {
                    //居中显示toast
                    Toast toast = Toast.makeText(mContext, "暂无资料", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    return ;
                }
                // When the matching entry has no file, the item's own car image is passed instead,
                // and that image may itself be empty.
                if (TextUtils.isEmpty(carImg)) {
                    carImg = mData.get(position).getCarimg();
                }
                mContext.startActivity(new Intent(mContext, BrandIntroductionContentActivity.class).putExtra("carImg", carImg).putExtra("carName", mData.get(position).getCarname()).putExtra("carId", mData.get(position).getCarid()).putExtra("infoId", infoId));
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {
        ImageView ivImage;
        TextView tvName;
        LinearLayout llChoose;

        public MyHolder(View itemView) {
            super(itemView);
            ivImage = itemView.findViewById(R.id.iv_image);
            tvName = itemView.findViewById(R.id.tv_name);
            llChoose = itemView.findViewById(R.id.ll_choose);
            // ll_choose is hidden once, when the holder is created, so no row built by this
            // adapter ever shows it.
            llChoose.setVisibility(View.GONE);
        }
    }
}
