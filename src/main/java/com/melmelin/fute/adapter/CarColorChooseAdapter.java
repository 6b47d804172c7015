/*
 * Shows color choices, each with a thumbnail and a title, and keeps exactly one position marked as
 * selected. index holds the selected position, and ivSelect holds the image view that currently
 * shows the marker. A tap restores the previous selection's thumbnail, marks the tapped image,
 * stores its position and then notifies the listener with the view and the position.
 */
package com.melmelin.fute.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.melmelin.fute.R;
import com.melmelin.fute.modle.CarSaleSubModel;

import java.util.List;

public class CarColorChooseAdapter extends RecyclerView.Adapter<CarColorChooseAdapter.MyHolder> {
    private Context mContext;
    private List<CarSaleSubModel.ItemsBean> mData;
    private LayoutInflater inflater;
    private OnItemClickListener mListener;
    /**
     * Image view now showing the selection marker; it stays null until the selected row is first
     * bound or tapped.
     */
    private ImageView ivSelect;
    /**
     * Selected position; starting at 0 makes the first color appear chosen before any tap.
     */
    private int index = 0;

    public CarColorChooseAdapter(Context mContext, List<CarSaleSubModel.ItemsBean> mData, OnItemClickListener mListener) {
        this.mContext = mContext;
        this.mData = mData;
        this.mListener = mListener;
        inflater = LayoutInflater.from(mContext);
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new MyHolder(inflater.inflate(R.layout.item_car_color_choose, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final MyHolder myHolder, final int position) {
        // The thumbnail is always loaded first; for the selected row the marker image then
        // replaces it below.
        Glide.with(mContext).load(mData.get(position).getThumb()).into(myHolder.ivImage);
        // Binding the selected position (0 at first) shows its marker again and takes over
        // ivSelect; any other row is bound unselected.
        myHolder.ivImage.setSelected(position == index);
        if (position == index) {
            ivSelect = myHolder.ivImage;
            Glide.with(mContext).load(R.mipmap.img_color_choose_true).into(ivSelect);
        }
        myHolder.tvName.setText(mData.get(position).getTitle());
        myHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With a null listener a tap does nothing at all, and the selection does not
                // change either.
                if (mListener != null) {
                    // The old marker is swapped back to the thumbnail of mData.get(index). This
                    // step reads index before it is overwritten, so it must stay ahead of index =
                    // position.
                    if (ivSelect != null && ivSelect.isSelected()) {
                        ivSelect.setSelected(false);
                        Glide.with(mContext).load(mData.get(index).getThumb()).into(ivSelect);
                    }
                    myHolder.ivImage.setSelected(true);
                    ivSelect = myHolder.ivImage;
                    index = position;
                    Glide.with(mContext).load(R.mipmap.img_color_choose_true).into(ivSelect);
                    mListener.onClick(view, position);
                }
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

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            ivImage = itemView.findViewById(R.id.iv_image);
            tvName = itemView.findViewById(R.id.tv_name);
        }
    }

    public interface OnItemClickListener {
        void onClick(View view, int position);
    }
}
