/*
 * Feeds an expandable list with one group per item and one child per entry in that item's child
 * list, and draws both from the same row layout. Group rows show the item title in white on the
 * blue background. Child rows show the child title in blue on white, with a check icon whose
 * selected state follows the child's checked flag. Checked flags are only read here, so a change
 * to one appears once the list redraws that child.
 */
package com.melmelin.fute.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melmelin.fute.R;
import com.melmelin.fute.modle.CarSaleSubModel;

import java.util.List;

public class AllocationContrastAdapter extends BaseExpandableListAdapter {
    private Context mContext;
    private List<CarSaleSubModel.ItemsBean> mData;
    private LayoutInflater inflater;

    public AllocationContrastAdapter(Context mContext, List<CarSaleSubModel.ItemsBean> mData) {
        this.mContext = mContext;
        this.mData = mData;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getGroupCount() {
        // A null list counts as zero groups, so the list shows nothing instead of failing.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null group entry or a null child list counts as zero children, so that group expands
        // to nothing.
        return mData.get(groupPosition) == null || mData.get(groupPosition).getChilds() == null ? 0 : mData.get(groupPosition).getChilds().size();
    }

    @Override
    public CarSaleSubModel.ItemsBean getGroup(int groupPosition) {
        return mData.get(groupPosition);
    }

    @Override
    public CarSaleSubModel.ChildBean getChild(int groupPosition, int childPosition) {
        return mData.get(groupPosition).getChilds().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions (group 2 has id 2, its first child has id 0), and reporting them
        // as unstable keeps the list from treating them as lasting across data changes.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Inflates a new row on each call instead of reusing convertView, then sets the title, its
        // color and the background from scratch.
        View view = inflater.inflate(R.layout.item_allocation_contrast_group, parent, false);
        TextView tvName = view.findViewById(R.id.tv_name);
        tvName.setText(mData.get(groupPosition).getTitle());
        tvName.setTextColor(mContext.getResources().getColor(R.color.white));
        view.setBackgroundColor(mContext.getResources().getColor(R.color.normal_bule));
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_allocation_contrast_group, parent, false);
        TextView tvName = view.findViewById(R.id.tv_name);
        ImageView ivChecked = view.findViewById(R.id.iv_checked);
        // Only child rows make the check icon visible; group rows leave it as the layout defines
        // it.
        ivChecked.setVisibility(View.VISIBLE);
        tvName.setText(mData.get(groupPosition).getChilds().get(childPosition).getTitle());
        ivChecked.setSelected(mData.get(groupPosition).getChilds().get(childPosition).isChecked());
        tvName.setTextColor(mContext.getResources().getColor(R.color.normal_bule));
        view.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child reports itself selectable, so the list's child-click callbacks fire for all
        // entries.
        return true;
    }
}
