/*
 * Lays out a two-column spec comparison as an expandable list. itemList supplies the group
 * headings and row names, while mainList and orderList, indexed by the same group and child, fill
 * the left and right value texts. Group and child views each inflate the same layout and show or
 * hide its sections. Child rows in group 0 also get a bar whose two sides are offset by margins
 * according to which column's leading number is larger. isAdd decides whether headings are wrapped
 * in brackets and centered, or shown as given with padding and alignment chosen per group.
 */
package com.melmelin.fute.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melmelin.fute.R;
import com.melmelin.fute.modle.CarChildModel;
import com.melmelin.fute.utils.StringUtil;

import java.util.List;

/**
 * 产品详情适配器
 */
public class ProductContentAdapter extends BaseExpandableListAdapter {
    private List<CarChildModel.ItemsBean.DataBean> itemList;
    private List<CarChildModel.ItemsBean.DataBean> mainList;
    private List<CarChildModel.ItemsBean.DataBean> orderList;
    private Context context;
    private LayoutInflater inflater;
    /**
     * This is true unless the five-argument constructor passes false.
     */
    private boolean isAdd = true;

    public ProductContentAdapter(Context context, List<CarChildModel.ItemsBean.DataBean> mListItem,
                                 List<CarChildModel.ItemsBean.DataBean> mListMainItem,
                                 List<CarChildModel.ItemsBean.DataBean> mListOrderItem) {
        this.context = context;
        this.itemList = mListItem;
        this.mainList = mListMainItem;
        this.orderList = mListOrderItem;
        inflater = LayoutInflater.from(context);
    }

