/*
 * Shows the shop's top-level car list in a two-column grid with a header view on top. onCreate
 * installs the list holder once before any data exists. loadData then shows a progress dialog and
 * requests the list for the shop stored under "ShopId", with carId "0". On a reply with code 0,
 * the response items become list and setData replaces the holder. The dialog is dismissed on every
 * reply and on failure.
 */
package com.melmelin.fute.activity.product;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.melmelin.fute.R;
import com.melmelin.fute.adapter.ProductDisplayAdapter;
import com.melmelin.fute.adapter.ProductDisplayHolder;
import com.melmelin.fute.base.BaseActionBarActivity;
import com.melmelin.fute.modle.CarSaleModle;
import com.melmelin.fute.network.MyCallBack;
import com.melmelin.fute.network.NetworkManager;
import com.melmelin.fute.network.NetworkService;
import com.melmelin.fute.utils.PreferenceUtils;
import com.melmelin.fute.utils.UrlUtil;
import com.melmelin.fute.utils.WPProgressHUD;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 展示页面
 */
public class ProductDisplayActivity extends BaseActionBarActivity {


    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    /**
     * Inflated once in init without a parent and attached to each new holder that setData creates.
     */
    View headerView;
    ProductDisplayAdapter mAdapter;
    ProductDisplayHolder displayHolder;
    List<CarSaleModle.ItemsBean> list;
    private String TAG = "ford";
    /**
     * Fixed at "0" and sent as the car id of the top-level request.
     */
    private String carId = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_display);
        setMiddleName("产品展示", true);
        setData();
        loadData();
    }

    @Override
    public void init() {
        headerView = getLayoutInflater().inflate(R.layout.header_item_product_display, null);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
    }

    @Override
    public void loadData() {
        // Shown before the request is queued and dismissed in both callbacks below, whether or not
        // data came back.
        WPProgressHUD.showDialog(this, "正在加载...", false).show();
        NetworkService service = NetworkManager.builder().create(NetworkService.class);
        Call<CarSaleModle> call = service.getCarTopInfo(UrlUtil.getCarTopInfoParams(PreferenceUtils.getPrefString(this, "ShopId", ""), carId));
        call.enqueue(new MyCallBack<CarSaleModle>() {
            @Override
            public void onSuccess(Call<CarSaleModle> call, CarSaleModle modle, Response<CarSaleModle> response) {
                if (modle != null) {
                    if (modle.getE() == 0) {
                        list = modle.getItems();
                        // Rebuilds the holder around the new list. A non-zero code keeps the one
                        // already set.
                        setData();
                    } else {
                        showToast(modle.getMsg());
                    }
                }
                WPProgressHUD.disMissDialog();
            }

            @Override
            public void onFailure(Call<CarSaleModle> call, Throwable t) {
                super.onFailure(call, t);
                WPProgressHUD.disMissDialog();
            }
        });
    }

    @Override
    public void setData() {
        displayHolder = new ProductDisplayHolder(list, this);
        // The null check skips binding when mRecyclerView was not filled by the view lookup.
        if (mRecyclerView != null) {
            mRecyclerView.setAdapter(displayHolder);
            displayHolder.addHeaderView(headerView);
        }
    }

    @Override
    public void onClick(View v) {

    }
}
