/*
 * Shows a horizontal strip of titles fetched from the server above a ViewPager that holds one
 * CePingFragment per title, and keeps the two in step. onCreateView builds the views in Init and
 * then calls SetData, and onResume calls SetData again, so the titles are requested again each
 * time the fragment resumes. A successful response replaces titlearrayList, marks the entry at
 * postint as selected and lets initInfo build the pages. postint is the shared index of the
 * selected title: the page listener, the title click handler and SetData all read and move it, and
 * each title's yes flag drives its highlight.
 */
package com.melmelin.fute.activity.xiaoshou;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.ajguan.library.EasyRefreshLayout;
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

public class CePingVideoFragment extends Fragment {
    private ViewPager myvirwpager;
    private RecyclerView trecyclerView;
    private CePingTitleAdapter videoTitleAdapter;
    private EasyRefreshLayout easyRefreshLayout;
    private ArrayList<CePingTitleModle.DataBean.OneBean> titlearrayList;
    /**
     * Index of the selected title and page. It must stay below titlearrayList's size, and SetData
     * enforces this after each load.
     */
    private int postint = 0;
    private ArrayList<Fragment> list;
    private CepingViewpageAdapter adapter;
    FragmentManager fm;
    int page=1;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ce_ping_main_fragment, null);
        Init(view);
        SetData();

        return view;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * 获取数据
     */
    private void SetData() {
        // Only the first call makes the list. A reload keeps the titles shown, which the
        // listeners index, until setNewData hands the strip adapter the response list below.
        if (titlearrayList == null) {
            titlearrayList = new ArrayList<>();
        }
        NetworkManager.builder().create(NetworkService.class)
                .getColumnsTop(UrlUtil.getTechConfigureParams())
                .enqueue(new MyCallBack<CePingTitleModle>() {
                    @Override
                    public void onSuccess(Call<CePingTitleModle> call, CePingTitleModle cePingTitleModle, Response<CePingTitleModle> response) {
                        // The reply can arrive after the fragment has left its activity. Going on
                        // would call getContext and touch views with no host, so the result is
                        // dropped.
                        if (!isAdded()) {
                            return;
                        }
                        if (cePingTitleModle.getE()==0) {//判断请求是否成功
                            titlearrayList=cePingTitleModle.getData().getOne();
                            // Example: with postint 5 and a new list of 3 titles, postint falls
                            // back to 0, so the get(postint) calls below stay in range.
                            if (postint >= titlearrayList.size()) {
                                postint = 0;
                            }
                         // With no titles nothing below runs, so the strip, the pager and the
                         // stored car name stay unchanged.
                         if (titlearrayList.size()>0){
                            // postint is kept unless the list got shorter, so a reload from
                            // onResume keeps the same title selected and stores its car name under
                            // "CarName".
                            PreferenceUtils.setPrefString(getContext(),"CarName",titlearrayList.get(postint).getCarname());
                            titlearrayList.get(postint).setYes(true);
                            videoTitleAdapter.setNewData(titlearrayList);
                            videoTitleAdapter.notifyDataSetChanged();
                            // Runs on every successful load, but initInfo builds the pager only
                            // the first time and when the number of titles changes.
                            initInfo();
                            }
                        } else {
                            // A non-zero code shows the server's message and leaves the current
                            // titles in place.
                            Toast.makeText(getContext(), cePingTitleModle.getMsg(), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<CePingTitleModle> call, Throwable t) {
                        // Failure calls the base callback and then dismisses the shared progress
                        // dialog. The titles already shown stay.
                        super.onFailure(call, t);
                        DialogShow.dismissDialog();
                    }
                });

    }

    /**
     * Stays true once the pager adapter and page listener are set, so later reloads with as many
     * titles do not add the pages again.
     */
    private boolean pagerAdded = false;//viewpager是否重复添加

    /**
     * The first call, and any call after the number of titles changed, creates one page per title.
     * Every call ends by moving the pager to postint.
     */
    private void initInfo() {
        // When pagerAdded is false the size check is skipped, so list, which is still null before
        // the first build, is never read.
        if (!pagerAdded || list.size() != titlearrayList.size()) {
            list = new ArrayList<>();
            for (int i = 0; i < titlearrayList.size(); i++) {
                CePingFragment cePingFragment = new CePingFragment();
                list.add(cePingFragment);
            }
            adapter = new CepingViewpageAdapter(fm, list);
            myvirwpager.setAdapter(adapter);
            // A limit equal to the page count keeps every page alive once it is created, so
            // switching titles does not rebuild them.
            myvirwpager.setOffscreenPageLimit(list.size());
            myvirwpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Clears the old title's highlight before marking the new one, and each
                    // notifyItemChanged redraws only that row. Swiping does not update the stored
                    // car name; only a tap does.
                    titlearrayList.get(postint).setYes(false);
                    videoTitleAdapter.notifyItemChanged(postint);
                    titlearrayList.get(position).setYes(true);
                    videoTitleAdapter.notifyItemChanged(position);
                    postint = position;
                    // Brings the newly selected title into view in the strip.
                    trecyclerView.scrollToPosition(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            pagerAdded = true;
        }
        // Restores the page for the selected title after a reload or a rebuild.
        myvirwpager.setCurrentItem(postint);
    }


    private int tempCount = 0;

    private void Init(View view) {
        // The pages are this fragment's own, so they go through its child fragment manager.
        fm = getChildFragmentManager();
        //插入
        trecyclerView = view.findViewById(R.id.activity_ceping_recylerviwe);
        myvirwpager = view.findViewById(R.id.activity_ceping_viewpager);
        //设置布局 水平还是 垂直
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        trecyclerView.setLayoutManager(linearLayoutManager);//设置布局
        // On first creation titlearrayList is still null here, because SetData runs after Init.
        // The strip gets its rows from setNewData once the titles arrive.
        videoTitleAdapter = new CePingTitleAdapter(R.layout.adapter_video_title_item, titlearrayList);
        trecyclerView.setAdapter(videoTitleAdapter);
        trecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
        });
        videoTitleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Moving the pager fires onPageSelected when the page changes, and that already
                // moves the highlight. The steps below set the same flags and also store the
                // tapped car name.
                myvirwpager.setCurrentItem(position);
                titlearrayList.get(postint).setYes(false);
                videoTitleAdapter.notifyItemChanged(postint);
                titlearrayList.get(position).setYes(true);
                videoTitleAdapter.notifyItemChanged(position);
                postint=position;
                PreferenceUtils.setPrefString(getContext(),"CarName",titlearrayList.get(position).getCarname());
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        SetData();
    }


    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * viewpage的适配器
     */
    public class CepingViewpageAdapter extends FragmentPagerAdapter {
        /**
         * The page count follows this list, which initInfo sizes to the number of titles.
         */
        private List<Fragment> list;

        public CepingViewpageAdapter(FragmentManager fm, ArrayList<Fragment> list) {
            super(fm);
            this.list = list;
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only for a page it has not created yet. Each page
            // therefore gets its CarID argument, taken from the title at the same index, before it
            // is first shown.
            Fragment fragment = list.get(position);
            Bundle bundle = new Bundle();
            bundle.putString("CarID", titlearrayList.get(position).getCarid() + "");
            fragment.setArguments(bundle);

            return fragment;
        }

        @Override
        public int getCount() {
            return list.size();
        }
    }
}
