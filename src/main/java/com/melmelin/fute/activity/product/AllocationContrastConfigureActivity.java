/*
 * Builds a configuration comparison table for the car versions whose ids arrive in the "infoId"
 * extra, reading their data as a JSON list from the file named by the "data" extra. resetData
 * picks the matching items into mData, then addTitle and addCarInfoData flatten them into a header
 * row and per-car columns and store both as JSON snapshots. initData or goneData parse fresh
 * copies of those snapshots before setAdapter hands them to the VHTableView. Every rebuild starts
 * from the snapshots, so the hide-identical filter never loses data, while clickremove edits the
 * snapshots themselves.
 */
package com.melmelin.fute.activity.product;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melmelin.fute.Custom.vhtableview.VHTableView;
import com.melmelin.fute.R;
import com.melmelin.fute.adapter.TableAdapter;
import com.melmelin.fute.base.BaseActionBarActivity;
import com.melmelin.fute.interfaces.ClickBack;
import com.melmelin.fute.modle.CarChildModel;
import com.melmelin.fute.modle.CarItem;
import com.melmelin.fute.network.MyCallBack;
import com.melmelin.fute.network.NetworkManager;
import com.melmelin.fute.network.NetworkService;
import com.melmelin.fute.utils.PreferenceUtils;
import com.melmelin.fute.utils.UrlUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class AllocationContrastConfigureActivity extends BaseActionBarActivity implements ClickBack {

    /**
     * One Gson instance both parses the file and copies the table through its JSON snapshots.
     */
    private Gson gson = new Gson();
    /**
     * Legend shown as the subtitle of the floating group header that setAdapter adds.
     */
    public String CC = "●标配 ○选配 -无";
    String path;
    /**
     * Versions chosen for comparison, in the order their ids appear in infoId.
     */
    List<CarChildModel.ItemsBean> mData = new ArrayList<>();
    private VHTableView vht_table;
    /**
     * Last horizontal offset the table reported; it is restored after each adapter rebuild.
     */
    private int mScrollX;

    /**
     * Header row: index 0 is the hide-identical toggle cell, and index i+1 is the title of mData
     * item i.
     */
    List<CarItem> carItems = new ArrayList<CarItem>();
    /**
     * Unfiltered columns parsed from carInfoJson: index 0 holds the row labels and index i+1 the
     * values of mData item i, so the indexes match carItems.
     */
    List<List<CarItem>> carContents = new ArrayList<List<CarItem>>();
    /**
     * Columns left after goneData drops the rows where every car has the same value.
     */
    List<List<CarItem>> contents = new ArrayList<List<CarItem>>();
    /**
     * State of the hide-identical toggle; it decides whether a rebuild goes through goneData or
     * initData.
     */
    private boolean isChecked = false;

    /**
     * JSON snapshots of the header row and the columns; each parse yields new objects, so the
     * working lists can be cut down and later rebuilt from these strings.
     */
    String titleJson = "";
    String carInfoJson = "";
    private String carId = "";
    private String infoId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_allocation_contrast_configure);
        setMiddleName("配置对比", true);
    }

    @Override
    public void init() {
        // The three extras are read before the table is wired up; the scroll callback below only
        // records the offset that scrollLastPoint later restores.
        if (getIntent() != null) {
            carId = getIntent().getStringExtra("carId");
            infoId = getIntent().getStringExtra("infoId");
            path = getIntent().getStringExtra("data");
        }
        vht_table = (VHTableView) findViewById(R.id.vht_table);
        vht_table.setOnUIScrollChanged(new VHTableView.OnUIScrollChanged() {
            @Override
            public void onUIScrollChanged(int l, int t, int oldl, int oldt) {
                mScrollX = l;
            }
        });
        // A missing or empty path skips loading, and the table stays empty.
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            getData(file);
        }

    }
    /**
     * Reads the file line by line, joins the lines without separators (enough for JSON) and parses
     * the result as a list of items; an IOException only prints the stack trace, so no table is
     * built.
     */
    private void getData(File file) {
        //首先读取路径下的文件
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(file);
            //读取输入流数据
            StringBuilder BackResult = new StringBuilder();
            InputStreamReader isr = new InputStreamReader(fis);
            BufferedReader br = new BufferedReader(isr);
            String s = null;
            while ((s = br.readLine()) != null) {
                BackResult.append(s);
            }
            br.close();
            isr.close();
            fis.close();
            List<CarChildModel.ItemsBean> items = new ArrayList<>();
            items = gson.fromJson(BackResult.toString(), new TypeToken<List<CarChildModel.ItemsBean>>() {
            }.getType());
            resetData(items);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps the items whose infoid, as a string, equals one of the comma-separated ids in infoId.
     * The outer loop runs over the ids, so mData follows infoId order and an id listed twice adds
     * its item twice: with infoId "12,7" and items with infoids 7 and 12, mData becomes [12, 7].
     */
    private void resetData(List<CarChildModel.ItemsBean> items) {
        if (!TextUtils.isEmpty(infoId)&&items!=null&&items.size()>0) {
            String[] split = infoId.split(",");
            if (split != null && split.length > 0) {
                for (int i = 0; i < split.length; i++) {
                    String s = split[i];
                    for (int j = 0; j < items.size(); j++) {
                        CarChildModel.ItemsBean itemsBean = items.get(j);
                        if (itemsBean != null && TextUtils.equals(s, itemsBean.getInfoid() + "")) {
                            mData.add(itemsBean);
                        }
                    }
                }
            }
        }
        // The order matters: setData parses the snapshots that addTitle and addCarInfoData write.
        // Nothing is built when no item matched.
        if (mData != null && mData.size() > 0) {
            addTitle();
            addCarInfoData();
            setData();
        }
    }


    /**
     * Loads the versions from the network for the shop stored under "ShopId" instead of from a
     * file; when the response has E equal to 0, it replaces mData with all returned items, without
     * the infoId filter, and builds the table the same way.
     */
    private void getCarChilds(String carTemplateId,String infoIds) {
        NetworkManager.builder().create(NetworkService.class)
                .getCarChilds(UrlUtil.getCarChildsParams(PreferenceUtils.getPrefString(this, "ShopId", ""),
                        carTemplateId,infoIds))
                .enqueue(new MyCallBack<CarChildModel>() {
                    @Override
                    public void onSuccess(Call<CarChildModel> call, CarChildModel modle, Response<CarChildModel> response) {
                        if (modle != null && modle.getE() == 0) {
                            mData = modle.getItems();
                            if (mData != null && mData.size() > 0) {
                                addTitle();
                                addCarInfoData();
                                setData();
                            }
                        }
                    }
                });
    }

    /**
     * Posting defers the restore until the view has handled the new adapter, so the table returns
     * to its previous offset instead of its start.
     */
    private void scrollLastPoint(int mScrollX) {
        vht_table.post(new Runnable() {
            @Override
            public void run() {
                vht_table.onUIScrollChanged(mScrollX, 0);
            }
        });
    }

    /**
     * Parses fresh copies of both snapshots, so rows hidden by goneData come back, and shows the
     * unfiltered columns.
     */
    private void initData() {
        carItems = gson.fromJson(titleJson, new TypeToken<List<CarItem>>() {
        }.getType());
        carContents = gson.fromJson(carInfoJson, new TypeToken<List<List<CarItem>>>() {
        }.getType());
        setAdapter(carContents, isChecked);
    }

    /**
     * carItems supplies the header row, and this activity is passed as the ClickBack that receives
     * toggle and remove clicks. The scroll listener below captures the isChecked parameter, not
     * the field, to pick the column list that matches the rows shown.
     */
    private void setAdapter(List<List<CarItem>> carContents, boolean isChecked) {
        TableAdapter customTableAdapter = new TableAdapter(this, carItems, carContents, this, isChecked);
        vht_table.setAdapter(customTableAdapter);
        vht_table.setCurrentTouchView(vht_table.getFirstHListViewScrollView());
        if (vht_table.getTitleLayout() != null) {
            // The inflated header floats over the list and shows the group name (rowTitle) of the
            // first visible row, with CC as its subtitle.
            View inflate = LayoutInflater.from(this).inflate(R.layout.layout_comparison_cell_header, null);
            TextView tvSuspension = (TextView) inflate.findViewById(R.id.tv_title);
            TextView tv_subtitle = (TextView) inflate.findViewById(R.id.tv_subtitle);
            tv_subtitle.setText(CC);
            vht_table.addTitleLayout(inflate);
            vht_table.getListView().setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    String tag = "";
                    String tag2 = "";
                    if (isChecked) {
                        // Returns while the list reports fewer rows than the data column holds,
                        // e.g. 0 before the first layout, and from the last row, which has no
                        // next row (the footer follows it).
                        if ((contents.get(0).size() - 1) >= totalItemCount || firstVisibleItem + 1 >= contents.get(0).size()) {
                            return;
                        }
                        // Column 0 is the label column; comparing the group of the first visible
                        // row with the group of the next row tells whether a new group starts
                        // right below the header.
                        tag = contents.get(0).get(firstVisibleItem).rowTitle;
                        tag2 = contents.get(0).get(firstVisibleItem + 1).rowTitle;
                    } else {
                        if ((carContents.get(0).size() - 1) >= totalItemCount || firstVisibleItem + 1 >= carContents.get(0).size()) {
                            return;
                        }
                        tag = carContents.get(0).get(firstVisibleItem).rowTitle;
                        tag2 = carContents.get(0).get(firstVisibleItem + 1).rowTitle;
                    }
                    tvSuspension.setText(tag);
                    //设置顶部视图偏移
                    if (tag.equals(tag2)) {
                        // Inside one group the header rests at its normal position.
                        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) vht_table.getTitleLayout().getLayoutParams();
                        lp.topMargin = 0;
                        vht_table.getTitleLayout().setLayoutParams(lp);
                    }
                    /**移动偏移效果**/
                    if (!tag.equals(tag2)) {
                        View childView = view.getChildAt(0);//获取显示在第一个的item的view
                        if (childView != null) {
                            //悬停布局高度
                            int titleHeight = vht_table.getTitleLayout().getHeight();
                            //第一个可见子项的底部位置
                            int bottom = childView.getBottom();
                            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) vht_table.getTitleLayout().getLayoutParams();
                            // The next group's first row is pushing the header up: with a
                            // titleHeight of 40 and the first child's bottom at 25, the margin
                            // becomes -15, so the header slides out as the next group arrives.
                            if (bottom < titleHeight) {
                                float pushedDistance = bottom - titleHeight;
                                lp.topMargin = (int) pushedDistance;
                                vht_table.getTitleLayout().setLayoutParams(lp);
                            } else {
                                // The margin is reset only when it was moved, so the layout params
                                // are not set again on every scroll event.
                                if (lp.topMargin != 0) {
                                    lp.topMargin = 0;
                                    vht_table.getTitleLayout().setLayoutParams(lp);
                                }
                            }
                        }
                    }
                }
            });
        }
        // Restores the horizontal offset after each new adapter.
        scrollLastPoint(mScrollX);
    }

    /**
     * Index 0 is the toggle cell that click checks at column 0, row 0; each version title follows
     * in mData order.
     */
    private void addTitle() {
        carItems = new ArrayList<CarItem>();
        CarItem carItem = new CarItem();
        carItem.name = "隐藏相同";
        carItems.add(carItem);
        for (int i = 0; i < mData.size(); i++) {
            carItem = new CarItem();
            carItem.name = mData.get(i).getTitle();
            carItems.add(carItem);
        }
        titleJson = gson.toJson(carItems, new TypeToken<List<CarItem>>() {
        }.getType());
    }

    /**
     * The first loop runs only for index 0 and builds the label column from the first item's data:
     * one cell per child named by the child's classname, the first child of each group flagged as
     * a header, and rowTitle set to the group's classname. A group without children yields a
     * single header cell with no name. The second loop builds one column per item in the same way
     * but uses each child's childinfo as the value. Rows line up across columns as long as each
     * item lists the same groups and children in the same order as item 0.
     */
    private void addCarInfoData() {
        List<List<CarItem>> carInfo = new ArrayList<List<CarItem>>();
        for (int i = 0; i < 1; i++) {
            if (mData.get(i).getData() != null) {
                List<CarItem> carColumns = new ArrayList<CarItem>();
                for (int j = 0; j < mData.get(i).getData().size(); j++) {
                    if (mData.get(i).getData().get(j).getChilds() != null) {
                        for (int k = 0; k < mData.get(i).getData().get(j).getChilds().size(); k++) {
                            CarItem cell = new CarItem();
                            if (k == 0) {
                                cell.isHeader = true;
                            } else {
                                cell.isHeader = false;
                            }
                            cell.rowTitle = mData.get(i).getData().get(j).getClassname();
                            cell.name = mData.get(i).getData().get(j).getChilds().get(k).getClassname();
                            carColumns.add(cell);
                        }
                    } else {
                        CarItem cell = new CarItem();
                        cell.isHeader = true;
                        cell.rowTitle = mData.get(i).getData().get(j).getClassname();
                        carColumns.add(cell);
                    }
                }
                carInfo.add(carColumns);
            }
        }

        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).getData() != null) {
                List<CarItem> carColumns = new ArrayList<CarItem>();
                for (int j = 0; j < mData.get(i).getData().size(); j++) {
                    if (mData.get(i).getData().get(j).getChilds() != null) {
                        for (int k = 0; k < mData.get(i).getData().get(j).getChilds().size(); k++) {
                            CarItem cell = new CarItem();
                            if (k == 0) {
                                cell.isHeader = true;
                            } else {
                                cell.isHeader = false;
                            }
                            cell.rowTitle = mData.get(i).getData().get(j).getClassname();
                            cell.name = mData.get(i).getData().get(j).getChilds().get(k).getChildinfo();
                            carColumns.add(cell);
                        }
                    } else {
                        CarItem cell = new CarItem();
                        cell.isHeader = true;
                        cell.rowTitle = mData.get(i).getData().get(j).getClassname();
                        carColumns.add(cell);
                    }
                }
                carInfo.add(carColumns);
            }
        }
        carInfoJson = gson.toJson(carInfo, new TypeToken<List<List<CarItem>>>() {
        }.getType());
    }

    /**
     * Parses fresh snapshots and then compares, for each cell index, every car column from index 2
     * on with column 1. num counts the matching columns including column 1 itself, and two empty
     * values count as equal. When all cars agree, that cell is removed from every column, the
     * label column included. Example: with three cars contents has 4 columns, num reaches 3, which
     * meets contents.size() - 1, and the row is hidden.
     */
    private void goneData() {
        carItems = gson.fromJson(titleJson, new TypeToken<List<CarItem>>() {
        }.getType());
        contents = gson.fromJson(carInfoJson, new TypeToken<List<List<CarItem>>>() {
        }.getType());
        if (contents != null && contents.size() > 0) {
            int num;
            // Despite the names, col indexes cells within a column, and row indexes the columns.
            for (int col = 0; col < contents.get(0).size(); col++) {
                num = 1;
                for (int row = 2; row < contents.size(); row++) {
                    if (row < contents.size() && ((TextUtils.isEmpty(contents.get(row).get(col).name) && (TextUtils.isEmpty(contents.get(1).get(col).name)))
                            || (!TextUtils.isEmpty(contents.get(row).get(col).name) && !TextUtils.isEmpty(contents.get(1).get(col).name) && contents.get(row).get(col).name.equals(contents.get(1).get(col).name)))) {
                        num++;
                    }
                }
                if (num >= contents.size() - 1) {
                    boolean isDel = false;
                    for (int row = 0; row < contents.size(); row++) {
                        contents.get(row).remove(col);
                        isDel = true;
                    }
                    if (isDel) {
                        // Stepping back keeps the loop on the same index, which now holds the next
                        // row after the removal.
                        col--;
                    }
                }
            }
            // The first remaining label cell may be a later child of its group, so it is flagged
            // as a header so the list opens with one.
            if (contents != null && contents.size() > 0 && contents.get(0) != null && contents.get(0).size() > 0) {
                contents.get(0).get(0).isHeader = true;
            }
        }

        // Passing true makes the scroll listener read group names from contents, which matches
        // these rows.
        setAdapter(contents, true);

    }

    @Override
    public void loadData() {

    }

    @Override
    public void setData() {
        initData();
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Only the toggle cell at column 0, row 0 reacts; its new state is stored before the rebuild,
     * so later removals reuse it.
     */
    @Override
    public void click(int column, int row, boolean check) {
        if (column == 0 && row == 0) {
            isChecked = check;
            if (check) {
                goneData();
            } else {
                initData();
            }
        }

    }

    /**
     * column indexes the header row and the matching column list alike, since both start with the
     * label entry. Three or fewer header entries means at most two versions, and the removal is
     * refused so at least two stay in the table.
     */
    @Override
    public void clickremove(int column) {
        if (carItems.size() <= 3) {
            showToast("最少需要两款车型作比较");
            return;
        }
        List<CarItem> carItems1 = gson.fromJson(titleJson, new TypeToken<List<CarItem>>() {
        }.getType());
        List<List<CarItem>> carContents1 = gson.fromJson(carInfoJson, new TypeToken<List<List<CarItem>>>() {
        }.getType());
        // Both snapshots lose the column, so later rebuilds, including turning the filter off, no
        // longer show it.
        carItems1.remove(column);
        carContents1.remove(column);
        titleJson = gson.toJson(carItems1, new TypeToken<List<CarItem>>() {
        }.getType());
        carInfoJson = gson.toJson(carContents1, new TypeToken<List<List<CarItem>>>() {
        }.getType());
        carItems.remove(column);
        // Rows that differed only in the removed column are identical now, so the filter runs
        // again on the updated snapshots.
        if (isChecked) {
            goneData();
        } else {
            // carContents still holds the parsed unfiltered columns, so removing the same index
            // keeps it in step with the updated snapshot without parsing again.
            carContents.remove(column);
            setAdapter(carContents, isChecked);
        }
    }

}
