/*
 * Fetches a list of categories from the server and shows one JinyanFragment page per category in a
 * ViewPager paired with a TabLayout. onCreate registers the activity with the application's
 * activity manager. init then wires the back and add buttons, and setData creates empty page and
 * title lists before GetData sends the request. The reply fills list, mTitle and datalist in the
 * same order, so index i in each refers to the same category, and the adapter reads all three by
 * position. The activity also handles back presses and pauses for the Jzvd video player, and can
 * open or download a file by URL.
 */
package com.melmelin.fute.activity.xiaoshou;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import cn.jzvd.Jzvd;

import com.melmelin.fute.Custom.DialogShow;
import com.melmelin.fute.R;
import com.melmelin.fute.base.BaseActionBarActivity;
import com.melmelin.fute.base.FuteApplication;
import com.melmelin.fute.modle.JinyanTitleModel;
import com.melmelin.fute.network.MyCallBack;
import com.melmelin.fute.network.NetworkManager;
import com.melmelin.fute.network.NetworkService;
import com.melmelin.fute.utils.AndroidFileUtil;
import com.melmelin.fute.utils.DownloadUtil;
import com.melmelin.fute.utils.UrlUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 功能描述：技术---经验
 */
public class JinyanActivity extends BaseActionBarActivity implements View.OnClickListener {

    /**
     * Add-photo button; made visible only when the reply reports is_share equal to 1, otherwise it
     * keeps the visibility the layout gives it.
     */
    private ImageView putimg;
    /**
     * Filled in by JinyanActivity_ViewBinding, which looks it up by R.id.tablayout.
     */
    @BindView(R.id.tablayout)
    TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * One JinyanFragment per category, in reply order; the adapter holds this same list instance.
     */
    private ArrayList<Fragment> list;
    JinyanAdapter adapter;
    /**
     * Tab titles, index-aligned with list.
     */
    List<String> mTitle;
    /**
     * Category items from the last successful reply; replaced as a whole and read by the adapter
     * for each page's id argument.
     */
    List<JinyanTitleModel.ItemsBean> datalist = new ArrayList<>();

    @Override
    public void loadData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before init, whose findViewById calls need the inflated views;
        // setData then starts the request that fills the pager.
        setContentView(R.layout.activity_jinyan);
        FuteApplication.getInstance().ActivityManager().addActivity(this);
        init();
        setData();
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_jinyan_back://返回
                finish();
                break;
            case R.id.activity_jinyan_add://添加 晒图片
                Intent intent = new Intent(JinyanActivity.this, AddphotsActivity.class);
                // Request code 111 is the one matched in onActivityResult.
                startActivityForResult(intent, 111);
                break;

