/*
 * Renders a header row followed by one row per content item. Position 0 shows the carName and
 * carImg given at construction, and each later position i shows item i−1 with its title, content
 * text and an optional image. getItemViewType marks only position 0 as header, and
 * onCreateViewHolder and onBindViewHolder pick the layout and the holder cast by the same test.
 * All three must keep the same position-to-type rule, or a holder would be cast to the wrong
 * class.
 */
package com.melmelin.fute.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.melmelin.fute.R;
import com.melmelin.fute.modle.CarSaleSubModel;

import java.util.List;

public class BrandIntroductionContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type codes: header (1) is used only for position 0, and normal (0) for every other
     * position.
     */
    private int normal = 0;
    private int header = 1;
    private String carName;
    private String carImg;
    private List<CarSaleSubModel.ItemsBean> mData;
    private Context mContext;
    private LayoutInflater inflater;

    public BrandIntroductionContentAdapter(String carName, String carImg, List<CarSaleSubModel.ItemsBean> mData, Context mContext) {
        this.carName = carName;
        this.carImg = carImg;
        this.mData = mData;
        this.mContext = mContext;
        inflater = LayoutInflater.from(mContext);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        if (i == header) {
            return new HeaderHolder(inflater.inflate(R.layout.header_brand_introduction, viewGroup, false));
        } else {
            return new MyHolder(inflater.inflate(R.layout.item_brand_introduction_content, viewGroup, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        if (getItemViewType(i) != header) {
            // Shifts past the header row, so adapter position 3 binds mData.get(2).
            int position = i - 1;
            // The title and content views are each hidden when their text is empty and shown
            // otherwise. Both states are set on every bind because holders are reused across
            // items.
            if (TextUtils.isEmpty(mData.get(position).getTitle())) {
                ((MyHolder) viewHolder).tvTitle.setVisibility(View.GONE);
            } else {
                ((MyHolder) viewHolder).tvTitle.setVisibility(View.VISIBLE);
            }
            if (TextUtils.isEmpty(mData.get(position).getContent())) {
                ((MyHolder) viewHolder).tvContent.setVisibility(View.GONE);
            } else {
                ((MyHolder) viewHolder).tvContent.setVisibility(View.VISIBLE);
            }
            ((MyHolder) viewHolder).tvTitle.setText(mData.get(position).getTitle());
            ((MyHolder) viewHolder).tvContent.setText(mData.get(position).getContent());
            // The image is loaded and shown only when the item has a file; otherwise the view is
            // hidden, so a reused holder does not keep an old picture visible.
            if (!TextUtils.isEmpty(mData.get(position).getFile())) {
                Glide.with(mContext).load(mData.get(position).getFile()).into(((MyHolder) viewHolder).ivImage);
                ((MyHolder) viewHolder).ivImage.setVisibility(View.VISIBLE);
            } else {
                ((MyHolder) viewHolder).ivImage.setVisibility(View.GONE);
            }
        } else if (getItemViewType(i) == header) {
            ((HeaderHolder) viewHolder).tvName.setText(carName);
            // With an empty header image, the layout's own image content is left in place.
            if (!TextUtils.isEmpty(carImg)) {
                Glide.with(mContext).load(carImg).into(((HeaderHolder) viewHolder).ivImage);
            }
        }
    }

    @Override
    public int getItemCount() {
        // The header row always exists: a null list gives a count of 1, and a list of 4 items
        // gives 5.
        return mData == null ? 1 : mData.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return header;
        } else {
            return normal;
        }
    }

    class MyHolder extends RecyclerView.ViewHolder {
        ImageView ivImage;
        TextView tvTitle;
        TextView tvContent;

        public MyHolder(View itemView) {
            super(itemView);
            ivImage = itemView.findViewById(R.id.iv_image);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvContent = itemView.findViewById(R.id.tv_content);
        }
    }

    class HeaderHolder extends RecyclerView.ViewHolder {
        ImageView ivImage;
        TextView tvName;

        public HeaderHolder(View itemView) {
            super(itemView);
            ivImage = itemView.findViewById(R.id.iv_image);
            tvName = itemView.findViewById(R.id.tv_name);
        }
    }
}
