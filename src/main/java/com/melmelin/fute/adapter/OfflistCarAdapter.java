/*
 * Feeds an ExpandableListView with car-model groups, each headed by a title, whose children pair a
 * name with a price at the same indices. Group rows are styled from the list's own expanded state,
 * which is read through the stored ExpandableListView. Tapping a child row sends the shown name
 * and the current text of its price EditText to the CarPriceListner, so a price the user has
 * edited is reported rather than the original value. title, names and prices must share group
 * indices, and each inner names list must line up with the prices list at the same group.
 */
package com.melmelin.fute.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melmelin.fute.R;

import java.util.List;

/**
 * 车型适配器
 */
public class OfflistCarAdapter extends BaseExpandableListAdapter {
    /**
     * There is one heading per group, read by group position. It needs at least as many entries as
     * names, since the group count comes from names.
     */
    List<String> title;
    Context context;
    /**
     * The outer index is the group and the inner index is the child. These sizes alone set the
     * group and child counts.
     */
    List<List<String>> names;
    /**
     * This must have the same shape as names, because each child row reads both lists at the same
     * two indices.
     */
    List<List<String>> prices;
    CarPriceListner carPriceListner;
    /**
     * This is kept only so getGroupView can ask whether a group is expanded.
     */
    ExpandableListView expandableListView;

    public OfflistCarAdapter(ExpandableListView expandableListView, Context context, List<String> title, List<List<String>> names, List<List<String>> prices, CarPriceListner carPriceListner) {
        this.expandableListView = expandableListView;
        this.context = context;
        this.title = title;
        this.names = names;
        this.prices = prices;
        this.carPriceListner = carPriceListner;
    }

    @Override
    public int getGroupCount() {
        return names.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return names.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        // Returns the group's inner names list, not its title.
        return names.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns the child position itself, boxed as an Integer, not the name or price.
        return childPosition;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Every child gets id 0, and hasStableIds returns false, so these ids carry no identity.
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_off_list_car_group, null);
        }
        // The tag is set to the layout id on every bind, whether the view was inflated or reused.
        convertView.setTag(R.layout.item_off_list_car_group);
        LinearLayout linearLayout = (LinearLayout) convertView.findViewById(R.id.lin_car_goup);
        TextView textView = (TextView) convertView.findViewById(R.id.tv_car_goup);
        ImageView imageView = (ImageView) convertView.findViewById(R.id.img_car_goup);
        // The expanded look uses a filled background, white text and the down arrow. The collapsed
        // look uses a white background, textcolor2 and the right arrow. Both branches set every
        // property because reused views keep the old state.
        if (expandableListView.isGroupExpanded(groupPosition)) {
            linearLayout.setBackgroundColor(context.getResources().getColor(R.color.item_nomar));
            textView.setTextColor(context.getResources().getColor(R.color.white));
            imageView.setImageResource(R.mipmap.down);
        } else {
            linearLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
            textView.setTextColor(context.getResources().getColor(R.color.textcolor2));
            imageView.setImageResource(R.mipmap.right);
        }
        textView.setText(title.get(groupPosition));
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_offlist_car_child, null);
        }
        convertView.setTag(R.layout.item_offlist_car_child);
        RelativeLayout relativeLayout = (RelativeLayout) convertView.findViewById(R.id.rela_car_child);
        final TextView tv_name_car_child = (TextView) convertView.findViewById(R.id.tv_name_car_child);
        final EditText tv_price_car_child = (EditText) convertView.findViewById(R.id.tv_price_car_child);
        tv_name_car_child.setText(names.get(groupPosition).get(childPosition));
        // Concatenating with an empty string turns the element into text, and a null element shows
        // as the word null.
        tv_price_car_child.setText(prices.get(groupPosition).get(childPosition) + "");
        // A new listener replaces the old one on each bind, so a reused view never reports a
        // previous row's data.
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both texts are read when the click happens, not at bind time, so edits typed
                // into the price field are included.
                carPriceListner.onChioce(tv_name_car_child.getText().toString(), tv_price_car_child.getText().toString());
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning false keeps the list from handling child clicks, so taps are handled only by
        // the row's own listener set above.
        return false;
    }

    public interface CarPriceListner {
        void onChioce(String CarName, String Price);
    }

}
