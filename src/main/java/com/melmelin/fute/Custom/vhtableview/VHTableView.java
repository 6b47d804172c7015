/*
 * Builds a table from a VHBaseAdapter: a header row above a ListView, with a FrameLayout overlay
 * on top of the list. In the header and in each row, column 0 stays fixed and the remaining
 * columns sit in a HorizontalScrollView. Every such scroll view is registered in scrollViews, and
 * when the one last touched scrolls, all of them move to the same x. That x is also kept in
 * scrollX, so rows bound later start aligned. Column widths come from measuring the title views
 * once in setAdapter and are applied to every cell.
 */
package com.melmelin.fute.Custom.vhtableview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 横竖双向滚动的表格：标题行和第0列固定，其余列在每行的HorizontalScrollView中同步横向滚动。
 * 列表上方叠放一个悬停标题布局（getTitleLayout）。
 */
public class VHTableView extends LinearLayout {
    private VHBaseAdapter adapter;
    private LinearLayout headerLayout;
    private ListView listView;
    private FrameLayout titleLayout;
    private View footerView;
    private HorizontalScrollView headerScroll;
    /**
     * Gets one entry for the header and one per row view the list creates; rebinding a recycled
     * row adds nothing.
     */
    private List<HorizontalScrollView> scrollViews = new ArrayList<>();
    /**
     * The scroll view whose scrolling moves the others; set on ACTION_DOWN inside any registered
     * view, or through setCurrentTouchView.
     */
    private View currentTouchView;
    private OnUIScrollChanged scrollListener;
    /**
     * Index is the column; filled from the titles in setAdapter and reused for each cell of that
     * column.
     */
    private int[] widths;
    /**
     * Last shared horizontal offset, applied to each row when it is bound.
     */
    private int scrollX;

    public interface OnUIScrollChanged {
        void onUIScrollChanged(int l, int t, int oldl, int oldt);
    }

