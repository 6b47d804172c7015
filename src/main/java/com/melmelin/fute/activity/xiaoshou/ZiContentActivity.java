/*
 * Displays a web page for the item held in the XiaoshouHelper singleton, and offers a download of
 * that item's file. onCreate sets up the WebView and then chooses one of four layouts: the
 * helper's own url when it has no item, the item's own URL when it has no children, the first
 * child's URL for a flat child list, or three segmented tabs whose children become the current
 * list. setAdapter copies that current list, lastItemsBeans, into list, which the bottom dialog
 * opened from txtgd displays; picking a row there loads its URL. Each 下载 handler sets videoFile
 * before calling downloadVideo, because the OkHttp callback writes the response body into whatever
 * file videoFile holds at that moment.
 */
package com.melmelin.fute.activity.xiaoshou;

import android.app.Dialog;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.http.SslError;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ArrayAdapter;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melmelin.fute.R;
import com.melmelin.fute.base.BadgeView;
import com.melmelin.fute.base.BaseActionBarActivity;
import com.melmelin.fute.helper.XiaoshouHelper;
import com.melmelin.fute.modle.ParDataOnlyModel;
import com.melmelin.fute.utils.TipRadioButton;
import com.melmelin.fute.utils.WPProgressHUD;
import com.melmelin.fute.utils.WriteFileUtils;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ZiContentActivity extends BaseActionBarActivity {

    /**
     * Adapter for the bottom dialog, built again on every tap of txtgd.
     */
    ZiContentdian ziContentdian;

    /**
     * Children of the helper's item; in tab mode, indexes 0, 1 and 2 feed button21, button22 and
     * button33.
     */
    private List<ParDataOnlyModel.ItemsBean> itemsBeans;

    @BindView(R.id.segmented2)
    SegmentedGroup segmented2;
    @BindView(R.id.button21)
    TipRadioButton button21;
    @BindView(R.id.button22)
    TipRadioButton button22;
    @BindView(R.id.button33)
    TipRadioButton button33;
    @BindView(R.id.webview)
    WebView webview;

    //配置有子目录的子目录小的数据

    private List<ParDataOnlyModel.ItemsBean> lastItemsBeans;
    /**
     * Copy of lastItemsBeans shown in the dialog. The adapter receives this same list object, so
     * setAdapter refills it in place.
     */
    private List<ParDataOnlyModel.ItemsBean> list = new ArrayList<>();
    @BindView(R.id.activity_zi_content_gd)
    TextView txtgd;
    @BindView(R.id.activity_zi_content_sping)
    TextView spingtxt;
    /**
     * The latest bottom dialog; a row click dismisses it.
     */
    Dialog dialog;
    private ArrayAdapter<String> adapter;
    /**
     * Download target, assigned in each 下载 handler right before downloadVideo runs.
     */
    File videoFile;

    @BindView(R.id.spinner1_lin)
    RelativeLayout relativeLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zi_content);
        Log.e("tag===", XiaoshouHelper.getInstance().url);
        ButterKnife.bind(this);
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancels any load whose SSL check fails, so that page is not shown.
                handler.cancel();

            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            //设置结束加载函数
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Runs after each page finishes so that the page's img elements exist when the
                // click script is attached.
                addImageClickListener(view);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Returning false lets this WebView load link navigations itself instead of
                // passing them elsewhere.
                return false;
            }
        });

        // Registers the object under the name the injected script calls, window.imagelistener.
        webview.addJavascriptInterface(new MJavascriptInterface(ZiContentActivity.this), "imagelistener");
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setSupportZoom(true);
        webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webview.getSettings().setUseWideViewPort(true);
        webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webview.getSettings().setDomStorageEnabled(true);
        webview.getSettings().setDatabaseEnabled(true);
        // Database and app-cache storage share this single path, built from the app's private
        // files directory.
        String dir = this.getFilesDir().getAbsolutePath() + "APP_CACAHE_DIRNAME";
        webview.getSettings().setDatabasePath(dir);
        webview.getSettings().setAppCachePath(dir);
        webview.getSettings().setAppCacheEnabled(true);
        webview.getSettings().setAllowContentAccess(true);
        webview.getSettings().setBuiltInZoomControls(false);
        webview.getSettings().setLoadWithOverviewMode(true);
        webview.getSettings().setBlockNetworkImage(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On Lollipop and later, compatibility mode lets an HTTPS page load some HTTP
            // sub-resources.
            webview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Overrides the earlier setting, so network images are loaded.
        webview.getSettings().setBlockNetworkImage(false);
        // With no item, the helper's own title, url and file fields describe the page, and there
        // is no list or tab.
        if (XiaoshouHelper.getInstance().itemsBean == null) {
            setMiddleName(XiaoshouHelper.getInstance().title, true);
            // The 下载 button appears only when a file path is present.
            if (TextUtils.isEmpty(XiaoshouHelper.getInstance().file)) {
                tvRight.setVisibility(View.GONE);
            } else {
                tvRight.setVisibility(View.VISIBLE);
                setRightName("下载", true, new OnClick() {
                    @Override
                    public void clicked() {
                        // videoFile must be set first, because onResponse writes into this field.
                        videoFile = WriteFileUtils.getInstance().getFile(ZiContentActivity.this, XiaoshouHelper.getInstance().file, createFolder().getPath());
                        downloadVideo(XiaoshouHelper.getInstance().file);
                    }
                });
            }
            webview.loadUrl(XiaoshouHelper.getInstance().url);
            // Single-page mode: the list selector and the tabs are hidden.
            relativeLayout.setVisibility(View.GONE);
            segmented2.setVisibility(View.GONE);
        } else {
            setMiddleName(XiaoshouHelper.getInstance().itemsBean.getTitle(), true);
            // A haveson of 0, or an empty child list, means the item is shown directly. A
            // non-numeric value throws NumberFormatException here.
            if (Integer.parseInt(XiaoshouHelper.getInstance().itemsBean.getHaveson()) == 0 || XiaoshouHelper.getInstance().itemsBean.getSon().size() <= 0) {
                webview.loadUrl(XiaoshouHelper.getInstance().itemsBean.getUrl());
                if (TextUtils.isEmpty(XiaoshouHelper.getInstance().itemsBean.getFile())) {
                    tvRight.setVisibility(View.GONE);
                } else {
                    tvRight.setVisibility(View.VISIBLE);
                    setRightName("下载", true, new OnClick() {
                        @Override
                        public void clicked() {
                            videoFile = WriteFileUtils.getInstance().getFile(ZiContentActivity.this, XiaoshouHelper.getInstance().itemsBean.getFile(), createFolder().getPath());
                            downloadVideo(XiaoshouHelper.getInstance().itemsBean.getFile());
                        }
                    });
                }
                segmented2.setVisibility(View.GONE);
                relativeLayout.setVisibility(View.GONE);
            } else {
                // Flat list unless the first child has children of its own, then show the segmented tabs
                if (XiaoshouHelper.getInstance().itemsBean.getSon().size() <= 0 || XiaoshouHelper.getInstance().itemsBean.getSon().get(0).getSon() == null || XiaoshouHelper.getInstance().itemsBean.getSon().get(0).getSon().size() <= 0) {
                    segmented2.setVisibility(View.GONE);
                    // Flat mode: lastItemsBeans is the same list as itemsBeans. For example,
                    // children [A, B] load A's URL, and the dialog later lists A and B.
                    itemsBeans = XiaoshouHelper.getInstance().itemsBean.getSon();
                    lastItemsBeans = itemsBeans;
                    webview.loadUrl(lastItemsBeans.get(0).getUrl());
                    if (TextUtils.isEmpty(itemsBeans.get(0).getFile())) {
                        tvRight.setVisibility(View.GONE);
                    } else {
                        tvRight.setVisibility(View.VISIBLE);
                        setRightName("下载", true, new OnClick() {
                            @Override
                            public void clicked() {
                                videoFile = WriteFileUtils.getInstance().getFile(ZiContentActivity.this, itemsBeans.get(0).getFile(), createFolder().getPath());
                                downloadVideo(itemsBeans.get(0).getFile());
                            }
                        });
                    }
                } else {
                    // Tab mode: each of the first three children is a tab, and the first tab's
                    // children start as the current list.
                    itemsBeans = XiaoshouHelper.getInstance().itemsBean.getSon();
                    lastItemsBeans = itemsBeans.get(0).getSon();
                    // If there are fewer than three children, an index call below throws. The
                    // catch then skips the remaining setup, including the listener and setChecked.
                    try {
                        // An isnew value of 1 turns on the tab's tip marker.
                        if (itemsBeans.get(0).getIsnew() == 1) {
                            button21.setTipOn(true);
                        }
                        if (itemsBeans.get(1).getIsnew() == 1) {
                            button22.setTipOn(true);
                        }
                        if (itemsBeans.get(2).getIsnew() == 1) {
                            button33.setTipOn(true);
                        }
                        button21.setText(itemsBeans.get(0).getTitle());
                        button22.setText(itemsBeans.get(1).getTitle());
                        button33.setText(itemsBeans.get(2).getTitle());
                        // Switching tabs swaps the current list, loads its first entry, refills
                        // the dialog list and resets the 下载 button. Any id other than button21 or
                        // button22 maps to the third tab.
                        segmented2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                                try {
                                    if (checkedId == R.id.button21) {
                                        lastItemsBeans = itemsBeans.get(0).getSon();
                                    } else if (checkedId == R.id.button22) {
                                        lastItemsBeans = itemsBeans.get(1).getSon();
                                    } else {
                                        lastItemsBeans = itemsBeans.get(2).getSon();
                                    }
                                    // For example, checking button22 loads
                                    // itemsBeans.get(1).getSon().get(0).getUrl(). The catch
                                    // swallows a missing or empty child list.
                                    webview.loadUrl(lastItemsBeans.get(0).getUrl());
                                    setAdapter();
                                    if (TextUtils.isEmpty(lastItemsBeans.get(0).getFile())) {
                                        tvRight.setVisibility(View.GONE);
                                    } else {
                                        tvRight.setVisibility(View.VISIBLE);
                                        setRightName("下载", true, new OnClick() {
                                            @Override
                                            public void clicked() {
                                                videoFile = WriteFileUtils.getInstance().getFile(ZiContentActivity.this, lastItemsBeans.get(0).getFile(), createFolder().getPath());
                                                downloadVideo(lastItemsBeans.get(0).getFile());
                                            }
                                        });
                                    }
                                } catch (Exception e) {

                                }
                            }
                        });
                        // If button21 was not already checked, this fires the listener above,
                        // which loads the first tab's first entry and calls setAdapter.
                        button21.setChecked(true);
                    } catch (Exception e) {

                    }
                    // Runs even when the try block stopped early, so the first tab's first entry
                    // is always loaded, in some cases a second time.
                    webview.loadUrl(itemsBeans.get(0).getSon().get(0).getUrl());
                    if (TextUtils.isEmpty(itemsBeans.get(0).getSon().get(0).getFile())) {
                        tvRight.setVisibility(View.GONE);
                    } else {
                        tvRight.setVisibility(View.VISIBLE);
                        setRightName("下载", true, new OnClick() {
                            @Override
                            public void clicked() {
                                videoFile = WriteFileUtils.getInstance().getFile(ZiContentActivity.this, itemsBeans.get(0).getSon().get(0).getFile(), createFolder().getPath());
                                downloadVideo(itemsBeans.get(0).getSon().get(0).getFile());
                            }
                        });
                    }
                }
            }
        }
        // In the no-item and no-children branches, lastItemsBeans is still null, so the dialog
        // list stays empty.
        setAdapter();
    }

    // Makes every image in the page call openImage on the "imagelistener" interface when tapped
    private void addImageClickListener(WebView webview) {
        // A javascript: URL runs the script inside the page that is already loaded, without
        // navigating away.
        webview.loadUrl("javascript:(function(){var objs = document.getElementsByTagName(\"img\"); for(var i=0;i<objs.length;i++)  {    objs[i].onclick=function()      {          window.imagelistener.openImage(this.src);      }  }})()");
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Clearing first keeps entries from earlier tabs from piling up. The title shows the first
     * entry; a non-null but empty list makes get(0) throw IndexOutOfBoundsException.
     */
    private void setAdapter() {
        list.clear();
        if (lastItemsBeans == null) {
            return;
        }
        for (ParDataOnlyModel.ItemsBean p : lastItemsBeans) {
            list.add(p);
        }
        spingtxt.setText(list.get(0).getTitle());
    }

    @Override
    public void loadData() {

    }

    @Override
    public void setData() {

    }

    @Override
    public void init() {
        // Routes taps on txtgd to onClick below.
        txtgd.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.activity_zi_content_gd:
                // Built on list, so the rows match whichever tab or flat list is current.
                ziContentdian = new ZiContentdian(R.layout.adapter_ziconntent, list);
                ziContentdian.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // The URL comes from lastItemsBeans, and the title and flag come from
                        // list. These match by position because setAdapter copied them in order.
                        webview.loadUrl(lastItemsBeans.get(position).getUrl());
                        // The model is shared with the list, so the next dialog hides this row's
                        // new marker.
                        list.get(position).setIsnew(0);
                        spingtxt.setText(list.get(position).getTitle());
                        dialog.dismiss();
                    }
                });
                LayoutInflater inflater = LayoutInflater.from(this);
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                View twoView = inflater.inflate(R.layout.dialog_sping, null);
                RecyclerView recyclerView = (RecyclerView) twoView.findViewById(R.id.dialog_sping_recylerviwe);
                recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
                recyclerView.setAdapter(ziContentdian);
                builder.setView(twoView);
                // A new dialog is created on every tap, so isShowing is false here and the show
                // branch is the one taken.
                dialog = builder.create();
                if (dialog.isShowing()) {
                    dialog.dismiss();
                } else {
                    dialog.show();
                    // Pinned to the bottom at full display width and half its height. For example,
                    // a 1080x1920 display gives a 1080x960 dialog.
                    dialog.getWindow().setGravity(Gravity.BOTTOM);
                    Display d = getWindowManager().getDefaultDisplay();
                    WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
                    p.width = d.getWidth();
                    p.height = (d.getHeight() / 2);
                    dialog.getWindow().setAttributes(p);
                    dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                }
                break;
        }
    }

    /**
     * Dialog row: shows the item's title, and shows the marker image only when isnew equals 1.
     */
    private class ZiContentdian extends BaseQuickAdapter<ParDataOnlyModel.ItemsBean, BaseViewHolder> {
        public ZiContentdian(int layoutResId, @Nullable List<ParDataOnlyModel.ItemsBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ParDataOnlyModel.ItemsBean item) {
            helper.setText(R.id.tv_title, item.getTitle());
            if (item.getIsnew() == 1) {
                helper.setVisible(R.id.item_adapter2_img, true);
            } else {
                helper.setVisible(R.id.item_adapter2_img, false);
            }
        }
    }

    /**
     * Creates the folder under the external storage root, with any missing parents, the first time
     * it is needed.
     */
    private File createFolder() {
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/ford/file";
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * Shows the progress HUD, then enqueues an OkHttp GET for the url from a background task. The
     * task returns at once, and the result is handled in the callbacks.
     */
    private void downloadVideo(final String url) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WPProgressHUD.showDialog(ZiContentActivity.this, "下载中", true);
            }
        });
        new AsyncTask<Void, Long, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                OkHttpClient okHttpClient = new OkHttpClient();
                Request request = new Request.Builder()
                        .get()
                        .url(url)
                        .build();
                Call call = okHttpClient.newCall(request);
                // enqueue returns immediately; both callbacks run on OkHttp's own threads, not on
                // the UI thread.
                call.enqueue(new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // OkHttp calls back off the main thread, where a toast cannot be shown.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showToast("读取信息失败..，请重新点击");
                                WPProgressHUD.disMissDialog();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // A non-success status gives the read-failure toast. A successful response
                        // with a null body shows no toast.
                        if (response.isSuccessful()) {
                            if (response.body() != null) {
                                // Streams the body into videoFile and reports whether the write
                                // succeeded.
                                boolean writtenToDisk = WriteFileUtils.getInstance().writeResponseBodyToDisk(response.body(), videoFile);
                                if (!writtenToDisk) {
                                    // A failed write is reported; tapping 下载 again retries.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            showToast("下载失败，请重新点击");
                                        }
                                    });
                                } else {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            showToast("下载成功，文件路径为：【文件管理->手机->Ford->file】");
                                        }
                                    });
                                }
                            }
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showToast("读取信息失败..，请重新点击");
                                }
                            });
                        }
                        // The HUD is dismissed after every onResponse path, whatever the outcome.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                WPProgressHUD.disMissDialog();
                            }
                        });
                    }
                });
                return null;
            }
        }.execute();
    }

    /**
     * Attaches a small red "·" badge to the given view.
     */
    private void remind(View view) {
        BadgeView badgeView = new BadgeView(this, view);
        badgeView.setText("·");
        badgeView.setBadgePosition(2);
        badgeView.setTextColor(Color.RED);
        badgeView.setTextSize(2.0F);
        badgeView.setBadgeMargin(0);
        badgeView.show();
    }

}
