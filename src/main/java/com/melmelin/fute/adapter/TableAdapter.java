/*
 * Supplies the views for a car comparison table with fixed headers. titleData gives one header per
 * column, and contentAllData holds one list of CarItem per column, indexed by row. Column 0 holds
 * the row labels and the flags that mark where sections start. A header tap flips one shared
 * checked flag and reports it through ClickBack.click; the delete icon on a car header calls
 * ClickBack.clickremove with the column. Section title rows appear only for rows flagged as
 * headers and always show the same legend, and the footer shows fixed notice text.
 */
package com.melmelin.fute.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.melmelin.fute.Custom.vhtableview.VHBaseAdapter;
import com.melmelin.fute.R;
import com.melmelin.fute.interfaces.ClickBack;
import com.melmelin.fute.modle.CarItem;

import java.util.List;

public class TableAdapter implements VHBaseAdapter {

    /**
     * Indexed as [column][row]. Every column should have as many rows as column 0, because
     * getContentRows counts only that one.
     */
    private List<List<CarItem>> contentAllData;
    private List<CarItem> titleData;
    private Context context;
    /**
     * The same legend is shown under every section title.
     */
    private String legendText = "S 标配，O 选配，- 无";
    private int title0Width;
    private int titleWidth;
    private int titleHieght;
    private int cellHieght;
    private int titleLeftPadding;
    private ClickBack clickBack;
    /**
     * A single flag for the whole table, not per column, set at construction and flipped by any
     * header tap.
     */
    private boolean isChecked = false;

    public TableAdapter(Context context, List<CarItem> titleData, List<List<CarItem>> contentAllData, ClickBack clickBack, boolean isChecked) {
        this.context = context;
        this.titleData = titleData;
        this.contentAllData = contentAllData;
        this.clickBack = clickBack;
        this.isChecked = isChecked;
        title0Width = context.getResources().getDimensionPixelSize(R.dimen.dp60);
        titleWidth = context.getResources().getDimensionPixelSize(R.dimen.dp95);
        titleHieght = context.getResources().getDimensionPixelSize(R.dimen.dp75);
        // getDimension with an int cast truncates fractional pixels, while the other sizes use
        // getDimensionPixelSize, which rounds.
        cellHieght = (int) context.getResources().getDimension(R.dimen.dp50);
        titleLeftPadding = context.getResources().getDimensionPixelSize(R.dimen.dp3);
    }

    @Override
    public int getContentRows() {
        // Requires contentAllData to hold at least one column.
        return contentAllData.get(0).size();
    }

