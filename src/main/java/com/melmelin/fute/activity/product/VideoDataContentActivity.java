/*
 * Shows the contents of one video-material category as a two-column image grid under a logo
 * header. The bar is titled by the intent's title extra, or by "外观" when that extra is missing or
 * empty. init reads the ids and title and prepares the grid. loadData requests sub-info items for
 * the shop stored under "ShopId", using the car and info ids. On a code-0 reply the items replace
 * mData and setData installs a new image adapter with the header. Any other code shows the
 * server's message.
 */
package com.melmelin.fute.activity.product;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.melmelin.fute.R;
import com.melmelin.fute.adapter.VideoImageDataAdapter;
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
 * 视频资料——内容
 */
public class VideoDataContentActivity extends BaseActionBarActivity {


    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    private View headerView;
    private VideoImageDataAdapter mAdapter;
    private String infoId = "";
    private String carId = "";
    /**
     * Used as the bar title. It is overwritten from the intent in init and falls back to a fixed
     * label there when empty.
     */
    private String title = "";
    private List<CarSaleSubModel.ItemsBean> mData = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_data_content);
        loadData();
    }

    @Override
    public void init() {
        if (getIntent() != null) {
            carId = getIntent().getStringExtra("carId");
            infoId = getIntent().getStringExtra("infoId");
            title = getIntent().getStringExtra("title");
        }
        // TextUtils.isEmpty covers both a missing extra (null) and an empty string, so
        // setMiddleName always gets a non-empty title.
        if (TextUtils.isEmpty(title)) {
            title = "外观";
        }
        setMiddleName(title, true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Two cells per row, and setData adds the header above them.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        headerView = getLayoutInflater().inflate(R.layout.header_logo, null);
    }

    @Override
    public void loadData() {
        getCarImage(carId, infoId);
    }

    @Override
    public void setData() {
        // A fresh adapter is built for each reply because mData is replaced rather than updated in
        // place.
        mAdapter = new VideoImageDataAdapter(mData, this);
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
                // The dialog is dismissed as soon as any reply arrives, before the body is
                // checked.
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
                // The base failure handling runs before the dialog is dismissed.
                super.onFailure(call, t);
                WPProgressHUD.disMissDialog();
            }
        });

    }
}
