/*
 * Shows the web page named by the url extra in a WebView, titled by the title extra, and passes
 * this activity's resume, pause and destroy on to the WebView. When the share extra is true, it
 * also reports a read of the infoId item, posts a hit count for types "1" and "2", and puts a 分享
 * button in the action bar. That button sends a report that depends on the type and then opens a
 * share panel built from the url, title and image extras and the stored CarName.
 */
package com.melmelin.fute.activity;

import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.google.gson.Gson;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.melmelin.fute.R;
import com.melmelin.fute.base.BaseActionBarActivity;
import com.melmelin.fute.base.FuteApplication;
import com.melmelin.fute.modle.BackModel;
import com.melmelin.fute.modle.BaseModel;
import com.melmelin.fute.modle.DataScaleModel;
import com.melmelin.fute.modle.ShowShareModel;
import com.melmelin.fute.network.MyCallBack;
import com.melmelin.fute.network.NetworkManager;
import com.melmelin.fute.network.NetworkService;
import com.melmelin.fute.utils.PreferenceUtils;
import com.melmelin.fute.utils.UrlUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class WebviewActivity extends BaseActionBarActivity {

    /**
     * Bound by ButterKnife from R.id.webview. onPause and onDestroy catch the case where it is
     * null.
     */
    @BindView(R.id.webview)
    WebView mWebView;
    /**
     * init overwrites it with the url extra, and getStringExtra returns null when that extra is
     * missing.
     */
    private String url = "";
    private String title = "";
    /**
     * Read from the share extra. It gates the read report, the hit upload and the share button in
     * init.
     */
    private boolean isshare = false;
    /**
     * Chooses what is reported. Both "1" and "2" upload a view hit, and when the user shares, "2"
     * uploads a share hit while "1" calls getDiSanFangSale.
     */
    private String type = "";
    private boolean isShare = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
    }

    @Override
    public void init() {
        if (getIntent() != null) {
            this.url = getIntent().getStringExtra("url");
            title = getIntent().getStringExtra("title");
            type = getIntent().getStringExtra("type");
            try {
                this.isshare = getIntent().getBooleanExtra("share", false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // TextUtils.isEmpty treats both a missing (null) and an empty title extra as empty, so
        // either case shows the fallback 福特.
        if (TextUtils.isEmpty(title)) {
            title = "福特";
        }
        setMiddleName(title, true);
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mWebView.getSettings().setJavaScriptEnabled(true);//是否使用js，很多网站需要js的支持，所以必须为true
        mWebView.getSettings().setSupportZoom(true);//是否可以缩放，如果false，不能放大和缩小
        mWebView.getSettings().setBuiltInZoomControls(true);//显示放大和缩小控加按钮
        mWebView.getSettings().setUseWideViewPort(true);//可任意比例缩放
        mWebView.getSettings().setLoadWithOverviewMode(true);//缩放至屏幕大小
        mWebView.getSettings().setAppCacheEnabled(true);//启用支持HTML5的应用缓存功能
        mWebView.getSettings().setDomStorageEnabled(true);//启用支持HTML5的dom存储功能
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);//无渲染优先级
        mWebView.setWebViewClient(new WebViewClient() {

            // Returning the default, false, lets this WebView load every clicked link itself.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();// 证书无效时取消加载
            }
        });
        mWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);//滚动条风格，为0指滚动条不占用空间，直接覆盖在网页上
        mWebView.getSettings().setBlockNetworkImage(false);
        // setMixedContentMode exists only from API 21 (LOLLIPOP), so the call is guarded, and
        // older versions keep their built-in mixed-content handling.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);//兼容模式下允许部分混合内容
        }
        // The page starts loading before any of the reports below, which run in the background and
        // do not affect it.
        mWebView.loadUrl(url);
        if (isshare) {
            // readArticle reports that the item named by the infoId extra was opened, and the
            // callback only logs the server's message.
            NetworkManager.builder().create(NetworkService.class).readArticle(UrlUtil.infoid(getIntent().getStringExtra("infoId"))).enqueue(new MyCallBack<BackModel>() {
                @Override
                public void onSuccess(Call<BackModel> call, BackModel model, Response<BackModel> response) {

                    Log.e("阅读记录", model.getMsg());
                }

                @Override
                public void onFailure(Call<BackModel> call, Throwable t) {
                    super.onFailure(call, t);

                }
            });
            // Example: for type "2" this posts [{infoid, infotype "1", time, hits "1"}]. The time
            // is whole seconds, so 12345678 ms becomes "12345". Types other than "1" and "2" skip
            // this upload, and its reply is ignored.
            if (TextUtils.equals(type, "2") || TextUtils.equals(type, "1")) {
                List<DataScaleModel> jsonString = new ArrayList<>();
                DataScaleModel dataScaleModel = new DataScaleModel();
                dataScaleModel.setInfoid(getIntent().getStringExtra("infoId"));
                dataScaleModel.setInfotype("1");
                dataScaleModel.setTime((System.currentTimeMillis() / 1000) + "");
                dataScaleModel.setHits("1");
                jsonString.add(dataScaleModel);

                Gson gson = new Gson();
                String json = gson.toJson(jsonString);
                NetworkManager.builder().create(NetworkService.class).uploadDataSaleCount(UrlUtil.getUploadDataSaleParams(json)).enqueue(new MyCallBack<BaseModel>() {
                    @Override
                    public void onSuccess(Call<BaseModel> call, BaseModel model, Response<BaseModel> response) {
                    }

                    @Override
                    protected void finalize() throws Throwable {
                        super.finalize();
                    }
                });


            }

            // The button exists only when isshare is true. On a click, type "2" sets the
            // application's share info and posts a hit with infotype "2", type "1" calls
            // getDiSanFangSale and ignores its reply, and any other type reports nothing. Every
            // type then opens the share panel.
            setRightName("分享", true, new OnClick() {
                @Override
                public void clicked() {

                    if (TextUtils.equals(type, "2")) {
                        FuteApplication.getInstance().setShareInfo(true);
                        List<DataScaleModel> jsonString = new ArrayList<>();
                        DataScaleModel dataScaleModel = new DataScaleModel();
                        dataScaleModel.setInfoid(getIntent().getStringExtra("infoId"));
                        dataScaleModel.setInfotype("2");
                        dataScaleModel.setTime((System.currentTimeMillis() / 1000) + "");
                        dataScaleModel.setHits("1");
                        jsonString.add(dataScaleModel);

                        Gson gson = new Gson();
                        String json = gson.toJson(jsonString);
                        NetworkManager.builder().create(NetworkService.class).uploadDataSaleCount(UrlUtil.getUploadDataSaleParams(json)).enqueue(new MyCallBack<BaseModel>() {
                            @Override
                            public void onSuccess(Call<BaseModel> call, BaseModel model, Response<BaseModel> response) {
                            }

                            @Override
                            protected void finalize() throws Throwable {
                                super.finalize();
                            }
                        });
                    } else if (TextUtils.equals(type, "1")) {
                        NetworkManager.builder().create(NetworkService.class).getDiSanFangSale(UrlUtil.infoid(getIntent().getStringExtra("infoId")))
                                .enqueue(new MyCallBack<ShowShareModel>() {
                                    @Override
                                    public void onSuccess(Call<ShowShareModel> call, ShowShareModel model, Response<ShowShareModel> response) {

                                    }

                                    @Override
                                    public void onFailure(Call<ShowShareModel> call, Throwable t) {
                                        super.onFailure(call, t);
                                    }
                                });

                    }


                    // The shared link and title come straight from the intent extras, not from the
                    // url and title fields, so the 福特 fallback does not apply here. The
                    // description is the CarName preference, or an empty string when none is
                    // stored.
                    UMWeb web = new UMWeb(getIntent().getStringExtra("url"));
                    web.setTitle(getIntent().getStringExtra("title"));
                    web.setThumb(new UMImage(WebviewActivity.this, getIntent().getStringExtra("image")));  //缩略图
                    web.setDescription(PreferenceUtils.getPrefString(WebviewActivity.this, "CarName", ""));//描述
                    // The panel offers only the WEIXIN and WEIXIN_CIRCLE targets. Every listener
                    // method is empty, so a finished, failed or cancelled share changes nothing
                    // here.
                    new ShareAction(WebviewActivity.this).withMedia(web).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(new UMShareListener() {
                        @Override
                        public void onStart(SHARE_MEDIA share_media) {
                        }

                        @Override
                        public void onResult(SHARE_MEDIA share_media) {
                        }

                        @Override
                        public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                        }

                        @Override
                        public void onCancel(SHARE_MEDIA share_media) {

                        }
                    }).open();
                }
            });
        }

    }

    @Override
    protected void onDestroy() {
        try {
            // Before super.onDestroy, which unbinds mWebView. It is null if view binding did not
            // happen, and the catch keeps teardown from crashing.
            mWebView.destroy();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void setData() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Takes up again what onPause stopped.
        mWebView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the WebView together with the activity. As in onDestroy, a null mWebView is
        // caught so that it does not crash.
        try {
            mWebView.onPause();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }
}
