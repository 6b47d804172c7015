/*
 * Lists menu titles one per row, with the top line visible only on the first row. A row tap passes
 * its own position, together with the index given at construction, to the OnClickItem callback.
 * The adapter never changes index, so every tap reports the same second value.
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

import com.melmelin.fute.R;
import com.melmelin.fute.modle.CarPointModel;

import java.util.List;

public class CarMenuInfoAdapter extends RecyclerView.Adapter<CarMenuInfoAdapter.Holder> {
    private Context mContext;
    private List<CarPointModel.ItemBean> mData;
    private LayoutInflater inflater;
    private OnClickItem clickItem;
    /**
     * Supplied by the constructor and handed back unchanged on each click.
     */
    private int index = 0;

    public CarMenuInfoAdapter(Context mContext, List<CarPointModel.ItemBean> mData, OnClickItem clickItem, int index) {
        this.mContext = mContext;
        this.mData = mData;
        this.clickItem = clickItem;
        this.index = index;
        inflater = LayoutInflater.from(mContext);
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new Holder(inflater.inflate(R.layout.item_car_menu_info, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, final int position) {
        // Both branches set the visibility because holders are reused. INVISIBLE keeps the space
        // the line takes, so the first row and later rows keep the same layout.
        if (position == 0) {
            holder.viewTop.setVisibility(View.VISIBLE);
        } else {
            holder.viewTop.setVisibility(View.INVISIBLE);
        }
        holder.tvTitle.setText(mData.get(position).getTitle());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The callback is called without a null check, so the constructor needs a non-null
                // clickItem.
                clickItem.clickItem(position, index);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    class Holder extends RecyclerView.ViewHolder {
        TextView viewTop;
        TextView viewBottom;
        ImageView ivType;
        TextView tvTitle;

        public Holder(View itemView) {
            super(itemView);
            viewTop = itemView.findViewById(R.id.view_line_top);
            viewBottom = itemView.findViewById(R.id.view_line_bottom);
            tvTitle = itemView.findViewById(R.id.tv_title);
            ivType = itemView.findViewById(R.id.iv_type);
        }
    }

    public interface OnClickItem {
        void clickItem(int position, int index);
    }

}
