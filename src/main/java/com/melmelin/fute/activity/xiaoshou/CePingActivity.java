/*
 * Shows a row of car titles fetched from the server above a ViewPager that holds one
 * CePingFragment per title, and keeps the highlighted title and the visible page in step. SetData
 * requests the titles once from onCreate, after Init has looked up the views. On success it builds
 * the title adapter and the pages from the same list, so both share the same positions. A tap on a
 * title moves the pager, and a swipe marks the title through onPageSelected; both paths clear the
 * flag at postint and set it at the new position.
 */
package com.melmelin.fute.activity.xiaoshou;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melmelin.fute.Custom.DialogShow;
import com.melmelin.fute.R;
import com.melmelin.fute.adapter.CePingTitleAdapter;
import com.melmelin.fute.modle.CePingTitleModle;
import com.melmelin.fute.network.MyCallBack;
import com.melmelin.fute.network.NetworkManager;
import com.melmelin.fute.network.NetworkService;
import com.melmelin.fute.utils.PreferenceUtils;
import com.melmelin.fute.utils.UrlUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 测评
 */
public class CePingActivity extends FragmentActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {

    private ViewPager myvirwpager;
    private RecyclerView trecyclerView;
    private ArrayList<Fragment> list;
    private CePingTitleAdapter videoTitleAdapter;
    private ArrayList<CePingTitleModle.DataBean.OneBean> titlearrayList;
    /**
     * Position of the title currently marked as selected; both selection paths read it to clear
     * the old mark before moving it.
     */
    private int postint = 0;
    /**
     * Taken when the field is initialised and handed to the pager adapter once the titles arrive.
     */
    FragmentManager fm = getSupportFragmentManager();
    private CepingViewpageAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ce_ping);
        // Init must run first, since the network callback in SetData writes into the RecyclerView
        // and ViewPager that Init finds.
        Init();
        SetData();
    }


    private void SetData() {
        titlearrayList = new ArrayList<>();
        NetworkManager.builder().create(NetworkService.class)
                .getColumnsTop(UrlUtil.getTechConfigureParams())
                .enqueue(new MyCallBack<CePingTitleModle>() {
                    @Override
                    public void onSuccess(Call<CePingTitleModle> call, CePingTitleModle modle, Response<CePingTitleModle> response) {
                        if (modle.getE() == 0) {
                            // The list from the response replaces the empty list made above, so
                            // the title adapter and getItem both read the server's list.
                            titlearrayList = modle.getData().getOne();
                            if (titlearrayList.size() > 0) {

                                // The first title is the one shown at start, so its car name is
                                // saved before any tap.
                                PreferenceUtils.setPrefString(CePingActivity.this, "CarName", titlearrayList.get(0).getCarname());
                                // Only position 0 is marked as selected, matching the initial
                                // postint of 0.
                                for (int i = 0; i < modle.getData().getOne().size(); i++) {
                                    if (i == 0) {
                                        titlearrayList.get(i).setYes(true);
                                    } else {
                                        titlearrayList.get(i).setYes(false);
                                    }
                                }
                                // Fewer than four titles share the width as a one-row grid, e.g.
                                // three titles give three columns; four or more scroll
                                // horizontally instead.
                                if (titlearrayList.size() < 4) {
                                    trecyclerView.setLayoutManager(new GridLayoutManager(CePingActivity.this, titlearrayList.size()));
                                } else {
                                    LinearLayoutManager manager = new LinearLayoutManager(CePingActivity.this);
                                    // 设置RecyclerView 水平滚动
                                    manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                                    trecyclerView.setLayoutManager(manager);
                                }

                                videoTitleAdapter = new CePingTitleAdapter(R.layout.adapter_video_title_item, titlearrayList);
                                trecyclerView.setAdapter(videoTitleAdapter);
                                trecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                                });
                                videoTitleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                                        // Changing the page also fires onPageSelected, which
                                        // repeats the same flag update for this position.
                                        myvirwpager.setCurrentItem(position);
                                        // Clears the old mark and refreshes only the two rows that
                                        // changed, not the whole list.
                                        titlearrayList.get(postint).setYes(false);
                                        videoTitleAdapter.notifyItemChanged(postint);
                                        titlearrayList.get(position).setYes(true);
                                        videoTitleAdapter.notifyItemChanged(position);
                                        postint = position;
                                        // The tapped title's car name replaces the stored
                                        // "CarName"; a swipe alone does not update it.
                                        PreferenceUtils.setPrefString(CePingActivity.this, "CarName", titlearrayList.get(position).getCarname());
                                    }
                                });


                                // 生成ViewPager的条目
                                list = new ArrayList<Fragment>();
                                // One fragment per title, so page i and title i refer to the same
                                // car; getItem relies on this to pick the CarID.
                                for (int i = 0; i < titlearrayList.size(); i++) {
                                    list.add(new CePingFragment());
                                }

                                adapter = new CepingViewpageAdapter(fm, list);
                                myvirwpager.setAdapter(adapter);
                                myvirwpager.setOnPageChangeListener(CePingActivity.this);
                                myvirwpager.setCurrentItem(0);

                            }

                        } else {
                            // A non-zero code shows the server's message and builds neither the
                            // titles nor the pages.
                            Toast.makeText(CePingActivity.this, modle.getMsg(), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<CePingTitleModle> call, Throwable t) {
                        super.onFailure(call, t);
                        // Closes the shared progress dialog after the base callback's failure
                        // handling.
                        DialogShow.dismissDialog();
                    }
                });
    }

    private void Init() {
        trecyclerView = (RecyclerView) findViewById(R.id.activity_ceping_recylerviwe);
        myvirwpager = (ViewPager) findViewById(R.id.activity_ceping_viewpager);
        findViewById(R.id.activity_ceping_back).setOnClickListener(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Same flag update as a title tap, then scrolls the title strip so the matching title
        // comes into view.
        titlearrayList.get(postint).setYes(false);
        videoTitleAdapter.notifyItemChanged(postint);
        titlearrayList.get(position).setYes(true);
        videoTitleAdapter.notifyItemChanged(position);
        postint = position;
        trecyclerView.scrollToPosition(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_ceping_back:
                finish();
                break;
        }
    }


    /**
     * Serves the fragments built in SetData, giving each one the CarID of the title at the same
     * position.
     */
    public class CepingViewpageAdapter extends FragmentPagerAdapter {

        private List<Fragment> list;

        public CepingViewpageAdapter(FragmentManager fm, ArrayList<Fragment> list) {
            super(fm);
            this.list = list;
        }


        @Override
        public Fragment getItem(int position) {
            Fragment fragment = list.get(position);
            Bundle bundle = new Bundle();
            // Appending an empty string turns whatever getCarid returns into the string stored
            // under "CarID".
            bundle.putString("CarID", titlearrayList.get(position).getCarid()+"");
            // The arguments are set before the fragment reaches the pager; the fragment reads them
            // in its onAttach.
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public int getCount() {
            // The page count equals the number of titles, since one fragment was built per title.
            return list.size();
        }


    }
}
