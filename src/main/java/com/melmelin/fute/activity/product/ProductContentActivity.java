/*
 * Compares a main car model with the next one in an ExpandableListView, under a header showing the
 * names, the info and two tabs. init reads the intent extras, builds the header and calls
 * loadData. loadData fills the header from comma-separated strings, parses the difference text
 * into contents, then reads the JSON file named by the "data" extra. resetData splits that file's
 * items into mainList and orderList by infoId, and setData removes rows that are equal on both
 * sides before showing the configuration tab. setState rebuilds the adapter for either tab.
 */
package com.melmelin.fute.activity.product;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melmelin.fute.R;
import com.melmelin.fute.adapter.ProductContentAdapter;
import com.melmelin.fute.base.BaseActionBarActivity;
import com.melmelin.fute.modle.CarChildModel;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class ProductContentActivity extends BaseActionBarActivity {

    @BindView(R.id.expandable_listview)
    ExpandableListView listView;
    private TextView tvCarInfoMain;
    private TextView tvCarInfoOrder;
    private TextView tvCarNameMain;
    private TextView tvCarNameOrder;
    private TextView tvConfigure;
    private TextView tvDifference;
    /**
     * Added to the list in init, before any adapter is set.
     */
    View header;
    String json = null;

    private String carId = "";
    private String infoId = "";
    private String version = "";
    private String title = "";
    private String childTitle = "";
    private String content = "";
    /**
     * Path to a file that holds a JSON array of ItemsBean, taken from the "data" extra.
     */
    private String path = "";

    ProductContentAdapter adapter;
    /**
     * Groups shown by the configuration tab: mainList, or orderList when mainList is empty.
     */
    List<CarChildModel.ItemsBean.DataBean> itemList = new ArrayList<>();
    List<CarChildModel.ItemsBean.DataBean> mainList = new ArrayList<>();
    List<CarChildModel.ItemsBean.DataBean> orderList = new ArrayList<>();
    /**
     * Rows for the difference tab, built from content in loadData.
     */
    List<CarChildModel.ItemsBean.DataBean> contents = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_content);
        setMiddleName("主力车型", true);
    }

    @Override
    public void init() {
        if (getIntent() != null) {
            carId = getIntent().getStringExtra("carId");
            infoId = getIntent().getStringExtra("infoId");
            version = getIntent().getStringExtra("version");
            title = getIntent().getStringExtra("title");
            childTitle = getIntent().getStringExtra("childTitle");
            content = getIntent().getStringExtra("content");
            path = getIntent().getStringExtra("data");
        }
        header = LayoutInflater.from(this).inflate(R.layout.header_item_product_content, null);
        tvCarInfoMain = ((TextView) header.findViewById(R.id.tv_carinfo_main));
        tvCarInfoOrder = ((TextView) header.findViewById(R.id.tv_carinfo_order));
        tvCarNameMain = ((TextView) header.findViewById(R.id.tv_carname_main));
        tvCarNameOrder = ((TextView) header.findViewById(R.id.tv_carname_order));
        tvConfigure = ((TextView) header.findViewById(R.id.tv_configure));
        tvDifference = ((TextView) header.findViewById(R.id.tv_difference));
        tvDifference.setOnClickListener(this);
        tvConfigure.setOnClickListener(this);
        listView.addHeaderView(header);

        loadData();

    }

    @Override
    public void loadData() {
        // A title such as "A,B" puts A as the main name and B as the other one. Any parts after
        // the second are ignored.
        if (!TextUtils.isEmpty(title) && title.contains(",")) {
            String[] listTitle = title.split(",");
            if (listTitle != null && listTitle.length >= 2) {
                tvCarNameMain.setText(listTitle[0]);
                tvCarNameOrder.setText(listTitle[1]);
            }
        }
        if (!TextUtils.isEmpty(childTitle) && childTitle.contains(",")) {
            String[] listChildTitle = childTitle.split(",");
            if (listChildTitle != null && listChildTitle.length >= 2) {
                tvCarInfoMain.setText(listChildTitle[0]);
                tvCarInfoOrder.setText(listChildTitle[1]);
            }
        }
        // For example, "【Engine】1.5T【Seats】5" split on 【 gives "", "Engine】1.5T" and "Seats】5".
        // The empty piece is skipped, and the rest become the rows "【Engine】", "1.5T", "【Seats】"
        // and "5".
        if (!TextUtils.isEmpty(content) && content.contains("【")) {
            String[] listContent1 = content.split("【");
            if (listContent1 != null) {
                for (int i = 0; i < listContent1.length; i++) {
                    if (TextUtils.isEmpty(listContent1[i])) {
                        continue;
                    }
                    if (listContent1[i].contains("】")) {
                        String[] listContent2 = listContent1[i].split("】");
                        if (listContent2 != null) {
                            for (int j = 0; j < listContent2.length; j++) {
                                if (TextUtils.isEmpty(listContent2[j])) {
                                    continue;
                                }
                                CarChildModel.ItemsBean.DataBean childsBean = new CarChildModel.ItemsBean.DataBean();
                                // The text before 】 is the heading, so it is wrapped in brackets
                                // again.
                                if (j == 0) {//表示当条数据为差异信息的头部信息
                                    childsBean.setClassname("【" + listContent2[j] + "】");
                                } else {//表示当条数据为差异信息的内容
                                    childsBean.setClassname(listContent2[j]);
                                }
                                contents.add(childsBean);
                            }
                        }
                    } else {
                        // A piece without 】 becomes one plain row.
                        CarChildModel.ItemsBean.DataBean childsBean = new CarChildModel.ItemsBean.DataBean();
                        childsBean.setClassname(listContent1[i]);
                        contents.add(childsBean);
                    }
                }
            }

        }
        // Returning true consumes group clicks, so tapping a group never collapses it.
        listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(final ExpandableListView parent, final View v, int groupPosition, final long id) {
                return true;  //我们不取消缩放即可
            }
        });
        getCarChilds(carId, infoId);

    }

    @Override
    public void setData() {
        //将主力车型和下一个车型进行比较,如果有重复信息进行移除
        if (mainList != null && orderList != null) {
            for (int i = 0; i < mainList.size(); i++) {
                if (i < mainList.size() && i < orderList.size()) {
                    if (mainList.get(i).getChilds() != null && mainList.get(i).getChilds().size() > 0
                            && orderList.get(i).getChilds() != null && orderList.get(i).getChilds().size() > 0) {//表示还含有子元素
                        for (int j = 0; j < mainList.get(i).getChilds().size(); j++) {
                            if (j < mainList.get(i).getChilds().size() && j < orderList.get(i).getChilds().size() && mainList.get(i).getChilds().get(j) != null && orderList.get(i).getChilds().get(j) != null
                                    && TextUtils.equals(mainList.get(i).getChilds().get(j).getChildinfo(), orderList.get(i).getChilds().get(j).getChildinfo())
                                    ) {
                                mainList.get(i).getChilds().remove(j);
                                orderList.get(i).getChilds().remove(j);
                                j--;
                            }
                        }

                        if (mainList.get(i).getChilds() != null && orderList.get(i).getChilds() != null && mainList.get(i).getChilds().size() <= 0 && orderList.get(i).getChilds().size() <= 0) {//说明!已经没有子元素了的话,就将外面元素去掉
                            if (i < mainList.size() && i < orderList.size()) {
                                mainList.remove(i);
                                orderList.remove(i);
                                i--;
                                continue;
                            }
                        }
                    } else {//表示不含有子元素,直接去掉
                        if (i < mainList.size() && i < orderList.size()) {
                            mainList.remove(i);
                            orderList.remove(i);
                            i--;
                            continue;
                        }
                    }
                }
            }
        }
        if (mainList != null && mainList.size() > 0) {
            itemList = mainList;
        } else if (orderList != null && orderList.size() > 0) {
            itemList = orderList;
        }
        adapter = new ProductContentAdapter(ProductContentActivity.this, itemList, mainList, orderList);
        listView.setAdapter(adapter);
        // Expands every group so the comparison shows without taps.
        if (mainList != null && mainList.size() > 0) {
            for (int i = 0; i < mainList.size(); i++) {
                listView.expandGroup(i);

            }
        }

        setState(0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_configure://配置信息
                setState(0);
                break;
            case R.id.tv_difference://差异对比
                // The difference tab opens only when loadData built some rows. Otherwise a toast
                // is shown.
                if (contents != null && contents.size() > 0) {
                    setState(1);
                } else {
                    showToast("暂无差异对比数据");
                }
                break;
        }
    }

    /**
     * Each call builds a new adapter. Tab 0 shows itemList with both compared lists and expands
     * every group. Tab 1 shows contents with two empty lists and the extra false argument.
     */
    private void setState(int state) {
        resetState();
        switch (state) {
            case 0://配置信息
                tvConfigure.setSelected(true);
                adapter = new ProductContentAdapter(ProductContentActivity.this, itemList, mainList, orderList);
                listView.setAdapter(adapter);
                if (itemList != null && itemList.size() > 0) {
                    for (int i = 0; i < itemList.size(); i++) {
                        listView.expandGroup(i);
                    }
                }
                break;
            case 1://差异对比
                tvDifference.setSelected(true);
                adapter = new ProductContentAdapter(ProductContentActivity.this, contents, new ArrayList<CarChildModel.ItemsBean.DataBean>(), new ArrayList<CarChildModel.ItemsBean.DataBean>(), false);
                listView.setAdapter(adapter);
                break;
        }
    }

    private void resetState() {
        tvConfigure.setSelected(false);
        tvDifference.setSelected(false);
    }

    private void getCarChilds(String carId, String infoId) {
        // An empty infoId shows a toast and loads nothing. An empty path loads nothing and shows
        // no message.
        if (TextUtils.isEmpty(infoId)) {
            showToast("暂无车型数据可以查看");
            return;
        }

        if (!TextUtils.isEmpty(path)) {
            getData(new File(path));
        }
    }

    /**
     * Lines are joined with no separator, which JSON tolerates. An IOException is only logged, so
     * no adapter is set.
     */
    private void getData(File path) {
        try {
            FileInputStream fis = new FileInputStream(path);
            InputStreamReader isr = new InputStreamReader(fis);
            BufferedReader br = new BufferedReader(isr);
            StringBuilder sb = new StringBuilder();
            String line = "";
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
            br.close();
            isr.close();
            fis.close();
            List<CarChildModel.ItemsBean> list = new ArrayList<>();
            Gson gson = new Gson();
            list = gson.fromJson(sb.toString(), new TypeToken<List<CarChildModel.ItemsBean>>() {
            }.getType());
            resetData(list);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /***
     * 给主列表设值
     */
    private void resetData(List<CarChildModel.ItemsBean> list) {
        if (TextUtils.isEmpty(infoId)) {
            return;
        }
        if (list == null || list.size() <= 1) {//数据不足
            return;
        }
        String[] infoIdString = infoId.split(",");
        if (infoIdString != null && infoIdString.length > 1) {
            for (int i = 0; i < infoIdString.length; i++) {
                String infoIdStr = infoIdString[i];
                for (int j = 0; j < list.size(); j++) {
                    CarChildModel.ItemsBean itemsBean = list.get(j);
                    // getInfoid() + "" turns the id into a string so it can be compared with the
                    // split text.
                    if (itemsBean != null && TextUtils.equals(infoIdStr, itemsBean.getInfoid() + "")) {
                        if (i == 0) {
                            if (itemsBean.getData() != null)
                                mainList.addAll(itemsBean.getData());
                        } else {
                            if (itemsBean.getData() != null)
                                orderList.addAll(itemsBean.getData());
                        }
                    }
                }
            }
            // setData runs only when infoId has at least two ids, so a single id leaves the list
            // without an adapter.
            setData();
            return;
        }
    }
}
