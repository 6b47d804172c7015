/*
 * Shows a vertical list of history entries for one car, fetched from the server. init reads the
 * car image, id, name and info id from the launching intent, sets the title and gives the list a
 * vertical layout manager. loadData sends the stored shop id with the car id and info id. When the
 * status code is zero, it stores the returned items and calls setData, which builds the adapter
 * from the name, image and items and attaches it; any other status shows the server message as a
 * toast.
 */
package com.melmelin.fute.activity.product;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.melmelin.fute.R;
import com.melmelin.fute.adapter.BrandIntroductionContentAdapter;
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

public class BrandIntroductionContentActivity extends BaseActionBarActivity {

    private Context context;
    /**
     * These empty defaults hold only until init runs, because getStringExtra returns null for an
     * absent extra.
     */
    private String carImgUrl = "";
    private String carName = "";
    private String carId = "";
    private String infoId = "";

    private BrandIntroductionContentAdapter mAdapter;
    private List<CarSaleSubModel.ItemsBean> mData = new ArrayList<>();

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brand_introduction_content);
        context = this;
        loadData();
    }

    @Override
    public void init() {

        if (getIntent() != null) {
            carImgUrl = getIntent().getStringExtra("carImg");
            carId = getIntent().getStringExtra("carId");
            carName = getIntent().getStringExtra("carName");
            infoId = getIntent().getStringExtra("infoId");
        }

        // isEmpty treats null and "" alike, so a missing name falls back to the fixed title, while
        // a present name gets the same suffix appended.
        if (TextUtils.isEmpty(carName)) {
            setMiddleName("福特历史", true);
        } else {
            setMiddleName(carName + "历史", true);
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
    }

    @Override
    public void loadData() {
        // carId and infoId are read from fields that only init assigns, and the shop id comes from
        // preferences, defaulting to "" when unset.
        NetworkManager.builder().create(NetworkService.class)
                .getCarSubInfo(UrlUtil.getCarSubInfoParams(PreferenceUtils.getPrefString(this, "ShopId", ""), carId, infoId))
                .enqueue(new MyCallBack<CarSaleSubModel>() {
                    @Override
                    public void onSuccess(Call<CarSaleSubModel> call, CarSaleSubModel response, Response<CarSaleSubModel> raw) {
                        // A null body runs neither branch, so the list stays unattached and no
                        // message is shown.
                        if (response != null) {
                            // A status of 0 means success; for example, a status of 1 with a
                            // message shows only the toast and keeps the earlier mData.
                            if (0 == response.getE()) {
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
        try {
            if (!(context instanceof Activity)) {
                Intent intent = getIntent();
                if (intent != null) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
            }
            mAdapter = new BrandIntroductionContentAdapter(carName, carImgUrl, mData, this);
            // If the bound field is still null, this looks the view up directly so the adapter can
            // still be attached.
            if (mRecyclerView == null) {
                mRecyclerView = findViewById(R.id.recycler_view);
            }
            mRecyclerView.setAdapter(mAdapter);
        } catch (Exception e) {
            //do  nothing
        }
    }

    @Override
    public void onClick(View v) {

    }
}
