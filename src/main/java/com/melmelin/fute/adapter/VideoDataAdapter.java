/*
 * Binds car video items into a RecyclerView, with an optional header view at adapter position 0.
 * The header presence decides the count, the view type and the index shift in onBindViewHolder,
 * and the grid span lookup reuses getItemViewType, so all four stay in step when a header is
 * added. A tapped row goes to open, which picks the next screen from the item's file field.
 */
package com.melmelin.fute.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.melmelin.fute.R;
import com.melmelin.fute.activity.product.VideoDataContentActivity;
import com.melmelin.fute.activity.xiaoshou.VideoPlayActivity;
import com.melmelin.fute.modle.CarSaleSubModel;

import java.util.List;

/**
 * Videos of one car (thumb, title, text) under an optional header that spans the whole row.
 * Tapping a group (an item without a file) opens its content list for the same car, tapping a
 * video plays it.
 */
public class VideoDataAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_NORMAL = 1000;
    private static final int TYPE_HEADER = 1001;
    private List<CarSaleSubModel.ItemsBean> mData;
    private Context mContext;
    /**
     * Passed on only to the content-list screen; it may be null, as the subclass constructor
     * passes null, and then that extra is null.
     */
    private String carId;
    private View headerView;

    /**
     * The list is kept by reference; a null list counts as zero items.
     */
    public VideoDataAdapter(List<CarSaleSubModel.ItemsBean> data, Context context, String carId) {
        mData = data;
        mContext = context;
        this.carId = carId;
    }

    /**
     * The header is forced to full width and wrapped height, and notifyItemInserted(0) shifts the
     * existing rows down by one.
     */
    public void addHeaderView(View headerView) {
        headerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.headerView = headerView;
        notifyItemInserted(0);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        final RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // Only a grid manager needs a span lookup; other layout managers show the header as an
        // ordinary full row.
        if (manager instanceof GridLayoutManager) {
            // The lookup asks for the view type each time, so a header added later still spans.
            ((GridLayoutManager) manager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // With a span count of 3, position 0 spans 3 when it is the header, and every
                    // other position spans 1.
                    return getItemViewType(position) == TYPE_HEADER ? ((GridLayoutManager) manager).getSpanCount() : 1;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // For example, 4 items plus a header give 5; 4 items with no header give 4.
        return (mData == null ? 0 : mData.size()) + (headerView == null ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        return headerView != null && position == 0 ? TYPE_HEADER : TYPE_NORMAL;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            // The header holder wraps the one stored headerView; ViewHolder is abstract, so an
            // empty anonymous subclass is used.
            return new RecyclerView.ViewHolder(headerView) {
            };
        }
        return new Holder(LayoutInflater.from(mContext).inflate(R.layout.item_video_and_image_data, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_HEADER) {
            return;
        }
        // With a header, adapter position 1 is mData index 0.
        final CarSaleSubModel.ItemsBean item = mData.get(headerView == null ? position : position - 1);
        // Non-header view types are always created as Holder in onCreateViewHolder, so this cast
        // matches.
        Holder itemHolder = (Holder) holder;
        itemHolder.tvTitle.setText(item.getTitle());
        itemHolder.tvContent.setText(item.getContent());
        Glide.with(mContext).load(item.getThumb()).into(itemHolder.ivImage);
        // The listener is set again on every bind and captures this bind's item, so a recycled row
        // opens the item it now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open(item);
            }
        });
    }

    private void open(CarSaleSubModel.ItemsBean item) {
        // isEmpty is true for both null and "", so either value opens the content list with this
        // adapter's carId, the item's infoid and title.
        if (TextUtils.isEmpty(item.getFile())) {
            mContext.startActivity(new Intent(mContext, VideoDataContentActivity.class)
                    .putExtra("carId", carId)
                    .putExtra("infoId", item.getInfoid())
                    .putExtra("title", item.getTitle()));
        } else {
            // The player receives the file as its url and the thumb as its image.
            mContext.startActivity(new Intent(mContext, VideoPlayActivity.class)
                    .putExtra("title", item.getTitle())
                    .putExtra("url", item.getFile())
                    .putExtra("image", item.getThumb()));
        }
    }

    /**
     * Looks up the three child views once per inflated row, so binding does not search the layout
     * again.
     */
    class Holder extends RecyclerView.ViewHolder {
        ImageView ivImage;
        TextView tvTitle;
        TextView tvContent;

        Holder(View itemView) {
            super(itemView);
            ivImage = itemView.findViewById(R.id.iv_image);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvContent = itemView.findViewById(R.id.tv_content);
        }
    }
}
