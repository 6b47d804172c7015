/*
 * Fetches the list of article columns from the network and shows it two ways: as a horizontal
 * strip of titles and as a ViewPager with one CpConntFragment page per title. The field postint
 * holds the selected index, and each title's yes flag marks the highlighted row. A title click and
 * a page swipe both move the highlight, scroll or switch to match, and write the selected car name
 * under the preference key "CarName". SetData runs from both onCreateView and onResume, and every
 * successful response rebuilds the title adapter, the page list and the pager adapter.
 */
package com.melmelin.fute.activity.xiaoshou;

import android.content.Context;
import android.os.Bundle;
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

public class CpConntMainFragment extends Fragment{
    private RecyclerView trecyclerView;
    private ViewPager viewPager;
    private PagerAdapter pagerAdapter;
    private ArrayList<Fragment> list;
    //标题加载
    private CePingTitleAdapter videoTitleAdapter;
    /**
     * Replaced wholesale by each successful response. Once a non-empty list loads, the entry at
     * postint has its yes flag set, and the click and page handlers keep that flag moving with
     * postint.
     */
    private ArrayList<CePingTitleModle.DataBean.OneBean> titlearrayList;
    /**
     * Index of the highlighted title. It is kept across reloads so the same tab is selected again
     * after a refetch, and goes back to the first title when the newly loaded list is shorter.
     */
    private int postint=0;
    private int tempCount = 0;

    public CpConntMainFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cp_connt, null);
        trecyclerView = (RecyclerView) view.findViewById(R.id.activity_cpconntmain_recylerviwe);
        viewPager = (ViewPager) view.findViewById(R.id.fragment_ce_connt_viewpager);
        // Together with the call in onResume, a freshly created view sends two requests, and
        // whichever response arrives last builds the adapters the user sees.
        SetData();
        return view;
    }

    /**
     * Fetches the column list and rebuilds both the title strip and the pager from scratch on
     * every call. Until the response arrives, the titles shown stay in titlearrayList.
     */
    private void SetData() {
        // The list is created only on first use, so on later calls the titles from the previous
        // load stay in place until the new response replaces them.
        if (titlearrayList == null) {
            titlearrayList = new ArrayList<>();
        }
        NetworkManager.builder().create(NetworkService.class).getArticleColumns(UrlUtil.getTechConfigureParams())
                .enqueue(new MyCallBack<CePingTitleModle>() {
                    @Override
                    public void onSuccess(Call<CePingTitleModle> call, CePingTitleModle modle, Response<CePingTitleModle> response) {
                        // The response can arrive after the fragment is detached, and getContext
                        // and getChildFragmentManager below need an attached fragment, so a late
                        // response is dropped.
                        if (!isAdded()) {
                            return;
                        }
                        // An e value of 0 counts as success; any other value shows the server's
                        // msg as a toast and leaves the current views untouched.
                        if(modle.getE()==0){
                            titlearrayList = modle.getData().getOne();
                            // Example: postint is 5 from an earlier load and the new list has 3
                            // titles, so the selection falls back to 0 rather than indexing past
                            // the end.
                            if (postint >= titlearrayList.size()) {
                                postint = 0;
                            }
                            // An empty list skips all rebuilding, so the pager and title strip
                            // keep whatever adapters they had before.
                            if(titlearrayList.size()>0){
                                PreferenceUtils.setPrefString(getContext(),"CarName",titlearrayList.get(postint).getCarname());
                                titlearrayList.get(postint).setYes(true);
                                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
                                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                                trecyclerView.setLayoutManager(linearLayoutManager);
                                videoTitleAdapter = new CePingTitleAdapter(R.layout.adapter_video_title_item, titlearrayList);
                                trecyclerView.setAdapter(videoTitleAdapter);

                                trecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                                });
                                videoTitleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                        viewPager.setCurrentItem(position);
                                        // Clearing the old flag before setting the new one keeps a
                                        // single title highlighted, and notifying only those two
                                        // rows redraws just them. When the page actually changes,
                                        // onPageSelected runs the same swap, and the repeated
                                        // steps end in the same state.
                                        titlearrayList.get(postint).setYes(false);
                                        videoTitleAdapter.notifyItemChanged(postint);
                                        titlearrayList.get(position).setYes(true);
                                        videoTitleAdapter.notifyItemChanged(position);
                                        postint = position;
                                        PreferenceUtils.setPrefString(getContext(),"CarName",titlearrayList.get(position).getCarname());

                                    }
                                });

                                // Page i gets a fresh CpConntFragment, and its CarID comes from
                                // the title at the same index, so pages and titles must stay the
                                // same length.
                                list = new ArrayList<>();
                                for (int i = 0; i < titlearrayList.size(); i++) {
                                    list.add(new CpConntFragment());
                                }

                                // The child fragment manager is used because the pages live inside
                                // this fragment rather than directly in the activity.
                                pagerAdapter = new PagerAdapter(getChildFragmentManager(), list);

                                viewPager.setAdapter(pagerAdapter);

                                // setOnPageChangeListener replaces the previous listener, so
                                // repeated reloads leave one page listener in place.
                                viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                    @Override
                                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                                    }
                                    @Override
                                    public void onPageSelected(int position) {
                                        titlearrayList.get(postint).setYes(false);
                                        videoTitleAdapter.notifyItemChanged(postint);
                                        titlearrayList.get(position).setYes(true);
                                        videoTitleAdapter.notifyItemChanged(position);
                                        postint = position;
                                        // Keeps the highlighted title on screen when the user
                                        // swipes to a page whose title is scrolled out of view.
                                        trecyclerView.scrollToPosition(position);
                                        PreferenceUtils.setPrefString(getContext(),"CarName",titlearrayList.get(position).getCarname());
                                    }
                                    @Override
                                    public void onPageScrollStateChanged(int state) {
                                    }
                                });
                                // Restores the page that was selected before the reload, or the
                                // first page if postint was reset above.
                                viewPager.setCurrentItem(postint);
                            }
                        }else {
                            Toast.makeText(getContext(), modle.getMsg(), Toast.LENGTH_LONG).show();
                        }

                    }
                    @Override
                    public void onFailure(Call<CePingTitleModle> call, Throwable t) {
                        super.onFailure(call, t);
                        // The failure path also closes the shared progress dialog from DialogShow.
                        DialogShow.dismissDialog();

                    }
                });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
    /**
     * FragmentPagerAdapter asks getItem only when the child fragment manager has no fragment
     * stored for a position, so arguments are attached lazily the first time each page is built.
     */
    private class PagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> list;
        public PagerAdapter(FragmentManager fm, ArrayList<Fragment> list) {
            super(fm);
            this.list = list;
        }

        @Override
        public Fragment getItem(int position) {
            Bundle bundle = new Bundle();
            Fragment fragment =list.get(position);
            // The CarID is stored as a string, built by concatenating with an empty string, and
            // looked up by the same position in the titles list.
            bundle.putString("CarID",titlearrayList.get(position).getCarid()+"");
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public int getCount() {
            return list.size();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches the columns on every resume, which rebuilds the strip and pages with the
        // selection kept in postint.
        SetData();
    }
}
