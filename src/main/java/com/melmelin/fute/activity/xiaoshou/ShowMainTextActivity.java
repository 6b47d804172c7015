/*
 * Shows up to three tabs over a ViewPager, taking each tab's label, "new" badge and page kind from
 * one response requested with the stored "CarID". setHong runs once from initView: it fills the
 * labels and badges, adds one fragment per used entry in order and then attaches the adapter, so
 * page i always matches label i. upHongState runs on every resume and only re-toggles the badges.
 * Label taps and pager swipes both go through setShowInfo, which recolors the labels and moves the
 * cursor views. The "isshow" extra limits the screen to the first two entries, and a one-entry
 * response hides everything but the first label.
 */
package com.melmelin.fute.activity.xiaoshou;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melmelin.fute.Custom.DialogShow;
import com.melmelin.fute.R;
import com.melmelin.fute.network.MyCallBack;
import com.melmelin.fute.network.NetworkManager;
import com.melmelin.fute.network.NetworkService;
import com.melmelin.fute.utils.PreferenceUtils;
import com.melmelin.fute.utils.UrlUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class ShowMainTextActivity extends FragmentActivity {

    private TextView textViewOne, textViewTwo, textViewThree;
    private ImageView imageViewOne, imageViewTwo, imageViewThree;
    private RelativeLayout relativeLayoutOne;
    private ArrayList<Fragment> list;
    private View viewOne, viewTwo, viewThree;
    private MyfragmentViewpageAdapter myfragmentViewpageAdapter;
    private ViewPager viewPager;
    private ImageView imageViewBack;
    private RelativeLayout relativeLayout;
    /**
     * Read from the intent in initView. When true, only entries 0 and 1 of the response are used
     * and the third tab is hidden.
     */
    private boolean isshow = false;
    /**
     * Passed to the pager adapter once the response has arrived.
     */
    FragmentManager fm = getSupportFragmentManager();

    /**
     * Cleared by setHong when the response has a single entry, so a later setShowInfo(0) does not
     * bring back the first cursor that was hidden.
     */
    private boolean showFirstCursor = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_main_text);
        initView();
    }

    private void initView() {
        textViewOne = (TextView) findViewById(R.id.one);
        textViewTwo = (TextView) findViewById(R.id.two);
        textViewThree = (TextView) findViewById(R.id.three);
        imageViewOne = (ImageView) findViewById(R.id.activity_show_maintimg1);
        imageViewTwo = (ImageView) findViewById(R.id.activity_show_maintimg2);
        imageViewThree = (ImageView) findViewById(R.id.activity_show_maintimg3);
        imageViewBack = (ImageView) findViewById(R.id.activity_vdioe_back);
        relativeLayout = (RelativeLayout) findViewById(R.id.rl_three);
        relativeLayoutOne = (RelativeLayout) findViewById(R.id.rl_two);
        imageViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        viewOne = findViewById(R.id.cursor);
        viewTwo = findViewById(R.id.cursor2);
        viewThree = findViewById(R.id.cursor3);
        viewPager = (ViewPager) findViewById(R.id.vp_info);
        // Must be read before setHong, because its response callback branches on this flag.
        isshow = getIntent().getBooleanExtra("isshow", false);

        list = new ArrayList<>();
        // Asynchronous: the list stays empty and the pager has no adapter until the response
        // arrives, so the label taps below do nothing useful before then.
        setHong();
        textViewOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap restyles at once and then moves the pager. onPageSelected calls
                // setShowInfo again with the same index, and repeating it leaves the same state.
                setShowInfo(0);
                viewPager.setCurrentItem(0);
            }
        });
        textViewTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setShowInfo(1);
                viewPager.setCurrentItem(1);
            }
        });
        textViewThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setShowInfo(2);
                viewPager.setCurrentItem(2);
            }
        });


    }

    /**
     * Index 0 or 1 selects that tab, and any other value selects the third. For example, type 1
     * turns the second label blue, shows only cursor2 and sets cursor3 to INVISIBLE, or to GONE in
     * isshow mode.
     */
    private void setShowInfo(int type) {
        resetButtonColor();
        if (type == 0) {
            textViewOne.setTextColor(getResources().getColor(R.color.normal_bule));
            // Skipped once only one tab remains, so the first cursor stays hidden.
            if (showFirstCursor) {
                viewOne.setVisibility(View.VISIBLE);
            }
            viewTwo.setVisibility(View.INVISIBLE);
            // INVISIBLE keeps the third cursor's space in the layout. In isshow mode it is GONE,
            // to match the third tab hidden by setHong.
            if (!isshow) {
                viewThree.setVisibility(View.INVISIBLE);
            } else {
                viewThree.setVisibility(View.GONE);
            }

        } else if (type == 1) {
            textViewTwo.setTextColor(getResources().getColor(R.color.normal_bule));
            viewOne.setVisibility(View.INVISIBLE);
            viewTwo.setVisibility(View.VISIBLE);
            if (!isshow) {
                viewThree.setVisibility(View.INVISIBLE);
            } else {
                viewThree.setVisibility(View.GONE);
            }
        } else {
            // Reached for index 2 and also for any unexpected index, such as a page past the
            // third.
            textViewThree.setTextColor(getResources().getColor(R.color.normal_bule));
            viewOne.setVisibility(View.INVISIBLE);
            viewTwo.setVisibility(View.INVISIBLE);
            viewThree.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs first in setShowInfo, so after each call exactly one label is highlighted.
     */
    public void resetButtonColor() {
        textViewOne.setTextColor(Color.BLACK);
        textViewTwo.setTextColor(Color.BLACK);
        textViewThree.setTextColor(Color.BLACK);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the badges each time the screen returns, for example after a tab's content has
        // been viewed.
        upHongState();
    }

    /**
     * Sends the same request as setHong but only toggles the badge images, leaving the labels and
     * pages alone. In normal mode it reads entries 0 to 2. In isshow mode it reads entry 1 inside
     * a catch, so a one-entry response leaves the second badge unchanged.
     */
    private void upHongState() {
        NetworkManager.builder()
                .create(NetworkService.class)
                .salegetColumnsTopTitle(UrlUtil.getTechConfigureParams(PreferenceUtils.getPrefString(ShowMainTextActivity.this, "CarID", "")))
                .enqueue(new MyCallBack<CePingTitleInfoModel>() {
                    @Override
                    public void onFailure(Call<CePingTitleInfoModel> call, Throwable t) {
                        super.onFailure(call, t);
                        DialogShow.dismissDialog();
                    }

                    @Override
                    public void onSuccess(Call<CePingTitleInfoModel> call, CePingTitleInfoModel
                            model, Response<CePingTitleInfoModel> response) {
                        // getE() equal to 0 is the only case handled. Any other code leaves the
                        // views as they are.
                        if (model.getE() == 0) {
                            // An isnew of 1 shows the badge, and any other value hides it.
                            if (model.getData().getOne().get(0).getIsnew() == 1) {
                                imageViewOne.setVisibility(View.VISIBLE);
                            } else {
                                imageViewOne.setVisibility(View.GONE);
                            }
                            if (!isshow) {
                                if (model.getData().getOne().get(1).getIsnew() == 1) {
                                    imageViewTwo.setVisibility(View.VISIBLE);
                                } else {
                                    imageViewTwo.setVisibility(View.GONE);
                                }
                                if (model.getData().getOne().get(2).getIsnew() == 1) {
                                    imageViewThree.setVisibility(View.VISIBLE);
                                } else {
                                    imageViewThree.setVisibility(View.GONE);
                                }
                            } else {
                                try {
                                    if (model.getData().getOne().get(1).getIsnew() == 1) {
                                        imageViewTwo.setVisibility(View.VISIBLE);
                                    } else {
                                        imageViewTwo.setVisibility(View.GONE);
                                    }
                                } catch (IndexOutOfBoundsException e) {
                                    e.printStackTrace();
                                }

                            }
                        }
                    }
                });
    }

    /**
     * Builds the tabs from the response. For each used entry it sets the badge and label and
     * appends a fragment through addFragmentInfo. The call order fixes the page order: entry 0,
     * then 1, then 2, or only 0 and 1 in isshow mode.
     */
    private void setHong() {
        NetworkManager.builder()
                .create(NetworkService.class)
                .salegetColumnsTopTitle(UrlUtil.getTechConfigureParams(PreferenceUtils.getPrefString(ShowMainTextActivity.this, "CarID", "")))
                .enqueue(new MyCallBack<CePingTitleInfoModel>() {
                    @Override
                    public void onFailure(Call<CePingTitleInfoModel> call, Throwable t) {
                        super.onFailure(call, t);
                        DialogShow.dismissDialog();
                    }

                    @Override
                    public void onSuccess(Call<CePingTitleInfoModel> call, CePingTitleInfoModel model,
                                          Response<CePingTitleInfoModel> response) {
                        if (model.getE() == 0) {
                            if (model.getData().getOne().get(0).getIsnew() == 1) {
                                imageViewOne.setVisibility(View.VISIBLE);
                            } else {
                                imageViewOne.setVisibility(View.GONE);
                            }
                            textViewOne.setText(model.getData().getOne().get(0).getName());
                            // Added before the other entries so it becomes page 0, matching
                            // textViewOne.
                            addFragmentInfo(model.getData().getOne().get(0).getOneid());
                            // Normal mode assumes at least three entries. A shorter list throws
                            // here and is not caught.
                            if (!isshow) {
                                if (model.getData().getOne().get(1).getIsnew() == 1) {
                                    imageViewTwo.setVisibility(View.VISIBLE);
                                } else {
                                    imageViewTwo.setVisibility(View.GONE);
                                }
                                textViewTwo.setText(model.getData().getOne().get(1).getName());
                                addFragmentInfo(model.getData().getOne().get(1).getOneid());
                                if (model.getData().getOne().get(2).getIsnew() == 1) {
                                    imageViewThree.setVisibility(View.VISIBLE);
                                } else {
                                    imageViewThree.setVisibility(View.GONE);
                                }
                                textViewThree.setText(model.getData().getOne().get(2).getName());
                                addFragmentInfo(model.getData().getOne().get(2).getOneid());
                            } else {
                                // If entry 1 is missing, get(1) throws before anything below runs,
                                // and the catch hides the second tab as well.
                                try {
                                    if (model.getData().getOne().get(1).getIsnew() == 1) {
                                        imageViewTwo.setVisibility(View.VISIBLE);
                                    } else {
                                        imageViewTwo.setVisibility(View.GONE);
                                    }
                                    // Hides the third label, badge, cursor and container so that
                                    // only two tabs show.
                                    textViewThree.setVisibility(View.GONE);
                                    imageViewThree.setVisibility(View.GONE);
                                    viewThree.setVisibility(View.GONE);
                                    relativeLayout.setVisibility(View.GONE);
                                    textViewTwo.setText(model.getData().getOne().get(1).getName());
                                    addFragmentInfo(model.getData().getOne().get(1).getOneid());
                                } catch (IndexOutOfBoundsException e) {
                                    // only one tab available: hide the other tabs and cursors
                                    textViewThree.setVisibility(View.GONE);
                                    imageViewThree.setVisibility(View.GONE);
                                    viewThree.setVisibility(View.GONE);
                                    relativeLayout.setVisibility(View.GONE);
                                    textViewTwo.setVisibility(View.GONE);
                                    imageViewTwo.setVisibility(View.GONE);
                                    viewTwo.setVisibility(View.GONE);
                                    relativeLayoutOne.setVisibility(View.GONE);
                                    viewOne.setVisibility(View.GONE);
                                    // Keeps setShowInfo(0) from showing the cursor again when the
                                    // single page is selected.
                                    showFirstCursor = false;
                                    e.printStackTrace();
                                }

                            }
                            // The adapter shares the activity's list, so its page count is however
                            // many fragments setHong added: 1, 2 or 3.
                            myfragmentViewpageAdapter = new MyfragmentViewpageAdapter(fm, list);
                            // A limit of 3 keeps every page alive, so switching tabs does not
                            // rebuild fragments.
                            viewPager.setOffscreenPageLimit(3);
                            viewPager.setAdapter(myfragmentViewpageAdapter);
                            // Keeps the labels and cursors in step with swipes by mapping each
                            // selected page to setShowInfo.
                            viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                @Override
                                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                                }

                                @Override
                                public void onPageSelected(int position) {
                                    if (position == 0) {
                                        setShowInfo(0);
                                    } else if (position == 1) {
                                        setShowInfo(1);
                                    } else {
                                        setShowInfo(2);
                                    }
                                }

                                @Override
                                public void onPageScrollStateChanged(int state) {

                                }
                            });
                        }
                    }
                });
    }


    /**
     * Maps an entry's oneid to a page type. 3 gives ConntFragment, 1 gives ShowVideoFragment, and
     * any other value gives ImgFragment. For example, ids 1, 2 and 3 give a video page, an image
     * page and a ConntFragment page, in that order.
     */
    private void addFragmentInfo(int type) {
        if (type == 3) {
            list.add(new ConntFragment());
        } else if (type == 1) {
            list.add(new ShowVideoFragment());
        } else {
            list.add(new ImgFragment());
        }
    }

    /**
     * Serves pages straight from the list it is given. getCount follows that list's current size.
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
