/*
 * Shows the second level of a category as swipeable tabs, one page per child entry, with a badge
 * on tabs whose entry is marked new. initView reads the "id" extra and calls loadDataById. On a
 * success code, loadDataById builds a tab model and an ErJiFragment for each item in step, hands
 * the models to the MagicIndicator navigator and the fragments to the ViewPager, and binds the two
 * so tapping and swiping stay in sync. A code of -3 shows a separate layout instead. When the
 * screen restarts and the application state is 0, the current tab's model is replaced so that its
 * badge can be dropped.
 */
package com.melmelin.fute.activity.xiaoshou;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melmelin.fute.R;
import com.melmelin.fute.base.BaseActionBarActivity;
import com.melmelin.fute.base.FuteApplication;
import com.melmelin.fute.modle.ParDataOnlyModel;
import com.melmelin.fute.modle.ParDataOnlyModelOne;
import com.melmelin.fute.network.MyCallBack;
import com.melmelin.fute.network.NetworkManager;
import com.melmelin.fute.network.NetworkService;
import com.melmelin.fute.utils.UrlUtil;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.BezierPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeAnchor;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeRule;

import retrofit2.Call;
import retrofit2.Response;

public class ZiXueErJiActivity extends BaseActionBarActivity {

    private ExamplePagerAdapter examplePagerAdapter;
    private ViewPager viewPager;
    private RelativeLayout relativeLayout;
    private TextView textViewOne;
    private CommonNavigator commonNavigator;
    /**
     * Holds only the last fragment built in the loop; each page keeps its own instance in
     * fragments.
     */
    private ErJiFragment erJiFragment;
    List<Fragment> fragments;
    private ImageView imageView;

    /**
     * Tab models in the same order as fragments, so one pager position indexes both; null until
     * the first successful load.
     */
    private List<ParDataOnlyModelOne> parDataOnlyModelOnes;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zi_xue_er_ji);
        initView();
    }

    private void initView() {
        imageView = (ImageView) findViewById(R.id.iv_back);
        viewPager = (ViewPager) findViewById(R.id.fragment_info);
        relativeLayout = (RelativeLayout) findViewById(R.id.rl_info);
        textViewOne = (TextView) findViewById(R.id.tv_info_info);


        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // A missing extra gives null, which is passed on as the id.
        id = getIntent().getStringExtra("id");
        loadDataById(id);
    }

    private void initMagicIndicator6(final List<ParDataOnlyModelOne> mDataList) {
        MagicIndicator magicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator6);
        magicIndicator.setBackgroundColor(Color.WHITE);
        commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Returns 0 for a null list, so the navigator draws an empty bar.
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Every tab is wrapped in a BadgePagerTitleView, so the returned type is the same
                // whether or not a badge is attached.
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(mDataList.get(index).getTitle());
                simplePagerTitleView.setTextSize(16);
                simplePagerTitleView.setNormalColor(Color.GRAY);
                simplePagerTitleView.setSelectedColor(Color.BLACK);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is captured as final, so each title moves the pager to its own
                        // page.
                        viewPager.setCurrentItem(index);
                    }
                });
                // A state of 1 attaches a badge image anchored to the top of the title and 2dp
                // past its right edge; any other state gets the bare title.
                if(mDataList.get(index).getState()==1){
                    ImageView badgeImageView = (ImageView) LayoutInflater.from(context).inflate(R.layout.simple_count_badge_layout, null);
                    badgePagerTitleView.setBadgeView(badgeImageView);
                    badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);
                    badgePagerTitleView.setXBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_RIGHT, UIUtil.dip2px(context, 2)));
                    badgePagerTitleView.setYBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_TOP, 0));
                }else {
                    badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);
                }

                // Keeps the badge when its tab is selected; onRestart clears it instead by
                // replacing the tab model.
                badgePagerTitleView.setAutoCancelBadge(false);
                return badgePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                BezierPagerIndicator indicator = new BezierPagerIndicator(context);
                indicator.setColors(Color.parseColor("#000000"));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Links pager scroll and selection to the indicator; this runs on each successful load and
        // replaces the previous navigator.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    /**
     * Every success rebuilds the tab models, the fragments and both adapters from scratch.
     */
    private void loadDataById(String ids) {
        this.ids = ids;
        NetworkManager.builder().create(NetworkService.class).getDataSale(UrlUtil.getDataSale(ids)).enqueue(new MyCallBack<ParDataOnlyModel>() {
            @Override
            public void onSuccess(Call<ParDataOnlyModel> call, ParDataOnlyModel model, Response<ParDataOnlyModel> response) {
                if (model.getE() == 0) {
                    if (model != null) {
                        // Hides the layout shown for code -3, in case an earlier response
                        // displayed it.
                        relativeLayout.setVisibility(View.GONE);
                        parDataOnlyModelOnes = new ArrayList<>();
                        fragments = new ArrayList<>();
                        for (int i = 0; i < model.getItems().size(); i++) {
                            // The tab model gets the item's title and isnew value; getTitleView
                            // shows a badge when its getState returns 1.
                            parDataOnlyModelOnes.add(new ParDataOnlyModelOne(model.getItems().get(i).getTitle(), model.getItems().get(i).getIsnew()));
                            erJiFragment = new ErJiFragment();
                            // Each page gets the item's son value and its index i, the same index
                            // as its tab.
                            erJiFragment.setInfoId(model.getItems().get(i).getSon());
                            erJiFragment.setInfoIndex(i);
                            fragments.add(erJiFragment);

                        }
                        // Fewer than 3 tabs, including none, shows textViewOne; 3 or more hide it.
                        if(parDataOnlyModelOnes.size()<3){
                            textViewOne.setVisibility(View.VISIBLE);
                        }else{
                            textViewOne.setVisibility(View.GONE);
                        }
                        initMagicIndicator6(parDataOnlyModelOnes);
                        examplePagerAdapter = new ExamplePagerAdapter(getSupportFragmentManager(), fragments);
                        // An offscreen limit equal to the page count keeps every page alive once
                        // created, so switching tabs does not rebuild fragments.
                        viewPager.setOffscreenPageLimit(fragments.size());
                        viewPager.setAdapter(examplePagerAdapter);

                    }
                } else if (model.getE() == -3) {
                    // Code -3 shows relativeLayout and leaves any earlier tabs and pages in place;
                    // other codes change nothing.
                    relativeLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Raw extra read in initView; ids holds the value last passed to loadDataById, which here is
     * the same string.
     */
    private String id;
    private String ids;

    @Override
    protected void onRestart() {
        super.onRestart();

        // Read before the guard, which keeps this position from indexing a list that is null or
        // shorter than it.
        int position = viewPager.getCurrentItem();
        // 标签页尚未加载时跳过
        if(FuteApplication.getInstance().getState()==0 && parDataOnlyModelOnes != null && position < parDataOnlyModelOnes.size()){
            // Replaces the current tab's model with one carrying the same title and 0 in place of
            // the new flag, then has the navigator rebuild its titles.
            parDataOnlyModelOnes.set(position,new ParDataOnlyModelOne(parDataOnlyModelOnes.get(position).getTitle(),0));
            commonNavigator.notifyDataSetChanged();
        }

    }

    /**
     * Empty overrides required by BaseActionBarActivity; all setup runs from onCreate.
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
}
