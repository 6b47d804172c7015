/*
 * Shows a brand introduction screen: one request fetches the shop's top car models, which feed
 * both a two-column grid and a card pager, and a web page loads below them. addData runs first and
 * removes every model without a column of showtype "30" from the very list it receives (mData),
 * then puts a fixed entry in front for the grid. setData splits the remaining models into sedan
 * and SUV lists and rebuilds mData with sedans first. That order lets the two tabs map to pager
 * positions: indexes below the sedan count are sedans, the rest SUVs.
 */
package com.melmelin.fute.activity.product;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.crazysunj.cardslideview.CardViewPager;
import com.melmelin.fute.Custom.NoScrollWebView;
import com.melmelin.fute.R;
import com.melmelin.fute.adapter.BrandIntroductionAdapter;
import com.melmelin.fute.base.BaseActionBarActivity;
import com.melmelin.fute.dbmodle.CarSaleColumnModle;
import com.melmelin.fute.modle.CarSaleModle;
import com.melmelin.fute.network.MyCallBack;
import com.melmelin.fute.network.NetworkManager;
import com.melmelin.fute.network.NetworkService;
import com.melmelin.fute.service.BrandIntroductionCardHandler;
import com.melmelin.fute.utils.PreferenceUtils;
import com.melmelin.fute.utils.UrlUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class BrandIntroductionActivity extends BaseActionBarActivity {

    @BindView(R.id.tv_suv)
    TextView tvSuv;
    @BindView(R.id.tv_sedan)
    TextView tvSedan;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.webview)
    NoScrollWebView mWebView;
    @BindView(R.id.viewpager)
    CardViewPager mCardViewPager;
    @BindView(R.id.view_suv)
    TextView viewSuv;
    @BindView(R.id.view_sedan)
    TextView viewSedan;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.iv_right)
    ImageView ivRight;

    private BrandIntroductionAdapter mAdapter;
    /**
     * Sent as the car id in the request; it stays "0" in this code.
     */
    private String carId = "0";
    /**
     * Response items; after addData and setData it holds only the kept models, sedans first.
     */
    private List<CarSaleModle.ItemsBean> mData = new ArrayList<>();
    private List<CarSaleModle.ItemsBean> mSedanData = new ArrayList<>();//轿车
    private List<CarSaleModle.ItemsBean> mSuvData = new ArrayList<>();//SUV

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brand_introduction);
        setMiddleName("品牌介绍", true);
        loadData();
    }

    @Override
    @SuppressLint("NewApi")
    public void init() {
        tvSuv.setOnClickListener(this);
        tvSedan.setOnClickListener(this);
        ivLeft.setOnClickListener(this);
        ivRight.setOnClickListener(this);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));

        // Highlights the tab for the segment of the current card. With 3 sedans and 2 SUVs, cards
        // 0 to 2 select the sedan tab and cards 3 to 4 the SUV tab.
        mCardViewPager.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (mSedanData != null && mCardViewPager.getCurrentItem() <= mSedanData.size() - 1) {
                    setState(0);
                } else {
                    setState(1);
                }
            }
        });
    }

    @Override
    public void loadData() {
        NetworkManager.builder().create(NetworkService.class)
                .getCarTopInfo(UrlUtil.getCarTopInfoParams(PreferenceUtils.getPrefString(this, "ShopId", ""), carId))
                .enqueue(new MyCallBack<CarSaleModle>() {
                    @Override
                    public void onSuccess(Call<CarSaleModle> call, CarSaleModle modle, Response<CarSaleModle> response) {
                        // A null model does nothing; a nonzero E shows the server message and
                        // leaves the screen empty.
                        if (modle != null) {
                            if (modle.getE() == 0) {
                                mData = modle.getItems();
                                // addData must run before setData because it removes the models
                                // without a showtype "30" column from mData itself, so the pager
                                // shows only models the grid also lists.
                                addData(mData);
                                setData();
                            } else {
                                showToast(modle.getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * The first grid entry is built here with an empty image, and it always precedes the response
     * items.
     */
    private void addData(List<CarSaleModle.ItemsBean> tops) {
        List<CarSaleModle.ItemsBean> beans = new ArrayList<>();
        CarSaleModle.ItemsBean top = new CarSaleModle.ItemsBean();
        top.setCarname("福特历史");
        top.setCarimg("");
        beans.add(top);
        if (tops != null) {
            // After a removal, i steps back so the element shifted into slot i is checked next:
            // for [A, B] with A dropped, i goes 0, then -1, then 0, and B is examined.
            for (int i = 0; i < tops.size(); i++) {
                CarSaleModle.ItemsBean itemsBean = tops.get(i);
                if (itemsBean != null) {
                    List<CarSaleColumnModle> data = itemsBean.getTops();
                    //只保留含showtype为30的栏目的项
                    boolean isBrand = false;
                    // A model with no columns is removed, and so is a null model.
                    if (data != null && data.size() > 0) {
                        for (int j = 0; j < data.size(); j++) {
                            CarSaleColumnModle column = data.get(j);
                            if (column != null) {
                                if (TextUtils.equals(column.getShowtype(), "30")) {
                                    isBrand = true;
                                }
                            } else {
                                // A null column drops the model, once, below.
                                isBrand = false;
                                break;
                            }
                        }
                        if (!isBrand) {
                            tops.remove(i);
                            i--;
                        }
                    } else {
                        tops.remove(i);
                        i--;
                    }
                } else {
                    tops.remove(i);
                    i--;
                }

            }
            // The kept models follow the fixed entry in response order.
            beans.addAll(tops);
        }
        mAdapter = new BrandIntroductionAdapter(this, beans);
        // The adapter is attached only when the recycler view exists.
        if (mRecyclerView != null) {
            mRecyclerView.setAdapter(mAdapter);
        }

    }

    @Override
    public void setData() {
        //轿车、SUV区分
        if (mData != null) {
            // Any cartype other than "SUV", null included, counts as a sedan.
            for (int i = 0; i < mData.size(); i++) {
                CarSaleModle.ItemsBean itemsBean = mData.get(i);
                if (itemsBean != null) {
                    if (TextUtils.equals("SUV", itemsBean.getCartype())) {
                        if (mSuvData == null) {
                            mSuvData = new ArrayList<>();
                        }
                        mSuvData.add(itemsBean);
                    } else {
                        if (mSedanData == null) {
                            mSedanData = new ArrayList<>();
                        }
                        mSedanData.add(itemsBean);
                    }
                }
            }
            // Rebuilt as sedans then SUVs; the tab logic and the SUV jump in onClick depend on
            // this order.
            mData = new ArrayList<>();
            mData.addAll(mSedanData);
            mData.addAll(mSuvData);
        }
        if (mCardViewPager != null) {
            mCardViewPager.bind(getSupportFragmentManager(), new BrandIntroductionCardHandler(mData), mData);
            // Starts on the sedan tab, matching card 0.
            setState(0);
        }
        if (mWebView != null) {
            // JavaScript is enabled before the brand page loads.
            mWebView.getSettings().setJavaScriptEnabled(true);
            mWebView.loadUrl("https://web.example/About/brand.html");
        }

    }

    @Override
    public void onClick(View v) {
        // Both arrow branches start from the current card.
        int currentItem = mCardViewPager.getCurrentItem();
        switch (v.getId()) {
            case R.id.tv_sedan:
                if (mSedanData != null && mSedanData.size() > 0) {
                    setState(0);
                    mCardViewPager.setCurrentItem(0);
                }else {
                    showToast("暂无轿车车辆数据");
                }
                break;
            case R.id.tv_suv:
                if (mSuvData != null && mSuvData.size() > 0) {
                    setState(1);
                    // Jumps to the first SUV, whose index equals the sedan count.
                    mCardViewPager.setCurrentItem(mSedanData != null ? mSedanData.size() : 0);
                }else {
                    showToast("暂无SUV车辆数据");
                }
                break;
            case R.id.iv_left:
                // At the first card the index stays unchanged, though setCurrentItem still runs.
                if (mData != null && mData.size() > 0 && currentItem != 0) {
                    currentItem -= 1;
                }
                mCardViewPager.setCurrentItem(currentItem);
                break;
            case R.id.iv_right:
                if (mData != null && mData.size() > 0) {
                    // Stops at the last card.
                    if (currentItem < mData.size() - 1) {
                        currentItem += 1;
                    }
                    mCardViewPager.setCurrentItem(currentItem);
                }
                break;
        }
    }

    /**
     * resetState clears both tabs first, so only the chosen one is selected and underlined; any
     * value other than 0 or 1 leaves both cleared.
     */
    private void setState(int carType) {
        resetState();
        switch (carType) {
            case 0:
                tvSedan.setSelected(true);
                viewSedan.setVisibility(View.VISIBLE);
                break;
            case 1:
                tvSuv.setSelected(true);
                viewSuv.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void resetState() {
        viewSedan.setVisibility(View.INVISIBLE);
        viewSuv.setVisibility(View.INVISIBLE);
        tvSedan.setSelected(false);
        tvSuv.setSelected(false);
    }

}
