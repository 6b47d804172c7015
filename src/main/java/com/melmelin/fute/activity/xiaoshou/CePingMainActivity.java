/*
 * Hosts two fixed tabs, CpConntMainFragment and CePingVideoFragment, in a ViewPager under two
 * title views, each with an underline view. A title tap and a page swipe apply the same highlight:
 * the chosen title in colorPrimary, the other in black, and only its underline visible. SetData
 * asks the server for the tab entries on create and again on every resume. It shows the badge
 * image for each of the first two entries whose isnew is 1, so the badges are refetched each time
 * the screen returns to the foreground.
 */
package com.melmelin.fute.activity.xiaoshou;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melmelin.fute.Custom.DialogShow;
import com.melmelin.fute.R;
import com.melmelin.fute.modle.CePingTitleModle;
import com.melmelin.fute.network.MyCallBack;
import com.melmelin.fute.network.NetworkManager;
import com.melmelin.fute.network.NetworkService;
import com.melmelin.fute.utils.UrlUtil;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 测评主界面
 */
public class CePingMainActivity extends FragmentActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {

    private ImageView imageView1, imageView2;
    private TextView txttitle1, txttitle2;
    private View view1, view2;
    private ViewPager viewPager;
    /**
     * Serves exactly two pages, matching the two titles.
     */
    private PagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ce_ping_main_activity);
        imageView1 = (ImageView) findViewById(R.id.ce_pingmain_activity_img1);
        imageView2 = (ImageView) findViewById(R.id.ce_pingmain_activity_img2);
        txttitle1 = (TextView) findViewById(R.id.activity_ceping_title1);
        txttitle2 = (TextView) findViewById(R.id.activity_ceping_title2);
        view1 = findViewById(R.id.activity_ceping_bgtitle1);
        view2 = findViewById(R.id.activity_ceping_bgtitle2);
        findViewById(R.id.activity_ceping_back).setOnClickListener(this);
        txttitle1.setOnClickListener(this);
        txttitle2.setOnClickListener(this);

        viewPager = (ViewPager) findViewById(R.id.ce_pingmain_activity_viewpager);
        pagerAdapter = new PagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(this);
        // onResume also calls SetData, so on first start the request is sent twice.
        SetData();

    }


    private void SetData() {
        NetworkManager.builder().create(NetworkService.class)
                .getTop(UrlUtil.getTechConfigureParams())
                .enqueue(new MyCallBack<CePingTitleModle>() {
                    @Override
                    public void onFailure(Call<CePingTitleModle> call, Throwable t) {
                        super.onFailure(call, t);
                        DialogShow.dismissDialog();
                    }

                    @Override
                    public void onSuccess(Call<CePingTitleModle> call, CePingTitleModle modle, Response<CePingTitleModle> response) {

                        if (modle.getE() == 0) {
                            // Entry 0 drives the first badge and entry 1 the second, so the
                            // response is read as holding at least two entries.
                            if (modle.getData().getOne().get(0).getIsnew() == 1) {
                                imageView1.setVisibility(View.VISIBLE);
                            } else {
                                // INVISIBLE keeps the badge's space in the layout, so the titles
                                // do not shift when it hides.
                                imageView1.setVisibility(View.INVISIBLE);
                            }

                            //测评视频
                            if (modle.getData().getOne().get(1).getIsnew() == 1) {
                                imageView2.setVisibility(View.VISIBLE);
                            } else {
                                imageView2.setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                });
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Positions other than 0 and 1 change nothing; getCount never yields them.
        if (position == 0) {
            txttitle1.setTextColor(getResources().getColor(R.color.colorPrimary));
            txttitle2.setTextColor(getResources().getColor(R.color.black));
            view1.setVisibility(View.VISIBLE);
            view2.setVisibility(View.INVISIBLE);
        } else if (position == 1) {
            txttitle2.setTextColor(getResources().getColor(R.color.colorPrimary));
            txttitle1.setTextColor(getResources().getColor(R.color.black));
            view2.setVisibility(View.VISIBLE);
            view1.setVisibility(View.INVISIBLE);
        }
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
            case R.id.activity_ceping_title1:
                txttitle1.setTextColor(getResources().getColor(R.color.colorPrimary));
                txttitle2.setTextColor(getResources().getColor(R.color.black));
                // When the page actually changes, onPageSelected applies this same styling again,
                // so both paths end in the same state.
                viewPager.setCurrentItem(0);
                view1.setVisibility(View.VISIBLE);
                view2.setVisibility(View.INVISIBLE);
                break;
            case R.id.activity_ceping_title2:
                txttitle2.setTextColor(getResources().getColor(R.color.colorPrimary));
                txttitle1.setTextColor(getResources().getColor(R.color.black));
                viewPager.setCurrentItem(1);
                view2.setVisibility(View.VISIBLE);
                view1.setVisibility(View.INVISIBLE);
                break;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches the badge flags each time the activity comes back to the foreground.
        SetData();
    }


    private class PagerAdapter extends FragmentPagerAdapter {
        public PagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // A new fragment is built per call; FragmentPagerAdapter calls getItem only when it
            // holds no fragment for that position yet.
            Fragment fragment = null;
            switch (position) {
                case 0:
                    fragment = new CpConntMainFragment();
                    break;
                case 1:
                    fragment = new CePingVideoFragment();
                    break;
            }
            // Null is returned only for positions outside 0 and 1.
            return fragment;
        }

        @Override
        public int getCount() {
            // Fixed at two, so positions 0 and 1 are the only ones the pager requests.
            return 2;
        }
    }
}
