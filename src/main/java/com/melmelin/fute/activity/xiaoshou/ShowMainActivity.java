/*
 * Hosts a tabbed pager of fragments: an optional first page, an image page, then one video page
 * per title fetched from the server. onCreate reads the isshow extra, binds views in Init, then
 * SetData requests the title columns and, on success, builds the title strip and the page list
 * together, so title positions and page indices are linked through titlearrayList and postint.
 * setHong separately fetches flags that show a badge on each tab. With isshow set, the first page
 * and the third tab are dropped. onResume refetches the badges and rebuilds the title strip
 * through getInfo, keeping the postint selection.
 */
package com.melmelin.fute.activity.xiaoshou;

import android.graphics.Color;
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melmelin.fute.Custom.DialogShow;
import com.melmelin.fute.R;
import com.melmelin.fute.adapter.VideoTitleAdapter;
import com.melmelin.fute.modle.CePingTitleModle;
import com.melmelin.fute.modle.ColumsModel;
import com.melmelin.fute.network.MyCallBack;
import com.melmelin.fute.network.NetworkManager;
import com.melmelin.fute.network.NetworkService;
import com.melmelin.fute.utils.PreferenceUtils;
import com.melmelin.fute.utils.UrlUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Receives its own tab and back clicks through onClick. It becomes the pager's page-change
 * listener only once the pages exist, and its three page callbacks do nothing.
 */
public class ShowMainActivity extends FragmentActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {

    private ViewPager myvirwpager;
    /**
     * Pages in pager order: the first page unless isshow is set, the image page, then one video
     * page per title. This list is filled only in SetData's success callback.
     */
    private ArrayList<Fragment> list;
    private MyfragmentViewpageAdapter adapter;
    /**
     * Tab labels. Clicks on them select pages 0, 1 and 2.
     */
    private TextView one, two, three;
    private TextView[] ButtonArgs;
    private int[] WidrhArgs;
    /**
     * Underlines under the tabs. onClick shows the chosen tab's cursor and hides the others.
     */
    private View cursor1, cursor2, cursor3;
    private float cursorX = 0f;
    /**
     * Hidden in isshow mode together with the third tab.
     */
    ImageView conntimg;
    /**
     * Badge images for the three tabs, shown or hidden by setHong.
     */
    private ImageView imageView1;
    private ImageView imageView2;
    private ImageView imageView3;
    /**
     * Title strip, visible only while the third tab is chosen and isshow is off.
     */
    private RecyclerView trecyclerView;
    private VideoTitleAdapter videoTitleAdapter;
    /**
     * Titles from the columns response. Their count sets the number of video pages and the offset
     * that getItem uses to map a page to its title.
     */
    private ArrayList<ColumsModel.DataBean.TwoBean> titlearrayList;
    /**
     * Index of the highlighted title. Clicks clear this index before marking the new one, so it
     * must stay inside titlearrayList. Its start value of 0 is the first title, which SetData and
     * getInfo preselect.
     */
    private int postint = 0;
    /**
     * relativeLayout is shown and hidden together with the title strip. relativeLayoutOne is
     * hidden only in isshow mode.
     */
    private RelativeLayout relativeLayout, relativeLayoutOne;
    private int mToPosition;
    private boolean mShouldScroll;
    /**
     * Set from the "isshow" extra. When true, the screen uses the reduced layout without the first
     * page and the third tab.
     */
    private boolean isshow = false;


