/*
 * Lists a car's video material in a two-column grid under a logo header. init reads the car, info
 * and version ids from the intent and prepares the grid. loadData requests sub-info items for the
 * shop stored under "ShopId", using the car and info ids. A reply with code 0 replaces mData, and
 * setData then builds a fresh adapter with the header. Any other code shows the server's message.
 */
package com.melmelin.fute.activity.product;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.melmelin.fute.R;
import com.melmelin.fute.adapter.VideoDataAdapter;
import com.melmelin.fute.base.BaseActionBarActivity;
import com.melmelin.fute.modle.CarSaleSubModel;
import com.melmelin.fute.network.MyCallBack;
import com.melmelin.fute.network.NetworkManager;
import com.melmelin.fute.network.NetworkService;
import com.melmelin.fute.utils.PreferenceUtils;
import com.melmelin.fute.utils.UrlUtil;
import com.melmelin.fute.utils.WPProgressHUD;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 视频资料
 */
public class VideoDataActivity extends BaseActionBarActivity {


    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    /**
     * Inflated in init and added to each adapter that setData builds.
     */
    private View headerView;
    private VideoDataAdapter mAdapter;
    /**
     * Starts empty and is replaced wholesale by the response items rather than appended to.
     */
    private List<CarSaleSubModel.ItemsBean> mData = new ArrayList<>();
    private String carId = "";
    private String infoId = "";
    private String version = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_data);
        setMiddleName("视频资料", true);
        loadData();
    }

    @Override
    public void init() {
        if (getIntent() != null) {
            // getStringExtra returns null for an absent extra, so these fields can lose their
            // empty defaults.
            carId = getIntent().getStringExtra("carId");
            infoId = getIntent().getStringExtra("infoId");
            version = getIntent().getStringExtra("version");
        }
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        headerView = getLayoutInflater().inflate(R.layout.header_logo, null);
    }

    @Override
    public void loadData() {
        getCarImage(carId, infoId);
    }

    @Override
    public void setData() {
        // A fresh adapter is needed because mData now points at a new list. The car id is handed
        // to it along with the items.
        mAdapter = new VideoDataAdapter(mData, this, carId);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.addHeaderView(headerView);
    }

    @Override
    public void onClick(View v) {

    }

    private void getCarImage(String carId, String infoId) {
        NetworkService service = NetworkManager.builder().create(NetworkService.class);
        Call<CarSaleSubModel> call = service.getCarSubInfo(UrlUtil.getCarSubInfoParams(PreferenceUtils.getPrefString(this, "ShopId", ""), carId, infoId));
        call.enqueue(new MyCallBack<CarSaleSubModel>() {
            @Override
            public void onSuccess(Call<CarSaleSubModel> call, CarSaleSubModel model, Response<CarSaleSubModel> response) {
                // Dismissed as soon as any reply arrives, before the body is examined.
                WPProgressHUD.disMissDialog();
                if (model != null) {
                    if (model.getE() == 0) {
                        mData = model.getItems();
                        setData();
                    } else {
                        showToast(model.getMsg());
                    }
                } else {
                    WPProgressHUD.disMissDialog();
                }
            }

            @Override
            public void onFailure(Call<CarSaleSubModel> call, Throwable t) {
                // The base failure handling runs first, and then the dialog is dismissed.
                super.onFailure(call, t);
                WPProgressHUD.disMissDialog();
            }
        });
    }
}