    public ProductContentAdapter(Context context, List<CarChildModel.ItemsBean.DataBean> mListItem,
                                 List<CarChildModel.ItemsBean.DataBean> mListMainItem,
                                 List<CarChildModel.ItemsBean.DataBean> mListOrderItem, boolean isAdd) {
        this.context = context;
        this.itemList = mListItem;
        this.mainList = mListMainItem;
        this.orderList = mListOrderItem;
        this.isAdd = isAdd;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getGroupCount() {
        // A null itemList yields zero groups. The other methods read itemList without that check
        // and rely on no calls arriving when the count is 0.
        return itemList == null ? 0 : itemList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null group or a null childs list counts as zero children.
        return (itemList.get(groupPosition) != null && itemList.get(groupPosition).getChilds() != null) ? itemList.get(groupPosition).getChilds().size() : 0;
    }

    @Override
    public CarChildModel.ItemsBean.DataBean getGroup(int groupPosition) {
        return itemList.get(groupPosition);
    }

    @Override
    public CarChildModel.ItemsBean.DataBean.ChildsBean getChild(int groupPosition, int childPosition) {
        return itemList.get(groupPosition).getChilds().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are only the child index, so they repeat across groups; hasStableIds returns false.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // convertView is ignored and a fresh view is inflated on every call, so no state carries
        // over from reuse.
        convertView = inflater.inflate(R.layout.item_product_content, parent, false);

        // A group row shows only the heading, with the car-info block and the divider hidden.
        convertView.findViewById(R.id.ll_carinfo).setVisibility(View.GONE);
        convertView.findViewById(R.id.view_line).setVisibility(View.GONE);

        TextView tv_header_name = (TextView) convertView.findViewById(R.id.tv_header_name);
        // With isAdd the name is wrapped in 【】 and centered. Otherwise the first group keeps its
        // top padding while later groups drop it, every group drops its bottom padding, and the
        // text is centered only when the name already contains 【.
        if (isAdd) {
            tv_header_name.setText("【" + itemList.get(groupPosition).getClassname() + "】");
            tv_header_name.setGravity(Gravity.CENTER_HORIZONTAL);
        } else {
            if (groupPosition == 0) {
                tv_header_name.setPadding(tv_header_name.getPaddingLeft(),
                        tv_header_name.getPaddingTop(),
                        tv_header_name.getPaddingRight(),
                        0);
            } else {
                tv_header_name.setPadding(tv_header_name.getPaddingLeft(),
                        0,
                        tv_header_name.getPaddingRight(),
                        0);
            }
            tv_header_name.setText(itemList.get(groupPosition).getClassname());
            if (!TextUtils.isEmpty(itemList.get(groupPosition).getClassname()) && itemList.get(groupPosition).getClassname().contains("【")) {
                tv_header_name.setGravity(Gravity.CENTER_HORIZONTAL);
            } else {
                tv_header_name.setGravity(Gravity.LEFT);
            }
        }
        // The comparison bar never appears in group rows.
        convertView.findViewById(R.id.frame_bili).setVisibility(View.GONE);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // A child row hides the heading and shows the car-info block.
        convertView = inflater.inflate(R.layout.item_product_content, parent, false);
        convertView.findViewById(R.id.tv_header_name).setVisibility(View.GONE);
        convertView.findViewById(R.id.ll_carinfo).setVisibility(View.VISIBLE);

        TextView tv_carinfo1 = (TextView) convertView.findViewById(R.id.tv_carinfo1);
        TextView tv_carinfo_name = (TextView) convertView.findViewById(R.id.tv_carinfo_name);
        TextView tv_carinfo2 = (TextView) convertView.findViewById(R.id.tv_carinfo2);
        RelativeLayout frame_bili = (RelativeLayout) convertView.findViewById(R.id.frame_bili);
        View view_left = convertView.findViewById(R.id.view_left);
        View view_right = convertView.findViewById(R.id.view_right);

        // Only children of group 0 get the comparison bar and hide the divider here. Other groups
        // show the divider and hide the bar. The divider is set again below by child position.
        if (groupPosition == 0) {
            convertView.findViewById(R.id.view_line).setVisibility(View.GONE);
            frame_bili.setVisibility(View.VISIBLE);

            // These casts require both views' layout params to be margin params.
            ViewGroup.MarginLayoutParams params_left = (ViewGroup.MarginLayoutParams) view_left.getLayoutParams();
            ViewGroup.MarginLayoutParams params_right = (ViewGroup.MarginLayoutParams) view_right.getLayoutParams();
            // mainList、orderList有一个数据为空或为"-"时，不调整比例
            if (mainList.size() <= groupPosition || mainList.get(groupPosition).getChilds().size() <= childPosition
                    || orderList.size() <= groupPosition || orderList.get(groupPosition).getChilds().size() <= childPosition
                    || TextUtils.isEmpty(mainList.get(groupPosition).getChilds().get(childPosition).getChildinfo())
                    || TextUtils.isEmpty(orderList.get(groupPosition).getChilds().get(childPosition).getChildinfo())
                    || mainList.get(groupPosition).getChilds().get(childPosition).getChildinfo().equals("-")
                    || orderList.get(groupPosition).getChilds().get(childPosition).getChildinfo().equals("-")) {
                // A column lacking this index, like a missing or empty childinfo, leaves the bar
                // unadjusted, with the same size checks as the text below.
                params_left.setMargins(0, 0, 0, 0);
                params_right.setMargins(0, 0, 0, 0);
            } else {
                // The leading value is taken by removing spaces and keeping the text before the
                // first "/". For example, "200 / 5500" becomes "200". An empty or "-" result falls
                // back to "0".
                String main_EBS = (!TextUtils.isEmpty(mainList.get(groupPosition).getChilds().get(childPosition).getChildinfo())
                        && !TextUtils.isEmpty(mainList.get(groupPosition).getChilds().get(childPosition).getChildinfo().replace(" ", ""))
                        && !TextUtils.isEmpty(mainList.get(groupPosition).getChilds().get(childPosition).getChildinfo().replace(" ", "").split("/")[0])
                        && !mainList.get(groupPosition).getChilds().get(childPosition).getChildinfo().replace(" ", "").split("/")[0].equals("-")) ?
                        mainList.get(groupPosition).getChilds().get(childPosition).getChildinfo().replace(" ", "").split("/")[0] :
                        "0";
                // This is the same extraction for the right column, with an added null check on
                // the element.
                String order_EBS = (orderList.get(groupPosition).getChilds().get(childPosition) != null &&
                        !TextUtils.isEmpty(orderList.get(groupPosition).getChilds().get(childPosition).getChildinfo()) &&
                        !TextUtils.isEmpty(orderList.get(groupPosition).getChilds().get(childPosition).getChildinfo().replace(" ", "")) &&
                        !TextUtils.isEmpty(orderList.get(groupPosition).getChilds().get(childPosition).getChildinfo().replace(" ", "").split("/")[0]) &&
                        !orderList.get(groupPosition).getChilds().get(childPosition).getChildinfo().replace(" ", "").split("/")[0].equals("-")) ?
                        orderList.get(groupPosition).getChilds().get(childPosition).getChildinfo().replace(" ", "").split("/")[0] :
                        "0";
                // Double.parseDouble throws NumberFormatException if StringUtil.getNumbers returns
                // text that is not a number.
                double main = Double.parseDouble(StringUtil.getNumbers(main_EBS));
                double order = Double.parseDouble(StringUtil.getNumbers(order_EBS));

                // If main parses to 150 and order to 120, the right view gets a 40px left margin.
                // Equal values take the else branch, where the left view gets a 40px right margin.
                if (main > order) {
                    params_right.setMargins(40, 0, 0, 0);
                    params_left.setMargins(0, 0, 0, 0);
                } else {
                    params_left.setMargins(0, 0, 40, 0);
                    params_right.setMargins(0, 0, 0, 0);
                }
            }
            // Changed margins only take effect after a new layout pass.
            view_left.requestLayout();
            view_right.requestLayout();
        } else { //其他
            convertView.findViewById(R.id.view_line).setVisibility(View.VISIBLE);
            frame_bili.setVisibility(View.GONE);
        }
        // The row label always comes from itemList.
        tv_carinfo_name.setText(itemList.get(groupPosition).getChilds().get(childPosition).getClassname());
        // Each value text is set only when the other list has that index. Otherwise the freshly
        // inflated view keeps the layout's default text.
        if (mainList.size() > groupPosition && mainList.get(groupPosition).getChilds().size() > childPosition)
            tv_carinfo1.setText(mainList.get(groupPosition).getChilds().get(childPosition).getChildinfo());
        if (orderList.size() > groupPosition && orderList.get(groupPosition).getChilds().size() > childPosition)
            tv_carinfo2.setText(orderList.get(groupPosition).getChilds().get(childPosition).getChildinfo());
        // The last child in each group hides the divider and all others show it. This overrides
        // the group-0 setting above.
        if (childPosition == itemList.get(groupPosition).getChilds().size() - 1)
            convertView.findViewById(R.id.view_line).setVisibility(View.GONE);
        else
            convertView.findViewById(R.id.view_line).setVisibility(View.VISIBLE);

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are selectable, so the list's child click handling applies to these rows.
        return true;
    }
}