    FragmentManager fm = getSupportFragmentManager();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_main);
        // Read before Init and SetData because the page list and the hidden views both depend on
        // it. A missing extra counts as false.
        isshow = this.getIntent().getBooleanExtra("isshow", false);
        // Init must run first, since SetData and its callbacks use the views it binds.
        Init();
        SetData();
    }

    /**
     * 联网获取数据
     */
    private void SetData() {
        titlearrayList = new ArrayList<>();
        // Requests the title columns for the stored adviser and car. The reply comes later on the
        // callback, so the code after enqueue runs before it.
        NetworkManager.builder().create(NetworkService.class).getcolumns(UrlUtil.GetEmpiriclist(PreferenceUtils.getPrefString(ShowMainActivity.this, "AdviserId", ""),
                PreferenceUtils.getPrefString(ShowMainActivity.this, "CarID", "")))
                .enqueue(new MyCallBack<ColumsModel>() {
                    @Override
                    public void onSuccess(Call<ColumsModel> call, ColumsModel modle, Response<ColumsModel> response) {
                        // Only the first title is marked selected, which matches postint's start
                        // value of 0.
                        titlearrayList = modle.getData().getTwo();
                        for (int i = 0; i < modle.getData().getTwo().size(); i++) {
                            if (i == 0) {
                                titlearrayList.get(i).setYesxuan(true);
                            } else {
                                titlearrayList.get(i).setYesxuan(false);
                            }
                        }
                        // Fewer than 5 titles fill the width as a grid with one column per title,
                        // so 3 titles give a span count of 3 (no titles, 1). With 5 or more, the
                        // strip scrolls horizontally.
                        if ((titlearrayList.size()) < 5) {
                            GridLayoutManager gridLayoutManager = new GridLayoutManager(ShowMainActivity.this, Math.max(1, titlearrayList.size()));
                            trecyclerView.setLayoutManager(gridLayoutManager);
                        } else {
                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ShowMainActivity.this);
                            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                            trecyclerView.setLayoutManager(linearLayoutManager);
                        }
                        videoTitleAdapter = new VideoTitleAdapter(R.layout.adapter_video_title_item, titlearrayList);
                        trecyclerView.setAdapter(videoTitleAdapter);
                        trecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                        });

                        // The pager moves to the clicked title's video page, two pages on as in
                        // getInfo. The highlight then moves from postint to the clicked row, and
                        // only those two rows are redrawn.
                        videoTitleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                myvirwpager.setCurrentItem(position + 2);
                                titlearrayList.get(postint).setYesxuan(false);
                                videoTitleAdapter.notifyItemChanged(postint);
                                titlearrayList.get(position).setYesxuan(true);
                                videoTitleAdapter.notifyItemChanged(position);
                                postint = position;
                            }
                        });
                        // The page list is built only after the titles arrive, so the number of
                        // video pages equals the number of titles. For example, 3 titles give 5
                        // pages without isshow and 4 with it.
                        list = new ArrayList();
                        if (!isshow) {
                            list.add(new ConntFragment());
                        }
                        list.add(new ImgFragment());

                        for (int i = 0; i < titlearrayList.size(); i++) {
                            list.add(new VideoFragment());
                        }
                        // The adapter and the page listener are attached only here, once the
                        // response has arrived.
                        adapter = new MyfragmentViewpageAdapter(fm, list);
                        myvirwpager.setAdapter(adapter);
                        myvirwpager.setOnPageChangeListener(ShowMainActivity.this);
                        // Clears all tab colors, then highlights tab one as the pager returns to
                        // page 0.
                        resetButtonColor();
                        one.setTextColor(getResources().getColor(R.color.normal_bule));
                        myvirwpager.setCurrentItem(0);

                    }

                    @Override
                    public void onFailure(Call<ColumsModel> call, Throwable e) {
                        super.onFailure(call, e);
                        DialogShow.dismissDialog();
                    }
                });
        // Runs right after the request is queued, without waiting for its response.
        setHong();
        // In isshow mode the third tab, its cursor, badge, title strip and panels are hidden, and
        // the second tab gets a new label.
        if (isshow) {
            three.setVisibility(View.GONE);
            relativeLayoutOne.setVisibility(View.GONE);
            imageView2.setVisibility(View.GONE);
            trecyclerView.setVisibility(View.GONE);
            relativeLayout.setVisibility(View.GONE);
            cursor3.setVisibility(View.GONE);
            conntimg.setVisibility(View.GONE);
            two.setText("文章");

        }

    }

    /**
     * Requests the same columns again from onResume and rebuilds only the title strip and its
     * adapter, leaving the pager and its pages unchanged. The highlight goes to the title at
     * postint instead of the first title.
     */
    private void getInfo() {
        titlearrayList = new ArrayList<>();
        NetworkManager.builder().create(NetworkService.class).getcolumns(UrlUtil.GetEmpiriclist(PreferenceUtils.getPrefString(ShowMainActivity.this, "AdviserId", ""),
                PreferenceUtils.getPrefString(ShowMainActivity.this, "CarID", "")))
                .enqueue(new MyCallBack<ColumsModel>() {
                    @Override
                    public void onSuccess(Call<ColumsModel> call, ColumsModel modle, Response<ColumsModel> response) {
                        titlearrayList = modle.getData().getTwo();
                        for (int i = 0; i < modle.getData().getTwo().size(); i++) {
                            if (i == postint) {
                                titlearrayList.get(i).setYesxuan(true);
                            } else {
                                titlearrayList.get(i).setYesxuan(false);
                            }
                        }
                        if ((titlearrayList.size()) < 5) {
                            GridLayoutManager gridLayoutManager = new GridLayoutManager(ShowMainActivity.this, Math.max(1, titlearrayList.size()));
                            trecyclerView.setLayoutManager(gridLayoutManager);
                        } else {
                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ShowMainActivity.this);
                            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                            trecyclerView.setLayoutManager(linearLayoutManager);
                        }
                        videoTitleAdapter = new VideoTitleAdapter(R.layout.adapter_video_title_item, titlearrayList);
                        trecyclerView.setAdapter(videoTitleAdapter);
                        trecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                        });

                        videoTitleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // Same click handling as in SetData, and it also shows a short
                                // toast with the clicked position.
                                myvirwpager.setCurrentItem(position + 2);

                                titlearrayList.get(postint).setYesxuan(false);
                                videoTitleAdapter.notifyItemChanged(postint);
                                titlearrayList.get(position).setYesxuan(true);
                                videoTitleAdapter.notifyItemChanged(position);
                                postint = position;
                                Toast.makeText(ShowMainActivity.this, "===" + position, Toast.LENGTH_SHORT).show();

                            }
                        });

                    }

                    @Override
                    public void onFailure(Call<ColumsModel> call, Throwable e) {
                        super.onFailure(call, e);
                        DialogShow.dismissDialog();
                    }
                });

    }


    /**
     * Fetches per-tab flags for the stored car. When e is 0, entry i of the response's "one" list
     * controls badge i+1, which is shown for isnew 1 and hidden for anything else. Entries 0 and 1
     * are read in both modes and entry 2 only without isshow, so the list is expected to hold that
     * many entries.
     */
    private void setHong() {


        NetworkManager.builder().create(NetworkService.class).salegetColumnsTop(UrlUtil.getTechConfigureParams(PreferenceUtils.getPrefString
                (ShowMainActivity.this, "CarID", ""))).enqueue(new MyCallBack<CePingTitleModle>() {
            @Override
            public void onFailure(Call<CePingTitleModle> call, Throwable e) {
                super.onFailure(call, e);
                DialogShow.dismissDialog();
            }

            @Override
            public void onSuccess(Call<CePingTitleModle> call, CePingTitleModle modle, Response<CePingTitleModle> response) {
                // Any other e leaves every badge as it was.
                if (modle.getE() == 0) {
                    if (modle.getData().getOne().get(0).getIsnew() == 1) {
                        imageView1.setVisibility(View.VISIBLE);
                    } else {
                        imageView1.setVisibility(View.GONE);
                    }


                    if (isshow) {
                        if (modle.getData().getOne().get(1).getIsnew() == 1) {
                            imageView2.setVisibility(View.VISIBLE);
                        } else {
                            imageView2.setVisibility(View.GONE);
                        }

                    } else {
                        if (modle.getData().getOne().get(1).getIsnew() == 1) {
                            imageView2.setVisibility(View.VISIBLE);
                        } else {
                            imageView2.setVisibility(View.GONE);
                        }
                        if (modle.getData().getOne().get(2).getIsnew() == 1) {
                            imageView3.setVisibility(View.VISIBLE);
                        } else {
                            imageView3.setVisibility(View.GONE);
                        }

                    }
                }
            }
        });
    }

    /**
     * Binds the views and tab listeners. The title panel starts hidden because the first tab is
     * the starting page.
     */
    private void Init() {
        findViewById(R.id.activity_vdioe_back).setOnClickListener(this);
        conntimg = (ImageView) findViewById(R.id.cursor3_connt);
        imageView1 = (ImageView) findViewById(R.id.activity_show_maintimg1);
        imageView2 = (ImageView) findViewById(R.id.activity_show_maintimg2);
        imageView3 = (ImageView) findViewById(R.id.activity_show_maintimg3);
        relativeLayoutOne = (RelativeLayout) findViewById(R.id.rl_three);
        relativeLayout = (RelativeLayout) findViewById(R.id.rl_one_info);
        relativeLayout.setVisibility(View.GONE);
        trecyclerView = (RecyclerView) findViewById(R.id.fragment_vdioe_titlerecyclerview);
        myvirwpager = (ViewPager) findViewById(R.id.viewPager);
        one = (TextView) findViewById(R.id.one);
        two = (TextView) findViewById(R.id.two);
        three = (TextView) findViewById(R.id.three);
        ButtonArgs = new TextView[]{one, two, three};
        cursor1 = findViewById(R.id.cursor);
        cursor2 = findViewById(R.id.cursor2);
        cursor3 = findViewById(R.id.cursor3);
        one.setOnClickListener(this);
        two.setOnClickListener(this);
        three.setOnClickListener(this);
        // Keeps up to three pages on each side of the current one alive, so the three tab pages
        // are not destroyed when switching between tabs.
        myvirwpager.setOffscreenPageLimit(3);
    }


    // 重置TextView字体颜色
    public void resetButtonColor() {
        one.setTextColor(Color.BLACK);
        two.setTextColor(Color.BLACK);
        three.setTextColor(Color.BLACK);
    }


    /**
     * The page-change callbacks are empty, so swiping the pager does not move the tab cursors or
     * change tab colors. Only onClick does.
     */
    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @SuppressWarnings("deprecation")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.one:
                trecyclerView.setVisibility(View.GONE);
                relativeLayout.setVisibility(View.GONE);
                myvirwpager.setCurrentItem(0);
                cursor1.setVisibility(View.VISIBLE);
                cursor2.setVisibility(View.INVISIBLE);
                if (!isshow) {
                    cursor3.setVisibility(View.INVISIBLE);
                }
                break;
            case R.id.two:
                trecyclerView.setVisibility(View.GONE);
                relativeLayout.setVisibility(View.GONE);
                myvirwpager.setCurrentItem(1);
                cursor1.setVisibility(View.INVISIBLE);
                cursor2.setVisibility(View.VISIBLE);
                if (!isshow) {
                    cursor3.setVisibility(View.INVISIBLE);
                }
                break;
            // The third tab opens page 2. Without isshow it also shows the title strip and its
            // panel, and with isshow they stay hidden.
            case R.id.three:
                if (!isshow) {
                    trecyclerView.setVisibility(View.VISIBLE);
                    relativeLayout.setVisibility(View.VISIBLE);
                    cursor1.setVisibility(View.INVISIBLE);
                    cursor2.setVisibility(View.INVISIBLE);

                } else {
                    trecyclerView.setVisibility(View.GONE);
                    relativeLayout.setVisibility(View.GONE);
                    cursor1.setVisibility(View.INVISIBLE);
                    cursor2.setVisibility(View.INVISIBLE);

                }

                myvirwpager.setCurrentItem(2);
                if (!isshow) {
                    cursor3.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.activity_vdioe_back:
                // Posts the string "TUI" to the default EventBus, then closes the screen.
                EventBus.getDefault().post("TUI");
                this.finish();
                break;
        }
    }


    /**
     * Returns fragments from the prebuilt list instead of creating them. FragmentPagerAdapter
     * calls getItem only for a position that has no fragment attached yet.
     */
    public class MyfragmentViewpageAdapter extends FragmentPagerAdapter {
        private List<Fragment> list;

        public MyfragmentViewpageAdapter(FragmentManager fm, ArrayList<Fragment> list) {
            super(fm);
            this.list = list;

        }

        @Override
        public Fragment getItem(int position) {
            // The video pages, the last ones, give the fragment a "secondid" argument taken from
            // their title. For example, without isshow, position 3 with twoids 7 and 9 gets "9".
            if (position >= list.size() - titlearrayList.size()) {
                Fragment fragment = list.get(position);
                Bundle bundle = new Bundle();
                // The title index is the position minus the number of leading pages, list.size() -
                // titlearrayList.size(), which is 2 without isshow and 1 with it.
                bundle.putString("secondid", "" + titlearrayList.get(position - (list.size() - titlearrayList.size())).getTwoid());

                fragment.setArguments(bundle);

                return fragment;
            } else {
                return list.get(position);
            }


        }

        @Override
        public int getCount() {
            // The page count is the full list: the leading pages plus one page per title.
            return list.size();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        setHong();
        getInfo();

    }
}
