/*
 * Shows the videos for one car in a two-column grid. The car id and title come from the launching
 * Intent's "id" and "title" extras. loadDataById requests the list using the saved "ShopId"
 * preference and copies the result into mData. mData is the same list the adapter renders and the
 * click listener reads. Tapping a cell opens VideoPlayActivity with that item's title, file, thumb
 * and infoid, plus this screen's title as "car_name".
 */
package com.melmelin.fute.activity.xiaoshou;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melmelin.fute.R;
import com.melmelin.fute.base.BaseActionBarActivity;
import com.melmelin.fute.modle.VideoModel;
import com.melmelin.fute.network.MyCallBack;
import com.melmelin.fute.network.NetworkManager;
import com.melmelin.fute.network.NetworkService;
import com.melmelin.fute.utils.PreferenceUtils;
import com.melmelin.fute.utils.UrlUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class VideoCarActivity extends BaseActionBarActivity {


    @BindView(R.id.rv_view)
    RecyclerView rvView;
    /**
     * Shared by the adapter and the click listener. It is refilled in place and never replaced, so
     * positions reported by the adapter always index into the current contents.
     */
    private List<VideoModel.ItemsBean> mData = new ArrayList<>();
    private VideoImageDataAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_car);
        ButterKnife.bind(this);
        setMiddleName(getIntent().getStringExtra("title"), true);
        // The request is only enqueued here. Its callback updates mAdapter, so it relies on the
        // adapter being assigned a few lines below before the response is delivered.
        loadDataById(getIntent().getStringExtra("id"));
        rvView.setLayoutManager(new GridLayoutManager(VideoCarActivity.this, 2));
        mAdapter = new VideoImageDataAdapter(mData);
        rvView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(VideoCarActivity.this, VideoPlayActivity.class);
                intent.putExtra("title", mData.get(position).getTitle());
                intent.putExtra("url", mData.get(position).getFile());
                intent.putExtra("image", mData.get(position).getThumb());
                // Appending "" turns the id into a String whatever type getInfoid returns. A null
                // id becomes the text "null".
                intent.putExtra("id", mData.get(position).getInfoid() + "");
                // Passes this screen's own "title" extra along as the car name.
                intent.putExtra("car_name", getIntent().getStringExtra("title"));
                startActivity(intent);
            }
        });
    }

    /**
     * Sends an empty shop id when no "ShopId" preference has been saved.
     */
    private void loadDataById(String carId) {
        String shopId = PreferenceUtils.getPrefString(VideoCarActivity.this, "ShopId", "");
        NetworkManager.builder().create(NetworkService.class)
                .getCarVideos(UrlUtil.getCarVideos(shopId, carId))
                .enqueue(new MyCallBack<VideoModel>() {
                    @Override
                    public void onSuccess(Call<VideoModel> call, VideoModel videoModel, Response<VideoModel> response) {
                        // A successful response replaces the old contents. Clearing first stops a
                        // second load from duplicating entries.
                        if (videoModel != null) {
                            mData.clear();
                            if (videoModel.getItems() != null) {
                                mData.addAll(videoModel.getItems());
                                mAdapter.notifyDataSetChanged();
                            }

                        }
                    }
                });
    }

    /**
     * Binds each item to R.layout.item_video_and_image_data: title and content as text, and the
     * thumbnail loaded by Glide into iv_image.
     */
    private class VideoImageDataAdapter extends BaseQuickAdapter<VideoModel.ItemsBean, BaseViewHolder> {

        public VideoImageDataAdapter(@Nullable List<VideoModel.ItemsBean> data) {
            super(R.layout.item_video_and_image_data, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, VideoModel.ItemsBean item) {
            helper.setText(R.id.tv_title, item.getTitle());
            helper.setText(R.id.tv_content, item.getContent());
            ImageView iv = helper.getView(R.id.iv_image);
            Glide.with(mContext).load(item.getThumb()).into(iv);
        }
    }

    /**
     * These base-class hooks have empty bodies, because all setup happens in onCreate.
     */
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
}
