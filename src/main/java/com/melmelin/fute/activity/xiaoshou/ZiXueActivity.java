/*
 * Shows self-study material as a three-column grid of categories above a list of entries fetched
 * for the first category. onCreate starts a fetch of the checklist image content for the
 * right-hand action, wires both adapters and calls loadCate. onResume calls loadCate again, so
 * each return to the screen refreshes the grid and the list from the network. Tapping a category
 * moves the read mark tracked by postint and then opens either the content screen or a
 * second-level screen. Tapping an entry clears its new flag, and clears the category's flag once
 * no entry in the list is still new; entry details reach the content screen through fields of the
 * XiaoshouHelper singleton rather than intent extras.
 */
package com.melmelin.fute.activity.xiaoshou;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melmelin.fute.R;
import com.melmelin.fute.base.BaseActionBarActivity;
import com.melmelin.fute.helper.XiaoshouHelper;
import com.melmelin.fute.modle.ParDataModel;
import com.melmelin.fute.modle.ParDataOnlyModel;
import com.melmelin.fute.network.MyCallBack;
import com.melmelin.fute.network.NetworkManager;
import com.melmelin.fute.network.NetworkService;
import com.melmelin.fute.utils.UrlUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 自学素材-Activity
 */
public class ZiXueActivity extends BaseActionBarActivity {
    /**
     * Categories shown by adapter1; loadCate refills this list in place and onDestroy empties it.
     */
    List<ParDataModel.ItemsBean> data1 = new ArrayList<>();
    /**
     * Entries shown by adapter2; replaced in place whenever loadDataById gets a response whose e
     * is 0.
     */
    List<ParDataOnlyModel.ItemsBean> data2 = new ArrayList<>();
    private RecyclerView rcView1, rcView2;
    Adapter1 adapter1;
    Adapter2 adapter2;
    /**
     * Index in data1 of the category last tapped; its isnew flag is the one cleared once the entry
     * list has no new items left.
     */
    int postint = 0;
    // 获取的parentID；
    String ids;
    //获取的清单图片内容
    private String imgInfo = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zi_xue);
        // Runs alongside loadCate; until it succeeds, imgInfo stays empty and the checklist action
        // passes an empty string as curImg.
        getImg();
        setMiddleName("自学素材", true);
        setRightName("清单", true, new BaseActionBarActivity.OnClick() {
            @Override
            public void clicked() {
                //点击后跳转都显示图片页面
                startActivity(new Intent(ZiXueActivity.this, ShowImgOneActivity.class).putExtra("curImg",imgInfo));
            }
        });

        rcView1 = (RecyclerView) findViewById(R.id.rc_view1);
        rcView2 = (RecyclerView) findViewById(R.id.rc_view2);

        // Three columns; the image height in Adapter1 divides by the same 3.
        rcView1.setLayoutManager(new GridLayoutManager(this, 3));
        rcView2.setLayoutManager(new LinearLayoutManager(this));

        adapter1 = new Adapter1(data1);
        adapter2 = new Adapter2(data2);
        rcView1.setAdapter(adapter1);
        rcView2.setAdapter(adapter2);
        adapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Moves the read mark from the previously tapped category to this one; tapping the
                // same category again leaves it set, because the set follows the clear.
                data1.get(postint).setIsread(false);
                data1.get(position).setIsread(true);
                postint = position;

                // 判断是否需要跳转（最后一层跳转）
                if (Integer.parseInt(data1.get(position).getHaveson()) == 0) {
                    XiaoshouHelper.getInstance().title = data1.get(position).getTitle();
                    XiaoshouHelper.getInstance().url = data1.get(position).getUrl();
                    XiaoshouHelper.getInstance().file = data1.get(position).getFile();
                    // Cleared because this path has no entry bean, unlike the entry handler below;
                    // otherwise a bean from an earlier entry tap would stay in the singleton.
                    XiaoshouHelper.getInstance().itemsBean = null;
                    startActivity(ZiContentActivity.class);
                } else {
                    Intent intent = new Intent();
                    intent.setClass(ZiXueActivity.this, ZiXueErJiActivity.class);
                    intent.putExtra("id", data1.get(position).getDataid());
                    startActivity(intent);
                }

                // Redraws every grid cell after the read mark has moved.
                adapter1.notifyDataSetChanged();
            }
        });
        adapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clearing isnew and redrawing only this row hides its new badge.
                data2.get(position).setIsnew(0);
                adapter2.notifyItemChanged(position);
                // Scans the whole list; if no entry is still new, the category at postint loses
                // its badge too. Example: three entries with isnew 1, 0, 0; tapping the first
                // leaves none new, so the category badge is cleared.
                boolean isNew = false;
                for (int i = 0; i < data2.size(); i++) {
                    if (data2.get(i).getIsnew() == 1) {
                        isNew = true;
                        break;
                    }
                }
                if (!isNew) {
                    int currentPosition = postint;
                    data1.get(currentPosition).setIsnew(0);
                    adapter1.notifyItemChanged(currentPosition);
                }

                Intent intent = new Intent();
                // The target screen gets its details from the XiaoshouHelper fields set below, not
                // from extras, so they must be assigned before startActivity.
                intent.setClassName(ZiXueActivity.this, ZiContentActivity.class.getName());
                XiaoshouHelper.getInstance().title = data2.get(position).getTitle();
                XiaoshouHelper.getInstance().url = data2.get(position).getUrl();
                XiaoshouHelper.getInstance().file = data2.get(position).getFile();
                XiaoshouHelper.getInstance().itemsBean = data2.get(position);
                startActivity(intent);
            }
        });
        loadCate();
    }

    /**
     * Called from both onCreate and onResume, so the first launch sends this request twice; each
     * success rebuilds data1 and reloads the entry list.
     */
    private void loadCate() {
        NetworkManager.builder().create(NetworkService.class).getDataParents(UrlUtil.getDataParents()).enqueue(new MyCallBack<ParDataModel>() {
            @Override
            public void onSuccess(Call<ParDataModel> call, ParDataModel model, Response<ParDataModel> response) {
                if (model != null && model.getItems().size() > 0) {
                    // Items always load for the first category, not postint. Each reload marks
                    // item 0 read but does not reset postint. An empty item list changes nothing.
                    loadDataById(model.getItems().get(0).getDataid() + "");
                    // The new category objects replace the old ones, so read and new flags changed
                    // locally are dropped.
                    data1.clear();
                    data1.addAll(model.getItems());
                    data1.get(0).setIsread(true);
                    adapter1.notifyDataSetChanged();
                }
            }
        });
    }
    /**
     * Keeps only the content of the first returned item; an empty or null item list leaves imgInfo
     * unchanged.
     */
    private void getImg() {
        NetworkManager.builder().create(NetworkService.class).getFormDataSuCai().enqueue(new MyCallBack<ImgDataBean>() {
            @Override
            public void onSuccess(Call<ImgDataBean> call, ImgDataBean model, Response<ImgDataBean> response) {
                if (model.getItems() != null&&model.getItems().size()!=0) {

                    imgInfo = model.getItems().get(0).getContent();
                }

            }
        });
    }

    /**
     * ids is set before the request, so it holds the last id requested, not the last one answered.
     */
    private void loadDataById(String ids) {
        this.ids = ids;
        NetworkManager.builder().create(NetworkService.class).getDataSale(UrlUtil.getDataSale(ids)).enqueue(new MyCallBack<ParDataOnlyModel>() {
            @Override
            public void onSuccess(Call<ParDataOnlyModel> call, ParDataOnlyModel model, Response<ParDataOnlyModel> response) {
                // Only an e of 0 replaces the entries; any other code leaves the previous list on
                // screen.
                if (model.getE() == 0) {
                    if (model != null) {
                        data2.clear();
                        data2.addAll(model.getItems());
                        adapter2.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    /**
     * Grid cell with an icon sized from the screen width, a title, and a new badge driven by
     * isnew.
     */
    private class Adapter1 extends BaseQuickAdapter<ParDataModel.ItemsBean, BaseViewHolder> {

        public Adapter1(@Nullable List<ParDataModel.ItemsBean> data) {
            super(R.layout.item_zixue1, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ParDataModel.ItemsBean item) {

            ImageView imageView = helper.getView(R.id.icon);
            Resources resources = mContext.getResources();

            DisplayMetrics dm = resources.getDisplayMetrics();
            int gallery_width = dm.widthPixels;
            // Integer division runs left to right. A width of 1080 gives 1080*361 = 389880,
            // 389880/469 = 831, 831/3 = 277.
            int gallery_height = gallery_width * 361 / 469 / 3;
            Glide.with(mContext)
                    .load(item.getIcon())
                    .into(imageView);
            RelativeLayout.LayoutParams laparams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, gallery_height);//**注意数字3和weight属性相对应
            imageView.setLayoutParams(laparams);
            helper.setText(R.id.tv_title, item.getTitle());
            // Only an isnew of 1 shows the badge; any other value hides it, which also resets
            // recycled cells.
            if (item.getIsnew() == 1) {
                helper.setVisible(R.id.item_zixue1_img, true);
            } else {
                helper.setVisible(R.id.item_zixue1_img, false);

            }
            // Title colour is fixed at black for every cell, whatever the read flag says.
            helper.setTextColor(R.id.tv_title, mContext.getResources().getColor(R.color.black));
        }
    }

    /**
     * 内容adater
     */
    private class Adapter2 extends BaseQuickAdapter<ParDataOnlyModel.ItemsBean, BaseViewHolder> {

        public Adapter2(@Nullable List<ParDataOnlyModel.ItemsBean> data) {
            super(R.layout.item_adapter2, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ParDataOnlyModel.ItemsBean item) {
            helper.setText(R.id.tv_title, item.getTitle());
            // Same rule as the grid: the badge shows only when isnew is 1 and is hidden again for
            // reused rows.
            if (item.getIsnew() == 1) {
                helper.setVisible(R.id.item_adapter2_img, true);
            } else {
                helper.setVisible(R.id.item_adapter2_img, false);
            }
        }
    }

    /**
     * Required by BaseActionBarActivity; setup runs in onCreate, so these four overrides stay
     * empty.
     */
    @Override
    public void init() {

    }

    @Override
    public void loadData() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void setData() {

    }

    /**
     * Empties both lists when the screen is destroyed; a response arriving later still refills
     * them through the callbacks.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (data1 != null) {
            data1.clear();
        }
        if (data2 != null) {
            data2.clear();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the categories on every return, which also reloads the entry list of the first
        // category.
        loadCate();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
