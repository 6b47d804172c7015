/*
 * Lets the user browse the colour variants of a car: a horizontal strip of items with a large
 * preview image above it. init reads the car id, info id and trim info id from the intent and the
 * shop id from preferences. It shows the two/three toggle only when a trim id other than "0"
 * exists. getData fetches items for whichever info id is passed, and setData rebuilds the adapter
 * and previews the first item. Tapping the toggle switches between the two info ids and reloads,
 * and tapping an item previews that item's file.
 */
package com.melmelin.fute.activity.product;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.melmelin.fute.R;
import com.melmelin.fute.adapter.CarColorChooseAdapter;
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

public class CarColorChooseActivity extends BaseActionBarActivity implements CarColorChooseAdapter.OnItemClickListener {

    private CarColorChooseAdapter mAdapter;
    private List<CarSaleSubModel.ItemsBean> mData = new ArrayList<>();
    private List<Integer> mImg = new ArrayList<>();

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.iv_swich_two_three)
    ImageView ivSwichTwo;

    /**
     * These defaults are replaced in init by the intent values, which may be null when an extra is
     * missing.
     */
    private String carId = "0";
    private String infoId = "0";
    private String trimInfoId = "0";
    private String shopId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_color_choose);
        loadData();
    }

    @Override
    public void init() {
        carId = getIntent().getStringExtra("carId");
        infoId = getIntent().getStringExtra("infoId");
        trimInfoId = getIntent().getStringExtra("trimInfoId");

        shopId = PreferenceUtils.getPrefString(this, "ShopId", "");

        // TextUtils.equals is null-safe: a trim id of "0" hides the toggle, but a null or any
        // other value shows it, for example "12".
        if (TextUtils.equals(trimInfoId, "0")) {
            ivSwichTwo.setVisibility(View.GONE);
        } else {
            ivSwichTwo.setVisibility(View.VISIBLE);
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public void loadData() {
        // The first load always uses infoId; trimInfoId is requested only after the toggle has
        // been selected.
        getData(infoId);
    }

    private void getData(String infoid) {
        NetworkManager.builder().create(NetworkService.class)
                .getCarSubInfo(UrlUtil.getCarSubInfoParams(shopId, carId, infoid))
                .enqueue(new MyCallBack<CarSaleSubModel>() {
                    @Override
                    public void onSuccess(Call<CarSaleSubModel> call, CarSaleSubModel response, Response<CarSaleSubModel> raw) {
                        if (response != null) {
                            if (0 == response.getE()) {
                                // Each successful response replaces the whole list, so positions
                                // passed to onClick(View, int) refer to the latest load.
                                mData = response.getItems();
                                setData();
                            } else {
                                showToast(response.getMsg());
                            }
                        }
                    }
                });
    }

    @Override
    public void setData() {
        // A new adapter is built on every load, which resets the strip to the new items.
        mAdapter = new CarColorChooseAdapter(this, mData, this);
        mRecyclerView.setAdapter(mAdapter);
        // Only a non-empty result updates the preview, so an empty list keeps whatever image was
        // shown before.
        if (mData != null && mData.size() > 0) {
            Glide.with(this).load(mData.get(0).getFile()).into(ivImage);
        }
    }

    @butterknife.OnClick({R.id.iv_back, R.id.iv_swich_two_three})
    void click(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_swich_two_three:
                // The selected state is the only record of which set is shown: unselected then
                // tapped becomes selected and loads trimInfoId, and a second tap loads infoId
                // again.
                ivSwichTwo.setSelected(!ivSwichTwo.isSelected());
                if (ivSwichTwo.isSelected()) {
                    getData(trimInfoId);
                } else {
                    getData(infoId);
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onClick(View v, int pos) {
        // Disk and memory caching are both turned off, so each tap fetches the file again and the
        // image is center-cropped into the preview.
        Glide.with(this).load(mData.get(pos).getFile())
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).centerCrop()).into(ivImage);
    }
}
