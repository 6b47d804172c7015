/*
 * Shows a list of items passed in as JSON under the "list" extra, with the "title" extra in the
 * action bar. The back text view returns the adapter's current data as JSON together with the
 * incoming "item" value under result code 1080, so the caller can pick up changes made while this
 * screen was open. onResume redraws the list each time the screen comes back.
 */
package com.melmelin.fute.activity.xiaoshou;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melmelin.fute.R;
import com.melmelin.fute.modle.ParDataOnlyModel;
import com.melmelin.fute.modle.ReadVideoModel;
import com.melmelin.fute.network.MyCallBack;
import com.melmelin.fute.network.NetworkManager;
import com.melmelin.fute.network.NetworkService;
import com.melmelin.fute.utils.UrlUtil;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 功能描述：三级目录的视频资讯
 */
public class SanJiTitleActivity extends AppCompatActivity {

    private RecyclerView recyclerView;
    private TextView textViewOne;
    private TextView textViewTwo;
    private ErJiFragmentAdapter erJiFragmentAdapter;
    private String title;
    private List<ParDataOnlyModel.ItemsBean> itemsBeans;
    private String listJson;
    private int item;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_san_ji_title);
        initView();
    }

    private void initView() {
        recyclerView = findViewById(R.id.rv_info);
        textViewOne = findViewById(R.id.action_bar_tv_left);
        textViewTwo = findViewById(R.id.action_bartv_middle);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        Intent intent = getIntent();
        listJson = intent.getStringExtra("list");
        final Gson gson = new Gson();
        // TypeToken keeps the generic List type so Gson builds ItemsBean objects instead of maps;
        // a missing "list" extra makes fromJson return null.
        itemsBeans = gson.fromJson(listJson, new TypeToken<List<ParDataOnlyModel.ItemsBean>>() {
        }.getType());

        title = intent.getStringExtra("title");
        // Defaults to 0 when absent; only sent back in the result.
        item=intent.getIntExtra("item",0);

        Drawable leftDrawable = getResources().getDrawable(R.drawable.selector_back_all);
        // setCompoundDrawables draws nothing unless bounds are set, so they are set to the
        // drawable's own size.
        leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(), leftDrawable.getMinimumHeight());
        textViewOne.setCompoundDrawables(leftDrawable, null, null, null); //设置左图标

        textViewTwo.setText(title);
        //recyclerview 适配器
        erJiFragmentAdapter = new ErJiFragmentAdapter(itemsBeans, this);
        recyclerView.setAdapter(erJiFragmentAdapter);

        //左边的返回事件
        textViewOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent();
                intent.putExtra("item",item);
                // Sends back the adapter's data rather than the original listJson.
                intent.putExtra("list",gson.toJson(erJiFragmentAdapter.getData()));
                // Only this text view sets a result; a system back press closes the screen without
                // one.
                setResult(1080,intent);


                finish();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        //页面每次回来刷新一次数据
        erJiFragmentAdapter.notifyDataSetChanged();
    }

    private void readInfo(String sid) {
        NetworkService service = NetworkManager.builder().create(NetworkService.class);
        service.getReadVideoSale(UrlUtil.getReadVideo(sid)).enqueue(new MyCallBack<ReadVideoModel>() {

            // The handler is empty, so the reply is not used.
            @Override
            public void onSuccess(Call<ReadVideoModel> call, ReadVideoModel readVideoModel, Response<ReadVideoModel> response) {

            }
        });

    }


}
