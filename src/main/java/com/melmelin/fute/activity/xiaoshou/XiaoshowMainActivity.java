/*
 * Menu screen of the sales library: init makes this activity the click listener of six entries,
 * and onClick opens the screen for the tapped id. Five entries open their screen directly. The
 * video entry first shows the stored ToolShowBean cars in a choice dialog, then opens
 * VideoCarActivity with the chosen car's id and name.
 */
package com.melmelin.fute.activity.xiaoshou;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.melmelin.fute.R;
import com.melmelin.fute.base.BaseActionBarActivity;
import com.melmelin.fute.dbmodle.ToolShowBean;
import com.melmelin.fute.dialog.ChioceListDialog;

import java.util.ArrayList;
import java.util.List;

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
        // Each id registered here needs a matching case in onClick; an id without one is tapped
        // with no effect.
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
                // The videos are those of the car chosen here among the ones the login stored.
                final List<ToolShowBean> cars = ToolShowBean.listAll(ToolShowBean.class);
                // Names are added in the same order as cars, so the dialog's pos indexes cars
                // directly; choosing the second name, for example, gives cars.get(1).
                List<String> names = new ArrayList<>();
                for (ToolShowBean bean : cars) {
                    names.add(bean.getCarName());
                }
                new ChioceListDialog(this, "请选择车型", names, new ChioceListDialog.ChioceListListner() {
                    @Override
                    public void onChioce(String name, int pos) {
                        // The car id goes in as "id" and the shown name as "title".
                        startActivity(new Intent(XiaoshowMainActivity.this, VideoCarActivity.class)
                                .putExtra("id", cars.get(pos).getCarID())
                                .putExtra("title", name));
                    }
                }).show();
                break;
        }
    }

    /**
     * Left empty, like loadData, because this screen loads and fills no data.
     */
    @Override
    public void setData() {

    }

    @Override
    public void loadData() {

    }
}