    @Override
    public int getContentColumn() {
        // The column count comes from titleData, so it must match the number of lists in
        // contentAllData.
        return titleData.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public View getTitleView(final int columnPosition, ViewGroup parent) {
        // Headers are inflated on every call, with no reuse.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_comparison_header, null);
        FrameLayout mFlView = (FrameLayout) view;
        mFlView.setMinimumWidth(titleHieght);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        ImageView mDel = (ImageView) view.findViewById(R.id.img_del);
        ImageView mAdd = (ImageView) view.findViewById(R.id.img_add);
        ImageView mImg = (ImageView) view.findViewById(R.id.iv_item_rank_pic);
        ImageView mIvSelect = (ImageView) view.findViewById(R.id.iv_item_gone_data);
        // The add icon is hidden and disabled in every header.
        mAdd.setVisibility(View.GONE);
        mAdd.setEnabled(false);
        // The indicator shows isChecked as it was when this header was built.
        mIvSelect.setSelected(isChecked);
        tvTitle.setTextColor(context.getResources().getColor(R.color.black_font_color));
        tvTitle.setHeight(titleHieght);
        mFlView.setBackgroundResource(R.drawable.bg_shape_gray);
        CarItem carItem = titleData.get(columnPosition);
        // Column 0 is the label column: it has a selector in place of the car image and delete
        // icon, and it is narrower.
        if (columnPosition == 0) {
            mDel.setVisibility(View.GONE);
            mImg.setVisibility(View.GONE);
            mIvSelect.setVisibility(View.VISIBLE);
            tvTitle.setWidth(title0Width);
        } else {
            mIvSelect.setVisibility(View.GONE);
            // A column with an empty name is a placeholder and gets no image or delete icon.
            mImg.setVisibility(TextUtils.isEmpty(carItem.name) ? View.GONE : View.VISIBLE);
            mDel.setVisibility(TextUtils.isEmpty(carItem.name) ? View.GONE : View.VISIBLE);
            tvTitle.setWidth(titleWidth);
            mDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickBack.clickremove(columnPosition);
                }
            });
        }
        tvTitle.setText(carItem.name);
        tvTitle.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        tvTitle.setPadding(titleLeftPadding, 0, 0, 0);
        mFlView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag flips before the callback, so a tap starting from false calls
                // click(column, 0, true). The indicator itself changes only when the header is
                // built again.
                isChecked = !isChecked;
                clickBack.click(columnPosition, 0, isChecked);
            }
        });
        return view;
    }

    @Override
    public View getTableCellView(int rowPosition, int colPosition, View convertView, ViewGroup parent) {
        TableCellView tableCellView;
        // Holder pattern: the inflated views are stored in the tag so a recycled cell skips
        // findViewById.
        if (convertView == null) {
            tableCellView = new TableCellView();
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_comparison_header, null);
            tableCellView.flContent = (FrameLayout) convertView.findViewById(R.id.fl_content);
            tableCellView.tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
            tableCellView.img_add = (ImageView) convertView.findViewById(R.id.img_add);
            tableCellView.img_del = (ImageView) convertView.findViewById(R.id.img_del);
            tableCellView.img_rank = (ImageView) convertView.findViewById(R.id.iv_item_rank_pic);
            tableCellView.img_add.setVisibility(View.GONE);
            tableCellView.img_del.setVisibility(View.GONE);
            tableCellView.img_rank.setVisibility(View.GONE);
            // Sets a minimum height so short values still match the row height.
            tableCellView.tvTitle.setMinHeight(cellHieght);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            tableCellView.tvTitle.setLayoutParams(layoutParams);
            tableCellView.tvTitle.setGravity(Gravity.CENTER);
            convertView.setTag(tableCellView);
        } else {
            tableCellView = (TableCellView) convertView.getTag();
        }
        // Looks up the cell by column first, then by row.
        List<CarItem> column = contentAllData.get(colPosition);
        int currentColor;
        final CarItem item = column.get(rowPosition);
        int count = column.size();
        boolean isCheck = column.get(0).isSame;
        // The text is set only when it differs, which avoids relayout on recycled cells.
        if (!tableCellView.tvTitle.getText().equals(item.name)) {
            tableCellView.tvTitle.setText(item.name);
        }
        boolean isLabelColumn = colPosition == 0;
        // Label cells use gray; value cells use the normal text color.
        currentColor = isLabelColumn ? R.color.black_gray : R.color.text_noraml_color;
        currentColor = context.getResources().getColor(currentColor);
        if (tableCellView.tvTitle.getCurrentTextColor() != currentColor) {
            tableCellView.tvTitle.setTextColor(currentColor);
        }
        if (convertView.getTag() == null || convertView.getTag() != Integer.valueOf(R.drawable.bg_shape_gray)) {
            convertView.setBackgroundResource(R.drawable.bg_shape_gray);
            convertView.setTag(R.layout.layout_comparison_header, R.drawable.bg_shape_gray);
        }
        return convertView;
    }

    @Override
    public View getTableRowTitlrView(int row, View convertView) {
        TableRowTitlrView titlrView;
        if (convertView == null) {
            titlrView = new TableRowTitlrView();
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_comparison_cell_header, null);
            titlrView.tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
            titlrView.tvsubTitle = (TextView) convertView.findViewById(R.id.tv_subtitle);
            convertView.setTag(titlrView);
        } else {
            titlrView = (TableRowTitlrView) convertView.getTag();
        }
        int currentVisibility;
        // Section titles come from column 0.
        final CarItem item = contentAllData.get(0).get(row);
        // Rows that are not section starts are set to GONE, and visibility is changed only when it
        // differs.
        currentVisibility = item.isHeader ? View.VISIBLE : View.GONE;
        if (currentVisibility != convertView.getVisibility()) {
            convertView.setVisibility(currentVisibility);
        }
        if (!titlrView.tvTitle.getText().equals(item.rowTitle)) {
            titlrView.tvTitle.setText(item.rowTitle);
        }
        if (!titlrView.tvsubTitle.getText().equals(legendText)) {
            titlrView.tvsubTitle.setText(legendText);
        }
        return convertView;
    }

    @Override
    public View getFooterView(ListView parent) {
        // The footer is rebuilt on each call with a white background and the fixed notice.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_comparison_cell_footer, null);
        TextView mFooterTvTitle = (TextView) view.findViewById(R.id.tv_title);
        TextView mFooterSubTvTitle = (TextView) view.findViewById(R.id.tv_subtitle);
        view.setBackgroundColor(context.getResources().getColor(R.color.white));
        mFooterTvTitle.setText("注:本宣传手册中的信息和图片反映了截稿时车型的技术特点及配置标准。为不断研发及改进产品以满足客户需求，本公司保留更改或停用产品规格配置、技术参数、颜色等的权利，因此本宣传手册仅为用户提供参考性信息，并非作为合同文件，购买时请详询经销商并以实际销售车型为准。");
        // This padding is in raw pixels, not dp.
        mFooterTvTitle.setPadding(20, 20, 20, 20);
        mFooterTvTitle.setTextColor(context.getResources().getColor(R.color.login_bg_down));
        // Clears the subtitle that the shared layout would otherwise show.
        mFooterSubTvTitle.setText(null);
        return view;
    }

    @Override
    public void OnClickContentRowItem(int rowPostion, View view) {
    }

    /**
     * Holds a cell's views; only tvTitle changes after the cell is set up.
     */
    class TableCellView {
        TextView tvTitle;
        ImageView img_add;
        ImageView img_del;
        ImageView img_rank;
        FrameLayout flContent;
    }

    /**
     * Holds a section title row's two text views.
     */
    class TableRowTitlrView {
        TextView tvTitle;
        TextView tvsubTitle;
    }
}
