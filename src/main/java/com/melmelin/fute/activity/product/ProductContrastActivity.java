/*
 * Shows a car's configuration as an expandable list whose groups all stay open. init reads the
 * car, info and version ids from the intent extras. loadData installs an adapter over the current
 * list, blocks group collapse, and then requests sub-info for the shop saved under the "ShopId"
 * preference. If the reply has code 0, its items replace mData and setData rebuilds the adapter
 * and expands every group. Any other code shows the server's message.
 */
package com.melmelin.fute.activity.product;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.melmelin.fute.R;
import com.melmelin.fute.adapter.ProductContrastAdapter;
import com.melmelin.fute.base.BaseActionBarActivity;
import com.melmelin.fute.modle.CarSaleSubModel;
import com.melmelin.fute.network.MyCallBack;
import com.melmelin.fute.network.NetworkManager;
import com.melmelin.fute.network.NetworkService;
import com.melmelin.fute.utils.PreferenceUtils;
import com.melmelin.fute.utils.UrlUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 配置页面
 */
public class ProductContrastActivity extends BaseActionBarActivity {


    @BindView(R.id.expandable_listview)
    ExpandableListView expandableListView;


    private ProductContrastAdapter adapter;

    /**
     * These empty defaults are replaced in init by the intent extras, which come back null when an
     * extra is absent.
     */
    private String carId = "";
    private String infoId = "";
    private String version = "";
    private Gson gson = new Gson();
    /**
     * Starts empty, so the first setData call, made before any reply arrives, shows an empty list.
     */
    private List<CarSaleSubModel.ItemsBean> mData = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_contrast);
        setMiddleName("主力车型", true);
        loadData();
    }

    @Override
    public void init() {
        if (getIntent() != null) {
            carId = getIntent().getStringExtra("carId");
            infoId = getIntent().getStringExtra("infoId");
            version = getIntent().getStringExtra("version");
        }
    }

    @Override
    public void loadData() {
        setData();
        //一级列表点击事件，拦截后分组不会收起
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });
        getCarImage(carId, version, infoId);
    }

    @Override
    public void setData() {
        // A new adapter is built on each call because mData is swapped for a new list reference
        // rather than filled in place.
        adapter = new ProductContrastAdapter(this, mData, carId, version);
        expandableListView.setAdapter(adapter);
        if (mData != null) {
            // Opens each group by index, so three items open groups 0, 1 and 2. The null guard
            // covers a reply whose item list was null.
            for (int i = 0; i < mData.size(); i++) {
                expandableListView.expandGroup(i);
            }
        }
    }

    @Override
    public void onClick(View v) {

    }

    private void getCarImage(String carId, String version, String infoId) {
        NetworkService service = NetworkManager.builder().create(NetworkService.class);
        Call<CarSaleSubModel> call = service.getCarSubInfo(UrlUtil.getCarSubInfoParams(PreferenceUtils.getPrefString(this, "ShopId", ""), carId, infoId));
        call.enqueue(new MyCallBack<CarSaleSubModel>() {

            @Override
            public void onSuccess(Call<CarSaleSubModel> call, CarSaleSubModel model, Response<CarSaleSubModel> response) {
                // A null body or a non-zero code leaves the list already on screen untouched.
                if (model != null) {
                    if (model.getE() == 0) {
                        mData = model.getItems();
                        setData();
                    } else {
                        showToast(model.getMsg());
                    }
                }
            }
        });

    }
}
