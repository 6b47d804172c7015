package com.melmelin.fute.activity.xiaoshou;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.melmelin.fute.R;
import com.melmelin.fute.base.BaseActionBarActivity;
import com.melmelin.fute.utils.PreferenceUtils;

/**
 * 销售资料库: the entries of the sales library.
 */
public class XiaoshowMainActivity extends BaseActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xiaoshow_main);
        setMiddleName("销售资料库", true);
    }

    @Override
    public void init() {
        findViewById(R.id.xiaoshow_main_show).setOnClickListener(this);
        findViewById(R.id.xiaoshow_main_zixue).setOnClickListener(this);
        findViewById(R.id.xiaoshow_main_jinyan).setOnClickListener(this);
        findViewById(R.id.xiaoshow_main_classcard).setOnClickListener(this);
        findViewById(R.id.xiaoshow_main_ceping).setOnClickListener(this);
        findViewById(R.id.xiaoshow_main_videocar).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.xiaoshow_main_show:
                startActivity(ShowActivity.class);
                break;
            case R.id.xiaoshow_main_zixue:
                startActivity(ZiXueActivity.class);
                break;
            case R.id.xiaoshow_main_jinyan:
                startActivity(JinyanActivity.class);
                break;
            case R.id.xiaoshow_main_classcard:
                startActivity(ClassCardActivity.class);
                break;
            case R.id.xiaoshow_main_ceping:
                startActivity(CePingMainActivity.class);
                break;
            case R.id.xiaoshow_main_videocar:
                // The videos are those of the car last chosen in 展示/转发, which stores it in
                // preferences.
                startActivity(new Intent(this, VideoCarActivity.class)
                        .putExtra("id", PreferenceUtils.getPrefString(this, "CarID", ""))
                        .putExtra("title", PreferenceUtils.getPrefString(this, "CarName", "")));
                break;
        }
    }

    @Override
    public void setData() {

    }

    @Override
    public void loadData() {

    }
}
