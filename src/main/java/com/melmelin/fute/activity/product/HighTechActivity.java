/*
 * Shows the high-tech configuration items in a two-column grid and opens a detail screen for a
 * tapped item. onCreate sets the title and calls loadData. On a zero status code, loadData stores
 * the returned items and setData builds the adapter with this activity as the click handler. click
 * serializes the tapped item to JSON and starts the detail activity for a result with request code
 * 1009, and when that code comes back the adapter is refreshed.
 */
package com.melmelin.fute.activity.product;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melmelin.fute.R;
import com.melmelin.fute.adapter.HighTechAdapter;
import com.melmelin.fute.base.BaseActionBarActivity;
import com.melmelin.fute.modle.TechConfigureModel;
import com.melmelin.fute.network.MyCallBack;
import com.melmelin.fute.network.NetworkManager;
import com.melmelin.fute.network.NetworkService;
import com.melmelin.fute.utils.UrlUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class HighTechActivity extends BaseActionBarActivity implements HighTechAdapter.OnClickItem{

    private HighTechAdapter mAdapter;
    /**
     * This list is replaced on each successful load and indexed by click, so positions must come
     * from the adapter built on the same list.
     */
    List<TechConfigureModel.ItemsBean> mData = new ArrayList<>();
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    private String carId="0";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_high_tech);
        setMiddleName("高科技配置",true);
        loadData();
    }

    @Override
    public void init() {
        // A span count of 2 lays the items out two per row, so item 5 sits in the third row, left
        // column.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this,2));
    }

    @Override
    public void loadData() {
        NetworkManager.builder().create(NetworkService.class)
                .getTechConfigure(UrlUtil.getTechConfigureParams())
                .enqueue(new MyCallBack<TechConfigureModel>() {
                    @Override
                    public void onSuccess(Call<TechConfigureModel> call, TechConfigureModel response, Response<TechConfigureModel> raw) {
                        // A non-zero status is ignored here without any message, leaving the grid
                        // empty.
                        if (0 == response.getE()) {
                            mData = response.getItems();
                            setData();
                        }
                    }
                });
    }

    @Override
    public void setData() {
        mAdapter = new HighTechAdapter(mData,this,this);
        mRecyclerView.setAdapter(mAdapter);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The refresh keys only on the request code, so it runs whatever resultCode the detail
        // screen returns.
        if (requestCode == 1009) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void click(int position) {

        // The item is passed as a JSON string under the key "json", so the detail screen must
        // parse it back with the same model type.
        TechConfigureModel.ItemsBean itemsBean = mData.get(position);
        String json = new Gson().toJson(itemsBean, new TypeToken<TechConfigureModel.ItemsBean>() {
        }.getType());
        Intent intent = new Intent(HighTechActivity.this, HighTechDataContentActivity.class)
                .putExtra("json", json);
        // Request code 1009 must match the check in onActivityResult, or the grid will not refresh
        // on return.
        startActivityForResult(intent, 1009);
    }

}