    public VHTableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        headerLayout = new LinearLayout(context);
        addView(headerLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        FrameLayout body = new FrameLayout(context);
        listView = new ListView(context);
        body.addView(listView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        titleLayout = new FrameLayout(context);
        body.addView(titleLayout, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Zero height with weight 1 gives the list body all the height left below the header.
        addView(body, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
    }

    public void setAdapter(final VHBaseAdapter adapter) {
        this.adapter = adapter;
        // On a new adapter the old scroll views and header views are dropped, so only the new
        // adapter's views follow the shared scroll.
        scrollViews.clear();
        headerLayout.removeAllViews();
        final int columns = adapter.getContentColumn();
        widths = new int[columns];
        LinearLayout titles = new LinearLayout(getContext());
        for (int col = 0; col < columns; col++) {
            View title = adapter.getTitleView(col, headerLayout);
            // measure(0, 0) passes UNSPECIFIED for both axes, so each title's natural width
            // becomes its column width; cells are then given that width so the columns line up.
            title.measure(0, 0);
            widths[col] = title.getMeasuredWidth();
            (col == 0 ? headerLayout : titles).addView(title, new LayoutParams(widths[col], LayoutParams.MATCH_PARENT));
        }
        headerScroll = newScrollView(titles);
        // Zero width with weight 1 gives the header's scroll view whatever width column 0 leaves.
        headerLayout.addView(headerScroll, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        // The header is the driver until a touch lands elsewhere, so it can move the rows before
        // any row is touched.
        currentTouchView = headerScroll;
        // Removing the previous footer keeps repeated setAdapter calls from stacking footers.
        if (footerView != null) {
            listView.removeFooterView(footerView);
        }
        footerView = adapter.getFooterView(listView);
        // The footer is added before setAdapter, which older ListView versions require.
        listView.addFooterView(footerView);
        listView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                // The footer is not counted here; ListView adds it after these rows.
                return adapter.getContentRows();
            }

            @Override
            public Object getItem(int position) {
                return adapter.getItem(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // 行视图：分组标题 + [第0列 | 可横向滚动的其余列]，复用时把各子视图交回adapter重新绑定；
                // cells依次为各列、分组标题、滚动条
                View[] cells;
                if (convertView == null) {
                    LinearLayout row = new LinearLayout(getContext());
                    row.setOrientation(VERTICAL);
                    LinearLayout cellRow = new LinearLayout(getContext());
                    LinearLayout scrollCells = new LinearLayout(getContext());
                    // Example with 4 columns: cells[0] to cells[3] are the cells, cells[4] the
                    // group title and cells[5] the row's scroll view.
                    cells = new View[columns + 2];
                    cells[columns] = adapter.getTableRowTitlrView(position, null);
                    row.addView(cells[columns], new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                    for (int col = 0; col < columns; col++) {
                        cells[col] = adapter.getTableCellView(position, col, null, parent);
                        (col == 0 ? cellRow : scrollCells).addView(cells[col], new LayoutParams(widths[col], LayoutParams.MATCH_PARENT));
                    }
                    cells[columns + 1] = newScrollView(scrollCells);
                    cellRow.addView(cells[columns + 1], new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
                    row.addView(cellRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                    // The array is kept as the tag, so a recycled row is rebound in place without
                    // looking its children up again.
                    row.setTag(cells);
                    convertView = row;
                } else {
                    cells = (View[]) convertView.getTag();
                    // Return values are ignored on this path; the adapter must update the passed
                    // views themselves.
                    adapter.getTableRowTitlrView(position, cells[columns]);
                    for (int col = 0; col < columns; col++) {
                        adapter.getTableCellView(position, col, cells[col], parent);
                    }
                }
                // A recycled row may have been off screen when the others scrolled, so it is moved
                // to the shared offset every time it is bound.
                cells[columns + 1].scrollTo(scrollX, 0);
                return convertView;
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap on the footer arrives with position equal to getContentRows(), which this
                // check filters out.
                if (position < adapter.getContentRows()) {
                    adapter.OnClickContentRowItem(position, view);
                }
            }
        });
    }

    private HorizontalScrollView newScrollView(View content) {
        HorizontalScrollView scrollView = new HorizontalScrollView(getContext()) {
            @Override
            public boolean dispatchTouchEvent(MotionEvent ev) {
                // Marking the driver on ACTION_DOWN, before the view handles the gesture, means
                // the scroll that follows is the one passed on.
                if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                    currentTouchView = this;
                }
                return super.dispatchTouchEvent(ev);
            }

            @Override
            protected void onScrollChanged(int l, int t, int oldl, int oldt) {
                super.onScrollChanged(l, t, oldl, oldt);
                // 只有手指所在的那一行带动其他行，避免互相触发
                if (this == currentTouchView) {
                    // The other views' own onScrollChanged calls from this move fail the check
                    // above, so they do not scroll the rows again.
                    onUIScrollChanged(l, t);
                    if (scrollListener != null) {
                        scrollListener.onUIScrollChanged(l, t, oldl, oldt);
                    }
                }
            }
        };
        scrollView.setHorizontalScrollBarEnabled(false);
        scrollView.addView(content);
        // Only views registered here follow the shared scroll.
        scrollViews.add(scrollView);
        return scrollView;
    }

    /**
     * 所有行滚动到同一横向位置
     */
    public void onUIScrollChanged(int l, int t) {
        // Stored first, so rows bound from now on use the same offset.
        scrollX = l;
        for (HorizontalScrollView scrollView : scrollViews) {
            scrollView.scrollTo(l, t);
        }
    }

    public void setOnUIScrollChanged(OnUIScrollChanged onUIScrollChanged) {
        this.scrollListener = onUIScrollChanged;
    }

    /**
     * Only scroll changes of the view set here reach the rows and the listener.
     */
    public void setCurrentTouchView(View currentTouchView) {
        this.currentTouchView = currentTouchView;
    }

    public View getFirstHListViewScrollView() {
        return headerScroll;
    }

    public ViewGroup getTitleLayout() {
        return titleLayout;
    }

    /**
     * Added after the list in the same FrameLayout, the overlay view is drawn over the top of the
     * list; any earlier overlay is removed first.
     */
    public void addTitleLayout(View view) {
        titleLayout.removeAllViews();
        titleLayout.addView(view);
    }

    public ListView getListView() {
        return listView;
    }
}
