/*
 * Shows a row of titles above a ViewPager with one VideoFragment per title, both built from the
 * "two" list of a response requested with the stored "AdviserId" and "CarID". SetData builds the
 * titles, the pages and both adapters, and runs from onCreateView and again from onResume. postint
 * is shared by title clicks and page swipes, so the highlighted title and the shown page stay in
 * step. upHongState sends the same request but only rebuilds the title row.
 */
package com.melmelin.fute.activity.xiaoshou;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melmelin.fute.Custom.DialogShow;
import com.melmelin.fute.R;
import com.melmelin.fute.adapter.VideoTitleAdapter;
import com.melmelin.fute.modle.ColumsModel;
import com.melmelin.fute.network.MyCallBack;
import com.melmelin.fute.network.NetworkManager;
import com.melmelin.fute.network.NetworkService;
import com.melmelin.fute.utils.PreferenceUtils;
import com.melmelin.fute.utils.UrlUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class ShowVideoFragment extends Fragment {
    private View view;
    private RecyclerView trecyclerView;
    /**
     * Each title carries a selected flag, set through setYesxuan, that the title adapter draws.
     */
    private ArrayList<ColumsModel.DataBean.TwoBean> titlearrayList;
    private VideoTitleAdapter videoTitleAdapter;
    private FragmentManager fm;
    private ArrayList<Fragment> list;
    private ViewPager viewPager;
    private MyfragmentViewpageAdapter myfragmentViewpageAdapter;
    /**
     * Index of the selected title and page. It survives reloads, so a reload on resume reselects
     * the same page, or the first when the reloaded list is shorter.
     */
    private int postint = 0;
    private RelativeLayout relativeLayout;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_show_video, null);
        initView();
        return view;
    }

    private void initView() {
        trecyclerView = (RecyclerView) view.findViewById(R.id.fragment_vdioe_titlerecyclerview);
        viewPager = (ViewPager) view.findViewById(R.id.vp_info);
        relativeLayout = (RelativeLayout) view.findViewById(R.id.rl_one_info);
        // Pages nest inside this fragment, so they are managed by the child fragment manager.
        fm = getChildFragmentManager();
        SetData();
    }

    /**
     * Rebuilds the title list and the pages from scratch. It runs from onCreateView and again on
     * every onResume; each response builds its own list of pages.
     */
    private void SetData() {
        if (titlearrayList == null) {
            titlearrayList = new ArrayList<>();
        }

        NetworkManager.builder()
                .create(NetworkService.class)
                .getcolumns(UrlUtil.GetEmpiriclist(PreferenceUtils.getPrefString(getActivity(), "AdviserId", ""), PreferenceUtils.getPrefString(getActivity(), "CarID", "")))
                .enqueue(new MyCallBack<ColumsModel>() {
                    @Override
                    public void onFailure(Call<ColumsModel> call, Throwable t) {
                        super.onFailure(call, t);
                        DialogShow.dismissDialog();
                    }

                    @Override
                    public void onSuccess(Call<ColumsModel> call, ColumsModel model, Response<ColumsModel> response) {
                        // Replaces the title list with the response's list. The page list below is
                        // built from the same entries, so titles and pages match by index.
                        titlearrayList = model.getData().getTwo();
                        // Clamps the selection to the new list. For example, postint 4 with three
                        // titles becomes 0.
                        if (postint >= titlearrayList.size()) {
                            postint = 0;
                        }
                        list = new ArrayList<>();
                        for (int i = 0; i < model.getData().getTwo().size(); i++) {
                            VideoFragment videoFragment = new VideoFragment();
                            // Each page is told its title's twoid as a string.
                            videoFragment.setInfo(String.valueOf(model.getData().getTwo().get(i).getTwoid()));
                            list.add(videoFragment);
                            Log.e("taginfo", model.getData().getTwo().get(i).getName());
                            // Exactly one title is marked selected, the one at postint.
                            if (i == postint) {
                                titlearrayList.get(i).setYesxuan(true);
                            } else {
                                titlearrayList.get(i).setYesxuan(false);
                            }
                        }
                        // Fewer than five titles share the width in a grid with one column per
                        // title, so three titles give three columns. Math.max keeps the span at
                        // least 1 when the list is empty.
                        if (titlearrayList.size() < 5) {
                            trecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), Math.max(titlearrayList.size(), 1)));
                        } else {
                            // five or more titles scroll horizontally
                            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                            trecyclerView.setLayoutManager(layoutManager);
                        }
                        // A single title hides the title bar. The bar is never made visible again
                        // here.
                        if (titlearrayList.size() == 1) {
                            relativeLayout.setVisibility(View.GONE);
                        }
                        videoTitleAdapter = new VideoTitleAdapter(R.layout.adapter_video_title_item, titlearrayList);
                        trecyclerView.setAdapter(videoTitleAdapter);
                        trecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                            @Override
                            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                                super.onScrolled(recyclerView, dx, dy);
                            }
                        });
                        // Built on the fresh list, so the pager always matches the latest
                        // response.
                        myfragmentViewpageAdapter = new MyfragmentViewpageAdapter(fm, list);

                        viewPager.setAdapter(myfragmentViewpageAdapter);
                        // Keeps every page alive, so swiping never recreates a VideoFragment.
                        viewPager.setOffscreenPageLimit(list.size());
                        // Restores the remembered page after a reload.
                        viewPager.setCurrentItem(postint);
                        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                            }

                            @Override
                            public void onPageSelected(int position) {
                                // Clears the old flag and sets the new one, redrawing only those
                                // two rows, then records the new index.
                                titlearrayList.get(postint).setYesxuan(false);
                                videoTitleAdapter.notifyItemChanged(postint);
                                titlearrayList.get(position).setYesxuan(true);
                                videoTitleAdapter.notifyItemChanged(position);
                                postint = position;
                            }

                            @Override
                            public void onPageScrollStateChanged(int state) {

                            }
                        });
                        videoTitleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // setCurrentItem can fire onPageSelected first, which already does
                                // the same swap. Repeating it leaves one title selected.
                                viewPager.setCurrentItem(position);
                                titlearrayList.get(postint).setYesxuan(false);
                                videoTitleAdapter.notifyItemChanged(postint);
                                titlearrayList.get(position).setYesxuan(true);
                                videoTitleAdapter.notifyItemChanged(position);
                                postint = position;
                            }
                        });
                    }
                });

    }

    /**
     * Reloads the titles and reapplies the postint selection to a new title adapter. It does not
     * touch the pages or the pager, and it keeps the default failure handling.
     */
    private void upHongState() {
        if (titlearrayList == null) {
            titlearrayList = new ArrayList<>();
        }
        NetworkManager.builder()
                .create(NetworkService.class)
                .getcolumns(UrlUtil.GetEmpiriclist(PreferenceUtils.getPrefString(getActivity(), "AdviserId", ""), PreferenceUtils.getPrefString(getActivity(), "CarID", "")))
                .enqueue(new MyCallBack<ColumsModel>() {
                    @Override
                    public void onSuccess(Call<ColumsModel> call, ColumsModel model, Response<ColumsModel> response) {
                        titlearrayList = model.getData().getTwo();
                        for (int i = 0; i < titlearrayList.size(); i++) {
                            if (i == postint) {
                                titlearrayList.get(i).setYesxuan(true);
                            } else {
                                titlearrayList.get(i).setYesxuan(false);
                            }
                        }
                        videoTitleAdapter = new VideoTitleAdapter(R.layout.adapter_video_title_item, titlearrayList);
                        trecyclerView.setAdapter(videoTitleAdapter);
                    }
                });
    }

    /**
     * On first display the request is sent twice, from onCreateView and from here, and each
     * response rebuilds both adapters.
     */
    @Override
    public void onResume() {
        super.onResume();
        SetData();
    }


    /**
     * Serves pages from the list given at construction, which SetData replaces with a new adapter
     * on every reload.
     */
    public class MyfragmentViewpageAdapter extends FragmentPagerAdapter {
        private List<Fragment> list;

        public MyfragmentViewpageAdapter(FragmentManager fm, ArrayList<Fragment> list) {
            super(fm);
            this.list = list;
        }

        @Override
        public Fragment getItem(int position) {
            return list.get(position);
        }

        @Override
        public int getCount() {
            return list.size();
        }
    }
}
