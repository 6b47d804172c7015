/*
 * Feeds a RecyclerView with technology items plus one optional header and one optional footer,
 * placed at position 0 and at the last position. getItemCount, getItemViewType and the
 * isHeaderView and isFooterView checks share one position scheme, and onBindViewHolder subtracts
 * one when a header exists to reach the data index. Under a GridLayoutManager a span lookup makes
 * the header and footer fill a whole row while items take one cell each. Item clicks go to the
 * OnClickItem callback with the data index.
 */
package com.melmelin.fute.adapter;

import android.content.Context;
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
import com.bumptech.glide.request.RequestOptions;
import com.melmelin.fute.R;
import com.melmelin.fute.modle.TechConfigureModel;

import java.util.List;

/**
 * 高新技术适配器
 */
public class HighTechAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View-type codes returned by getItemViewType and tested in onCreateViewHolder; they only need
     * to differ from one another.
     */
    private int TYPE_NORMAL = 1000;
    private int TYPE_HEADER = 1001;
    private int TYPE_FOOTER = 1002;
    private Context mContext;
    private List<TechConfigureModel.ItemsBean> mData;
    private RecyclerView mRecyclerView;
    /**
     * Stay null until addFooterView or addHeaderView is called; while null, the item count and
     * position checks leave them out.
     */
    private View VIEW_FOOTER;
    private View VIEW_HEADER;
    private OnClickItem clickItem;

    public HighTechAdapter(List<TechConfigureModel.ItemsBean> data, Context context, OnClickItem onClickItem) {
        this.mData = data;
        this.mContext = context;
        this.clickItem = onClickItem;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        try {
            // Only the first RecyclerView the adapter is attached to is stored; later attachments
            // keep the stored one, though the span lookup is still reinstalled on it.
            if (mRecyclerView == null && mRecyclerView != recyclerView) {
                mRecyclerView = recyclerView;
            }
            ifGridLayoutManager();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Does nothing before a RecyclerView is stored or when its layout manager is not a grid.
     */
    private void ifGridLayoutManager() {

        if (mRecyclerView == null) return;

        RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();

        if (layoutManager instanceof GridLayoutManager) {

            final GridLayoutManager gridManager = ((GridLayoutManager) layoutManager);

            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

                @Override
                public int getSpanSize(int position) {

                    // With a 2-column grid and a header, position 0 spans both columns and
                    // positions 1, 2 and onward take one column each.
                    return (isHeaderView(position) || isFooterView(position)) ?
                            gridManager.getSpanCount() : 1;
                }
            });
        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER)
            return new FooterHolder(VIEW_FOOTER);
        if (viewType == TYPE_HEADER)
            return new HeaderHolder(VIEW_HEADER);
        return new Holder(getLayout(R.layout.item_high_tech));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (isHeaderView(position) || isFooterView(position)) return;
        // Maps adapter position to data index: with a header, position 3 becomes index 2. The same
        // index drives the divider parity, the data lookup and the click callback.
        int clickPosition = haveHeaderView() ? position - 1 : position;
        if (clickPosition % 2 != 0) {
            //奇数位置，左边竖线
            ((Holder) holder).viewRight.setVisibility(View.GONE);
            ((Holder) holder).viewLeft.setVisibility(View.VISIBLE);
        } else {
            ((Holder) holder).viewRight.setVisibility(View.VISIBLE);
            ((Holder) holder).viewLeft.setVisibility(View.GONE);
        }
        if (mData.get(clickPosition).getIsnew()==1){
            ((Holder) holder).imageViewOne.setVisibility(View.VISIBLE);
        }else {
            ((Holder) holder).imageViewOne.setVisibility(View.GONE);
        }

        ((Holder) holder).tvName.setText(mData.get(clickPosition).getTitle());
        // An empty or null thumb skips the load, leaving whatever image the recycled holder showed
        // last.
        if (!TextUtils.isEmpty(mData.get(clickPosition).getThumb())) {
            Glide.with(mContext)
                    .load(mData.get(clickPosition).getThumb())
                    .apply(new RequestOptions().centerCrop())
                    .into(((Holder) holder).ivImage);
        }
        // The listener captures this bind's data index and reports it to the callback. It then
        // clears the item's new flag without notifying, so the dot stays visible until the row is
        // bound again.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickItem.click(clickPosition);
                mData.get(clickPosition).setIsnew(0);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Example: 4 items with both a header and a footer gives 6; a null list with only a header
        // gives 1.
        int begin = mData == null ? 0 : mData.size();
        if (VIEW_FOOTER != null) begin++;
        if (VIEW_HEADER != null) begin++;
        return begin;
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeaderView(position)) return TYPE_HEADER;
        if (isFooterView(position)) return TYPE_FOOTER;
        return TYPE_NORMAL;
    }

    /**
     * Inflating with no parent means the item layout's root layout parameters are not applied.
     */
    private View getLayout(int resId) {
        return LayoutInflater.from(mContext).inflate(resId, null);
    }

    /**
     * Only one header may be added, and a second call throws. Full-width, wrap-content params are
     * set before the view is stored, the span lookup is reinstalled, and position 0 is announced
     * as inserted.
     */
    public void addHeaderView(View view) {
        if (haveHeaderView())
            throw new IllegalStateException("hearview has already exists!");
        else {
            //避免出现宽度自适应
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
                    .WRAP_CONTENT));
            VIEW_HEADER = view;

            ifGridLayoutManager();
            notifyItemInserted(0);
        }
    }

    public void addFooterView(View view) {
        if (haveFooterView())
            throw new IllegalStateException("footerView has already exists!");
        else {
            //避免出现宽度自适应
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
                    .WRAP_CONTENT));
            VIEW_FOOTER = view;
            ifGridLayoutManager();
            // VIEW_FOOTER is already set, so getItemCount includes the footer and getItemCount() -
            // 1 is its position.
            notifyItemInserted(getItemCount() - 1);
        }
    }

    private boolean haveHeaderView() {
        return VIEW_HEADER != null;
    }

    public boolean haveFooterView() {
        return VIEW_FOOTER != null;
    }

    /**
     * Position 0 counts as the header only while one exists; otherwise it is the first data item.
     */
    private boolean isHeaderView(int position) {
        return haveHeaderView() && position == 0;
    }

    private boolean isFooterView(int position) {
        // Relies on getItemCount, so the last position counts as the footer only while a footer is
        // set.
        return haveFooterView() && position == getItemCount() - 1;
    }

    /**
     * Holds the item row's image, title, left and right divider views and the new-marker dot.
     */
    class Holder extends RecyclerView.ViewHolder {
        ImageView ivImage;
        TextView tvName;
        TextView viewLeft, viewRight;
        ImageView imageViewOne;

        public Holder(View itemView) {
            super(itemView);
            ivImage = itemView.findViewById(R.id.iv_image);
            tvName = itemView.findViewById(R.id.tv_name);
            viewLeft = itemView.findViewById(R.id.view_left);
            viewRight = itemView.findViewById(R.id.view_right);
            imageViewOne = itemView.findViewById(R.id.iv_dian);
        }
    }

    /**
     * 点击事件
     */
    public interface OnClickItem {
        /**
         * Receives the data index of the clicked item, not its adapter position.
         */
        void click(int position);
    }

    class FooterHolder extends RecyclerView.ViewHolder {
        public FooterHolder(View itemView) {
            super(itemView);
        }
    }

    class HeaderHolder extends RecyclerView.ViewHolder {
        public HeaderHolder(View itemView) {
            super(itemView);
        }
    }
}
