/*
 * Contract between VHTableView and its data: the table asks for row and column counts, title and
 * cell views, a group title per row, the list footer, and where to send row clicks.
 */
package com.melmelin.fute.Custom.vhtableview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

/**
 * VHTableView的数据源：第0列与标题行固定，其余列横向滚动
 */
public interface VHBaseAdapter {
    int getContentRows();

    int getContentColumn();

    Object getItem(int position);

    View getTitleView(int columnPosition, ViewGroup parent);

    /**
     * When convertView is not null the table ignores the return value, so the implementation must
     * rebind the passed view in place.
     */
    View getTableCellView(int rowPosition, int colPosition, View convertView, ViewGroup parent);

    /**
     * 行上方的分组标题，不需要时返回GONE的View
     */
    View getTableRowTitlrView(int row, View convertView);

    View getFooterView(ListView parent);

    void OnClickContentRowItem(int rowPostion, View view);
}
