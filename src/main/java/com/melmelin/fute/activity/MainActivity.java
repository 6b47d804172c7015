/*
 * Hosts the two-page main screen, a ViewPager holding HomeFragment and MyFragment that the user
 * switches by swiping or with the two radio buttons. Both paths repaint the tab icons, text colors
 * and the action-bar title in the same way. onCreate sends a user without the IsLogin preference
 * to LoginActivity. init finds the views and hands off to setData, which builds the pager and asks
 * the server whether a new message exists. The static NewMsg flag picks the badged rad_my icon,
 * every onStart posts a login record, and two quick back presses exit the app.
 */
package com.melmelin.fute.activity;

import android.content.Intent;
import android.database.sqlite.SQLiteException;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.Gson;
import com.melmelin.fute.R;
import com.melmelin.fute.base.BaseActionBarActivity;
import com.melmelin.fute.base.FuteApplication;
import com.melmelin.fute.dbmodle.LoginTimeDBModel;
import com.melmelin.fute.fragment.HomeFragment;
import com.melmelin.fute.fragment.MyFragment;
import com.melmelin.fute.modle.BaseModel;
import com.melmelin.fute.modle.LoginTimeModel;
import com.melmelin.fute.modle.NewMsgModel;
import com.melmelin.fute.network.MyCallBack;
import com.melmelin.fute.network.NetworkManager;
import com.melmelin.fute.network.NetworkService;
import com.melmelin.fute.utils.ActivityUtil;
import com.melmelin.fute.utils.PreferenceUtils;
import com.melmelin.fute.utils.UrlUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class MainActivity extends BaseActionBarActivity {

    ViewPager viewPager;
    RadioButton rad_work, rad_my;
    TextView action_bartv_middle;
    ImageView img_add;
    /**
     * Time in milliseconds of the last back press that showed the exit toast. It starts at 0, so
     * the first press always gives a gap of at least 2000 and only shows the toast.
     */
    private long fistTime = 0;
    /**
     * Static, so one value is shared by every instance and outlives a recreated activity. In this
     * class only setYesNew writes it, to true, and nothing here sets it back. onPageSelected and
     * onClick read it to choose between the _yes and the plain rad_my icons.
     */
    public static boolean NewMsg = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Log.e("AdviserId", "----" + PreferenceUtils.getPrefString(FuteApplication.getInstance().getApplicationContext(), "AdviserId", ""));


        // IsLogin defaults to false when it was never stored, so a first run also goes to
        // LoginActivity. finish() does not stop the rest of onCreate, but nothing else follows
        // here.
        if (!PreferenceUtils.getPrefBoolean(this, "IsLogin", false)) {
            startActivity(LoginActivity.class);
            finish();
        }
    }

    @Override
    protected void onDestroy() {

        // The login flag lives only as long as this activity. Once it is cleared here, the next
        // onCreate goes to LoginActivity unless the flag is set again. An activity that the system
        // destroys to recreate it (a rotation, say) keeps it.
        if (isFinishing()) {
            PreferenceUtils.setPrefBoolean(this, "IsLogin", false);
        }
        super.onDestroy();
    }

    /**
     * The views must be looked up before setData runs, because setData paints rad_my and rad_work
     * and registers the pager listener directly. img_add is wired to onClick like the two buttons.
     */
    @Override
    public void init() {
        action_bartv_middle = (TextView) findViewById(R.id.middle);
        action_bartv_middle.setText("工作台");
        rad_work = (RadioButton) findViewById(R.id.rad_work);
        rad_my = (RadioButton) findViewById(R.id.rad_my);

        img_add = (ImageView) findViewById(R.id.img_add);

        viewPager = (ViewPager) findViewById(R.id.main_vp);
        rad_work.setOnClickListener(this);
        rad_my.setOnClickListener(this);
        img_add.setOnClickListener(this);
        setData();
    }

    @Override
    public void loadData() {

    }

    @Override
    public void setData() {

        // The list order fixes the page indices that onPageSelected and onClick depend on: 0 is
        // HomeFragment with the title 工作台, and 1 is MyFragment with the title 我的.
        final List<Fragment> fragments = new ArrayList<>();
        fragments.add(new HomeFragment());

        fragments.add(new MyFragment());

        // The adapter hands out the two instances created above. FragmentPagerAdapter first looks
        // for a fragment it already attached to the FragmentManager, so getItem is asked only for
        // a page that is not there yet.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });

        // The starting look matches page 0, with the plain my_normal icon and gray text on rad_my
        // and the selected icon on rad_work. NewMsg is not read here; the network answer below or
        // the next tab change brings in the badged icon.
        Drawable drawable = getResources().getDrawable(R.mipmap.my_normal);
        // setCompoundDrawables draws each drawable within its own bounds, so without setBounds the
        // icon would have zero size and not show. Each icon set in this class repeats this step.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        rad_my.setCompoundDrawables(null, drawable, null, null);
        rad_my.setTextColor(getResources().getColor(R.color.gray_normal));

        drawable = getResources().getDrawable(R.mipmap.work_click);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        rad_work.setCompoundDrawables(null, drawable, null, null);
        rad_work.setTextColor(getResources().getColor(R.color.item_nomar));

        viewPager.setCurrentItem(0);
        // A limit equal to the page count keeps the off-screen page loaded, so switching tabs does
        // not destroy and rebuild its fragment view.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Runs when a swipe settles on a page, and also when setCurrentItem moves to a
            // different page. Page 0 gets my_normal or my_normal_yes on rad_my, page 1 gets
            // my_click or my_click_yes, depending on NewMsg. rad_work always takes the opposite
            // state, and the title follows the page.
            @Override
            public void onPageSelected(int position) {
                Drawable drawable;
                switch (position) {
                    case 0:
                        if (NewMsg == true) {
                            drawable = getResources().getDrawable(R.mipmap.my_normal_yes);
                        } else {
                            drawable = getResources().getDrawable(R.mipmap.my_normal);
                        }
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        rad_my.setCompoundDrawables(null, drawable, null, null);
                        rad_my.setTextColor(getResources().getColor(R.color.gray_normal));

                        drawable = getResources().getDrawable(R.mipmap.work_click);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        rad_work.setCompoundDrawables(null, drawable, null, null);
                        rad_work.setTextColor(getResources().getColor(R.color.item_nomar));
                        action_bartv_middle.setText("工作台");
                        break;
                    case 1:
                        if (NewMsg == true) {
                            drawable = getResources().getDrawable(R.mipmap.my_click_yes);
                        } else {
                            drawable = getResources().getDrawable(R.mipmap.my_click);
                        }
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        rad_my.setCompoundDrawables(null, drawable, null, null);
                        rad_my.setTextColor(getResources().getColor(R.color.item_nomar));

                        drawable = getResources().getDrawable(R.mipmap.work_normal);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        rad_work.setCompoundDrawables(null, drawable, null, null);
                        rad_work.setTextColor(getResources().getColor(R.color.gray_normal));
                        action_bartv_middle.setText("我的");

                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Asks the server whether a new message exists. Only a non-null model with e equal to 0
        // and getDatas().getIsnew() equal to 1 turns the badge on. Any other answer or a failure
        // leaves the icons unchanged.
        NetworkManager.builder().create(NetworkService.class).getMainnewmas(UrlUtil.getTechConfigureParams())
                .enqueue(new MyCallBack<NewMsgModel>() {

                    @Override
                    public void onSuccess(Call<NewMsgModel> call, NewMsgModel model, Response<NewMsgModel> response) {
                        if (model != null) {
                            if (model.getE() == 0) {
                                if (model.getDatas().getIsnew() == 1) {
                                    setYesNew();
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<NewMsgModel> call, Throwable t) {
                        super.onFailure(call, t);
                    }
                });

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Does the same repaint as onPageSelected for the tapped tab and then calls setCurrentItem.
     * When the page changes, onPageSelected runs and draws the same icons again. A click on
     * img_add also arrives here and falls into default, which does nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.rad_work:
                Drawable drawable;
                if (NewMsg == true) {
                    drawable = getResources().getDrawable(R.mipmap.my_normal_yes);
                } else {
                    drawable = getResources().getDrawable(R.mipmap.my_normal);
                }
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                rad_my.setCompoundDrawables(null, drawable, null, null);
                rad_my.setTextColor(getResources().getColor(R.color.gray_normal));

                drawable = getResources().getDrawable(R.mipmap.work_click);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                rad_work.setCompoundDrawables(null, drawable, null, null);
                rad_work.setTextColor(getResources().getColor(R.color.item_nomar));
                action_bartv_middle.setText("工作台");

                viewPager.setCurrentItem(0);
                break;
            case R.id.rad_my:
                if (NewMsg == true) {
                    drawable = getResources().getDrawable(R.mipmap.my_click_yes);
                } else {
                    drawable = getResources().getDrawable(R.mipmap.my_click);
                }
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                rad_my.setCompoundDrawables(null, drawable, null, null);
                rad_my.setTextColor(getResources().getColor(R.color.item_nomar));

                drawable = getResources().getDrawable(R.mipmap.work_normal);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                rad_work.setCompoundDrawables(null, drawable, null, null);
                rad_work.setTextColor(getResources().getColor(R.color.gray_normal));
                action_bartv_middle.setText("我的");

                viewPager.setCurrentItem(1);
                break;
            default:
                break;

        }
    }

    /**
     * @function 与上次点击返回键时刻作差，小于某值则退出，大于某值认为无效，以此循环
     */
    public void onBackPressed() {
        long secondTime = System.currentTimeMillis();
        // Example: a press at 10000 ms with fistTime 0 gives 10000 ≥ 2000, so the toast shows and
        // fistTime becomes 10000. A press at 11500 gives 1500 < 2000, and ActivityUtil exits. A
        // press at 12500 instead would show the toast again and restart the two-second window.
        if (secondTime - fistTime >= 2000) {
            showToast("再按一次退出程序 ");
            fistTime = secondTime;
        } else {
            ActivityUtil.getInstance().exit();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs on the first show and again each time the activity comes back to the
        // foreground, so a login record is posted on every return, not once per login.
        uploadLoginTime();//埋点
    }

    @Override
    public void onActivityReenter(int resultCode, Intent data) {
        super.onActivityReenter(resultCode, data);
    }

    /**
     * 上传登录时间
     */
    private void uploadLoginTime() {
        // The body is a JSON array with one LoginTimeModel. It holds the stored AdviserId, or an
        // empty string when none is stored, and the local time in the device's default zone with a
        // 24-hour clock.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        List<LoginTimeModel> jsonString = new ArrayList<>();
        LoginTimeModel loginTimeModel = new LoginTimeModel();
        loginTimeModel.setAdviserid(PreferenceUtils.getPrefString(FuteApplication.getInstance().getApplicationContext(), "AdviserId", ""));
        loginTimeModel.setTime(formatter.format(new Date(System.currentTimeMillis())) + "");
        jsonString.add(loginTimeModel);
        Gson gson = new Gson();
        String json = gson.toJson(jsonString);
        Log.i("UploadClick", "json============" + json);
        NetworkManager.builder().create(NetworkService.class).uploadLoginTime(UrlUtil.getUploadLoginTimeParams(json))
                .enqueue(new MyCallBack<BaseModel>() {

                    @Override
                    public void onSuccess(Call<BaseModel> call, BaseModel model, Response<BaseModel> response) {
                        // Codes 0 and -4 both delete every LoginTimeDBModel row, and any other
                        // code or a null model keeps them. A SQLiteException from the delete is
                        // only printed, so it cannot crash the callback.
                        if (model != null) {
                            try {
                                if (model.getE() == 0) {
                                    LoginTimeDBModel.deleteAll(LoginTimeDBModel.class);
                                } else if (model.getE() == -4) {
                                    LoginTimeDBModel.deleteAll(LoginTimeDBModel.class);
                                }
                            } catch (SQLiteException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseModel> call, Throwable t) {
                        super.onFailure(call, t);
                    }
                });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // getIntExtra returns 0 when messtype is absent, so only an intent that carries messtype 1
        // triggers updateVersion. onNewIntent runs only when an intent is delivered to this
        // existing instance.
        if (intent.getIntExtra("messtype", 0) == 1) {
            FuteApplication.getInstance().updateVersion();
        }
    }


    /**
     * Shows the selected, unbadged rad_my icon without changing NewMsg or the text color, so the
     * next tab change repaints from NewMsg again.
     */
    public void setNewMsg() {
        Drawable drawable = getResources().getDrawable(R.mipmap.my_click);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        rad_my.setCompoundDrawables(null, drawable, null, null);
    }

    /**
     * Sets the flag first so that later repaints in onPageSelected and onClick choose the _yes
     * icons. It then shows the unselected badged icon at once, whichever page is current.
     */
    public void setYesNew() {
        NewMsg = true;
        Drawable drawable = getResources().getDrawable(R.mipmap.my_normal_yes);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        rad_my.setCompoundDrawables(null, drawable, null, null);
    }
}