            default:
                break;
        }
    }


    @Override
    public void init() {
        viewPager = (ViewPager) view.findViewById(R.id.activity_jinyan_viewpage);
        findViewById(R.id.activity_jinyan_back).setOnClickListener(this);
        putimg = (ImageView) findViewById(R.id.activity_jinyan_add);
        putimg.setOnClickListener(this);
    }

    @Override
    public void setData() {

        // Created before GetData so its callback has lists to append to.
        list = new ArrayList<>();
        mTitle = new ArrayList<>();
        GetData();


    }

    @Override
    public void onBackPressed() {
        // Jzvd.backPress returns true when the player used the back press itself, for example to
        // leave full screen, so the activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops every Jzvd video so playback does not go on while the screen is hidden.
        Jzvd.releaseAllVideos();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only logs; no page is reloaded here when AddphotsActivity returns.
        if (requestCode == 111) {
            Log.e("返回数据--", "刷新数据");

        }

    }


    /**
     * Shows a loading dialog, requests the category list with UrlUtil.getTechConfigureParams, and
     * builds the pager from the reply; the dialog is dismissed in both the success and the failure
     * callback.
     */
    private void GetData() {
        DialogShow.showDialog(this, "获取中...");
        NetworkService networkService = NetworkManager.builder().create(NetworkService.class);
        networkService.mlable(UrlUtil.getTechConfigureParams())
                .enqueue(new MyCallBack<JinyanTitleModel>() {

                    @Override
                    public void onSuccess(Call<JinyanTitleModel> call, JinyanTitleModel jinyanTitleModel, Response<JinyanTitleModel> response) {
                        // e == 0 marks a successful reply; any other value shows the server's msg
                        // as a toast.
                        if (jinyanTitleModel.getE() == 0) {
                            if (jinyanTitleModel.getIs_share() == 1) {
                                putimg.setVisibility(View.VISIBLE);
                            }
                            // With zero items no adapter is set and the pager stays empty.
                            if (jinyanTitleModel.getItems().size() > 0) {

                                datalist = jinyanTitleModel.getItems();
                                // Adds one fragment and one title per item, e.g. 3 items give
                                // fragments and titles at indexes 0 to 2, matching datalist.
                                for (int i = 0; i < jinyanTitleModel.getItems().size(); i++) {
                                    //添加页卡视图
                                    list.add(new JinyanFragment());
                                    mTitle.add(jinyanTitleModel.getItems().get(i).getName());
                                }

                                adapter = new JinyanAdapter(getSupportFragmentManager(), list);
                                viewPager.setAdapter(adapter);

                                // Tapping a tab moves the pager to the same index.
                                tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                                    @Override
                                    public void onTabSelected(TabLayout.Tab tab) {
                                        viewPager.setCurrentItem(tab.getPosition());
                                    }

                                    @Override
                                    public void onTabUnselected(TabLayout.Tab tab) {

                                    }

                                    @Override
                                    public void onTabReselected(TabLayout.Tab tab) {

                                    }
                                });

                                // All listener methods are empty, so swiping triggers nothing
                                // extra here.
                                viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                    @Override
                                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                                    }

                                    @Override
                                    public void onPageSelected(int position) {


                                    }

                                    @Override
                                    public void onPageScrollStateChanged(int state) {

                                    }
                                });
                                viewPager.setCurrentItem(0);
                                // setupWithViewPager rebuilds the tabs from the adapter, taking
                                // each label from getPageTitle, that is from mTitle.
                                tabLayout.setupWithViewPager(viewPager);


                            } else {
                                showToast("无菜单数据，请联系管理员");
                            }
                        } else {
                            showToast(jinyanTitleModel.getMsg());
                        }
                        DialogShow.dismissDialog();
                    }

                    @Override
                    public void onFailure(Call<JinyanTitleModel> call, Throwable e) {
                        super.onFailure(call, e);
                        DialogShow.dismissDialog();
                    }
                });
    }

    /**
     * Pager adapter over the prebuilt fragment list; each page's fragment gets the matching
     * category id as its "id" argument when the pager asks for it.
     */
    private class JinyanAdapter extends FragmentPagerAdapter {
        private List<Fragment> list;

        public JinyanAdapter(FragmentManager fm, ArrayList<Fragment> list) {
            super(fm);
            this.list = list;
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the stored instance rather than a new one; a new Bundle replaces its
            // arguments each time getItem runs.
            Fragment fragment = list.get(position);
            Bundle bundle = new Bundle();
            // The id is turned into a String, which JinyanFragment reads back in onAttach under
            // the key "id".
            bundle.putString("id", datalist.get(position).getId() + "");
            fragment.setArguments(bundle);
            return fragment;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return mTitle.get(position);
        }

        @Override
        public int getCount() {
            return list.size();
        }

        /**
         * Does not call super, so pages scrolled off screen keep their fragment attached.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

        }

    }

    /**
     * If a file named after the URL's last path segment already exists in the external storage
     * root, opens it. Otherwise downloads it into the app's external files directory with
     * DownloadUtil while a horizontal progress dialog counts 0 to 100, then opens the result.
     */
    public void downFile(String url) {

        // A URL ending in /docs/manual.pdf maps to manual.pdf in the external storage root.
        File dfile = new File(Environment.getExternalStorageDirectory(), getfilename(url));
        final File mfile = new File(dfile.getAbsolutePath());


        if (mfile.exists()) {//如果文件存在，则工具文件名打开文件
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The existing file is shown with the PDF MIME type whatever its extension, through a
            // chooser titled with the file name.
            intent.setDataAndType(Uri.fromFile(mfile), "application/pdf");
            startActivity(Intent.createChooser(intent, getfilename(url)));

        } else {//下载文件


            final ProgressDialog progressDialog = new ProgressDialog(this);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setTitle("正在下载");
            progressDialog.setMessage("请稍后...");
            progressDialog.setProgress(0);
            progressDialog.setMax(100);
            progressDialog.show();
            // Not cancelable, so the user cannot dismiss it; only the success or failure callback
            // closes it.
            progressDialog.setCancelable(false);

            final DownloadUtil d = DownloadUtil.get();

            d.download(url, getExternalFilesDir(null).getPath(), getfilename(url), new DownloadUtil.OnDownloadListener() {
                @Override
                public void onDownloadSuccess(File file) {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    Log.e("下载完成后的地址", file.getPath());
                    startActivity(AndroidFileUtil.openFile(file.getPath()));
                }

                @Override
                public void onDownloading(int progress) {
                    // Progress values are taken as 0 to 100 to match setMax(100).
                    progressDialog.setProgress(progress);
                }

                @Override
                public void onDownloadFailed(Exception e) {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            });
        }
    }

    /**
     * Returns the text after the last "/", e.g. "x/y/z.pdf" gives "z.pdf"; split drops trailing
     * empty parts, so "x/y/" gives "y".
     */
    private String getfilename(String url) {
        String[] split = url.split("/");
        return split[split.length - 1];
    }

}
