/*
 * Shows the shop's cars in a three-column grid, with a title bar whose right button opens an image
 * screen. onCreate requests the image content through getImg and the car list through loadCate in
 * the background, then sets up the adapter over the activity's list field. The car response clears
 * and refills that same list and notifies the adapter, and onResume repeats the car request.
 * Tapping a car opens either the high-tech screen or the text screen for that car; the text-screen
 * path also saves the car's id and name in preferences.
 */
package com.melmelin.fute.activity.xiaoshou;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melmelin.fute.R;
import com.melmelin.fute.activity.product.HighTechActivity;
import com.melmelin.fute.base.BaseActionBarActivity;
import com.melmelin.fute.modle.CarSaleModle;
import com.melmelin.fute.network.MyCallBack;
import com.melmelin.fute.network.NetworkManager;
import com.melmelin.fute.network.NetworkService;
import com.melmelin.fute.utils.PreferenceUtils;
import com.melmelin.fute.utils.UrlUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class ShowActivity extends BaseActionBarActivity{
    @BindView(R.id.rv_view)
    RecyclerView rvView;
    /**
     * The adapter is given this same list object, so loadCate refreshes the grid by clearing and
     * refilling it in place rather than replacing it.
     */
    List<CarSaleModle.ItemsBean> list = new ArrayList<>();
    CarAdapter adapter;
    /**
     * Starts empty and is set from the first image item once getImg succeeds, so a tap on the
     * right button before that sends an empty curImg.
     */
    private String imgInfo = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show);
        ButterKnife.bind(this);
        getImg();
        setMiddleName("展示/转发", true);
        setRightName("清单", true, new OnClick() {
            @Override
            public void clicked() {
                Intent intent = new Intent(ShowActivity.this, ShowImgOneActivity.class);
                intent.putExtra("curImg",imgInfo);
                startActivity(intent);
            }
        });
        // loadCate runs here and again from onResume, which follows onCreate, so a first start
        // sends the car request twice. Each response clears the list before adding, so the results
        // do not pile up.
        loadCate();
        rvView.setLayoutManager(new GridLayoutManager(this, 3));//垂直方向
         adapter = new CarAdapter(list);
        rvView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A car named 高科技配置 opens HighTechActivity and skips the preference writes below;
                // every other car opens ShowMainTextActivity.
                if (list.get(position).getCarname().equals("高科技配置")) {
                    startActivity(new Intent(ShowActivity.this, HighTechActivity.class));
                } else {
                    Intent intent = new Intent(ShowActivity.this, ShowMainTextActivity.class);
                    intent.putExtra("title", list.get(position).getCarname());
                    // isshow is true only for car ids 998, 997 and 996, compared as strings; every
                    // other id sends false.
                    if (list.get(position).getCarid().equals("998")||list.get(position).getCarid().equals("997")||
                            list.get(position).getCarid().equals("996")){
                        intent.putExtra("isshow", true);
                    }else {
                        intent.putExtra("isshow", false);
                    }
                    intent.putExtra("id", list.get(position).getCarid() + "");
                    startActivity(intent);

                    // Each tap on a car other than the high-tech one overwrites the CarID and
                    // CarName preferences with that car's values.
                    PreferenceUtils.setPrefString(ShowActivity.this , "CarID", list.get(position).getCarid());
                    PreferenceUtils.setPrefString(ShowActivity.this , "CarName", list.get(position).getCarname());
                }
            }
        });

    }

    @Override
    public void loadData() {

    }

    @Override
    public void init() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void setData() {

    }

    private void loadCate() {
        String ShopId = PreferenceUtils.getPrefString(this, "ShopId", "");
        Call<CarSaleModle> dataSale = NetworkManager.builder().create(NetworkService.class).getCars(UrlUtil.getCars(ShopId));
        dataSale.enqueue(new MyCallBack<CarSaleModle>() {
            @Override
            public void onSuccess(Call<CarSaleModle> call, CarSaleModle modle, Response<CarSaleModle> response) {
                if (modle != null) {
                    list.clear();
                    list.addAll(modle.getItems());
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void getImg() {

        Call<ImgDataBean> imgData = NetworkManager.builder().create(NetworkService.class).getFormDataZhanShi();
        imgData.enqueue(new MyCallBack<ImgDataBean>() {
            @Override
            public void onSuccess(Call<ImgDataBean> call, ImgDataBean bean, Response<ImgDataBean> response) {
                // Only the first item's content is kept; an empty or null item list leaves imgInfo
                // unchanged.
                if (bean.getItems() != null && bean.getItems().size() != 0) {
                    imgInfo = bean.getItems().get(0).getContent();
                }


            }
        });
    }

    @Override
    public void onPause() {
        loadData();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    @Override
    public void onResume() {
        super.onResume();
        loadCate();
    }
    /**
     * Each cell uses the item_video_play layout. The view with id item_video_play is made visible
     * only when isnew equals 1 and is hidden otherwise.
     */
    private class CarAdapter extends BaseQuickAdapter<CarSaleModle.ItemsBean, BaseViewHolder> {
        public CarAdapter(@Nullable List<CarSaleModle.ItemsBean> data) {
            super(R.layout.item_video_play, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CarSaleModle.ItemsBean item) {
            Resources resources = mContext.getResources();//这里获取到resources

            ImageView img_bg = helper.getView(R.id.img_bg);
            if (item.getIsnew()==1){
                helper.setVisible(R.id.item_video_play,true);
            }else {
                helper.setVisible(R.id.item_video_play,false);
            }
            Glide.with(mContext).load(item.getCarimg()).into(img_bg);

            helper.setText(R.id.tv_name, item.getCarname());

            // The cell height is computed from the full screen width, not from the cell's own
            // width, and is set with RelativeLayout params whose width matches the parent.
            int width = resources.getDisplayMetrics().widthPixels;//这是获取屏幕宽度

            // 按 469:361 的图片比例计算三列中每项的高度
            int imgHeight = (width*361/469)/3;
            // The integer division runs left to right. For a 1080 px wide screen: 1080*361/469 =
            // 831, and 831/3 = 277 px.
            img_bg.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, imgHeight));
        }
    }
}
