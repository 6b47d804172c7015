/*
 * Shows one high-tech configuration item that arrives as a JSON intent extra: a picture or video
 * thumbnail, an optional play icon, and a web page loaded from the item's link. init reads the
 * extra, sets up the WebView and calls setData, which parses the JSON into mData and picks which
 * views show. A click on the play icon either previews the image or opens VideoPlayActivity. A
 * click on video_view runs deleteVideo, downloadVideo and then the Handler, which caches the video
 * in the app's "video" folder and plays it. The OkHttp callback thread talks to the UI only
 * through handler messages, and the shared fileName field ties the steps together.
 */
package com.melmelin.fute.activity.product;

import android.content.Intent;
import android.net.http.SslError;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.PictureSelector;
import com.melmelin.fute.Custom.NoScrollWebView;
import com.melmelin.fute.R;
import com.melmelin.fute.activity.xiaoshou.VideoPlayActivity;
import com.melmelin.fute.base.BaseActionBarActivity;
import com.melmelin.fute.modle.TechConfigureModel;
import com.melmelin.fute.utils.PlayerCountUtil;
import com.melmelin.fute.utils.WPProgressHUD;
import com.melmelin.fute.utils.WriteFileUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HighTechDataContentActivity extends BaseActionBarActivity {

    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.iv_video)
    ImageView ivVideo;
    @BindView(R.id.webview)
    NoScrollWebView webView;
    /**
     * Stays null until setData parses a non-empty extra, and onClick reads it, so click handling
     * depends on that parse.
     */
    private TechConfigureModel.ItemsBean mData;
    private String json = "";
    private String videoUrl = "";
    /**
     * Passed to PlayerCountUtil.addPlayerCount each time playVideo opens a cached video.
     */
    private String videoType = "2";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_high_tech_data_content);
        setMiddleName("高科技配置", true);
    }

    @Override
    public void init() {
        // Without an intent, json keeps its "" default, so setData skips parsing and leaves mData
        // null.
        if (getIntent() != null) {
            json = getIntent().getStringExtra("json");
        }
        ivVideo.setOnClickListener(this);
        //解决不显示图片问题
        WebSettings webSettings = webView.getSettings();
        // JavaScript is enabled so that linked pages which build their content with scripts can
        // render.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBlockNetworkImage(false);
        //解决不识别https的问题
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and later, an https page may load http images. Older versions skip this
            // call.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels that load, so a page with a bad certificate stays
                // blank.
                handler.cancel();
            }
        });

        // setData runs only after the settings and client are in place, so loadUrl uses them.
        setData();
    }

    /**
     * Left empty: all parsing and loading happen in setData, which init calls.
     */
    @Override
    public void loadData() {

    }

    @Override
    public void setData() {
        if (!TextUtils.isEmpty(json)) {
            // The TypeToken names a single ItemsBean, so the extra must be one JSON object, not an
            // array.
            mData = new Gson().fromJson(json, new TypeToken<TechConfigureModel.ItemsBean>() {
            }.getType());
        }
        if (mData != null) {
            // "video" shows the thumb with the play icon, and "img" shows the file itself without
            // the icon. Any other value, or an empty one, hides both image views.
            if (!TextUtils.isEmpty(mData.getFiletype())) {
                ivImage.setVisibility(View.VISIBLE);
                if (mData.getFiletype().equals("video")) {//视频
                    ivVideo.setVisibility(View.VISIBLE);
                    Glide.with(this).load(mData.getThumb()).apply(new RequestOptions().centerCrop()).into(ivImage);
                } else if (mData.getFiletype().equals("img")) {//图片
                    ivVideo.setVisibility(View.GONE);
                    Glide.with(this).load(mData.getFile()).apply(new RequestOptions().centerCrop()).into(ivImage);
                } else {
                    ivVideo.setVisibility(View.GONE);
                    ivImage.setVisibility(View.GONE);
                }
            } else {
                ivImage.setVisibility(View.GONE);
                ivVideo.setVisibility(View.GONE);
            }
            // The WebView loads only a non-empty link. Otherwise it stays blank.
            if (!TextUtils.isEmpty(mData.getLink())) {
                //网页布局
                webView.loadUrl(mData.getLink());
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_video:
                // The file URL is wrapped in a one-element list so the preview can open it at
                // index 0.
                if (mData.getFiletype().equals("img")) {//如果为图片
                    if (!TextUtils.isEmpty(mData.getFile())) {
                        ArrayList<String> list = new ArrayList<String>();
                        list.add(mData.getFile());
                        PictureSelector.create(this).externalUrlPicturePreview(0, list);
                    }
                } else if (mData.getFiletype().equals("video") && !TextUtils.isEmpty(mData.getFile())) {//如果为视频
                    // VideoPlayActivity gets the title, the url, a thumb as "image", the article
                    // id as "id", and an empty car_name.
                    Intent intent = new Intent(this, VideoPlayActivity.class);
                    intent.putExtra("title", mData.getTitle());
                    intent.putExtra("url", mData.getFile());
                    intent.putExtra("image", mData.getThumb());
                    intent.putExtra("id", mData.getArticleid());
                    intent.putExtra("car_name", "");
                    startActivity(intent);
                }
                break;
            case R.id.video_view:
                if (mData.getFiletype().equals("img")) {//如果为图片
                    if (!TextUtils.isEmpty(mData.getFile())) {
                        ArrayList<String> list = new ArrayList<String>();
                        list.add(mData.getFile());
                        PictureSelector.create(this).externalUrlPicturePreview(0, list);
                    }
                } else if (mData.getFiletype().equals("video")) {//如果为视频
                    // Starts the chain that clears the folder, downloads if needed, and plays
                    // through the handler.
                    deleteVideo(mData.getFile());
                }
                break;
        }
    }

    /**
     * The last path segment of the video URL, set by deleteVideo and matched by downloadVideo and
     * playVideo. For example, ".../v/a.mp4" gives "a.mp4".
     */
    String fileName = "";
    /***
     * 创建文件夹
     */
    private File createFolder() {
        // The progress dialog opened here stays up until a what 1 or what 2 message reaches
        // handler.
        if (!WPProgressHUD.isShowwing()) {
            WPProgressHUD.showDialog(HighTechDataContentActivity.this, "正在加载...", false).show();
        }
        File file = null;
        // The app-specific external files directory plus "/video". mkdirs creates it on first use.
        String filePath = this.getExternalFilesDir(null) + File.separator + "video";
        file = new File(filePath);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }
    /***
     * 删除另外的视频
     */
    private void deleteVideo(String url) {
        final File file = createFolder();
        final File[] files = file.listFiles();
        if (file != null && !TextUtils.isEmpty(url)) {
            // The name is the text after the last "/". A URL ending in "/" gives an empty name, so
            // the dialog closes and nothing downloads. A URL with no "/" gives lastIndexOf -1, so
            // the whole URL becomes the name.
            fileName = url.substring(url.lastIndexOf("/") + 1, url.length());
            if (TextUtils.isEmpty(fileName)) {
                dismissDialog();
                return;
            }
            if (files != null && files.length > 0) {
                for (int j = 0; j < files.length; j++) {
                    // The file whose name equals fileName is kept for reuse. Every other file in
                    // the folder is deleted, so only the current video stays cached.
                    if (TextUtils.equals(files[j].getName(), fileName)) {
                        continue;
                    }
                    if (files[j].delete()) {
                        j--;
                    }
                }
            }
            downloadVideo(file, url);
        }
        else {
            dismissDialog();
        }
    }
    /***
     * 下载视频
     */
    private void downloadVideo(final File parent , final String url) {
        // If the folder already holds fileName, a what 1 message plays it at once and no request
        // is made.
        File[] files = parent.listFiles();
        if (files != null) {
            for (int i = 0; i < files.length; i++) {
                if ((files[i] != null && !TextUtils.isEmpty(files[i].getName()) && files[i].getName().equals(fileName))) {
                    Message message = new Message();
                    message.what = 1;
                    message.obj = parent;
                    handler.sendMessage(message);
                    return;
                }
            }
        }
        // The target file comes from WriteFileUtils for this URL inside parent.
        final File videoFile = WriteFileUtils.getInstance().getFile(this,url,parent.getPath());
        // The background task only enqueues the call. Its callbacks run on an OkHttp thread, so
        // every UI change goes through handler.
        new AsyncTask<Void, Long, Void>() {
            @Override
            protected Void doInBackground(Void param[]) {
                OkHttpClient okHttpClient = new OkHttpClient();
                final Request request = new Request.Builder()
                        .get()
                        .url(url)
                        .build();

                Call call = okHttpClient.newCall(request);
                call.enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        sendToastMsg("读取信息失败..，请重新点击");
                        dismissDialog();
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (response.isSuccessful()) {
                            if (response.body() != null) {
                                // If the write fails, downloadVideo runs again, which checks the
                                // folder once more and repeats the request.
                                boolean writtenToDisk = WriteFileUtils.getInstance().writeResponseBodyToDisk(response.body(), videoFile);
                                if (!writtenToDisk) {
                                    downloadVideo(parent,url);
                                } else {
                                    Message message = new Message();
                                    message.what = 1;
                                    message.obj = parent;
                                    handler.sendMessage(message);
                                }
                            }
                        } else {
                            sendToastMsg("读取信息失败..，请重新点击");
                            dismissDialog();
                        }
                    }
                });

                return null;
            }
        }
                .execute();
    }
    /**
     * A Handler built with no Looper binds to the constructing thread's Looper, which for this
     * field initializer is the main thread.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The what codes are 1 (folder ready in obj, close the dialog and play), 0 (toast the
            // text in obj) and 2 (close the dialog only).
            if (msg != null) {
                if (msg.what == 1) {//显示Image ,设置视频播放路径为播放
                    File parent = (File) msg.obj;
                    WPProgressHUD.disMissDialog();
                    playVideo(parent);
                } else if (msg.what == 0) {
                    String text = (String) msg.obj;
                    if (!TextUtils.isEmpty(text))
                        showToast(text);
                } else if (msg.what == 2) {//取消对话框
                    WPProgressHUD.disMissDialog();
                }
            }
        }
    };
    /***
     * 播放视频
     */
    private void playVideo(File parent) {
        // Plays only while the play icon is visible, that is for a "video" item, and only a file
        // named fileName. Each match counts one play and opens a local-path preview.
        if (parent == null) {
            return;
        }
        File[] files = parent.listFiles();
        if (files != null && files.length > 0) {
            for (int i = 0 ;i < files.length;i++) {
                ArrayList<String> list = new ArrayList<String>();
                if (files[i] != null && ivVideo.getVisibility() == View.VISIBLE && files[i].getName().equals(fileName)) {
                    list.add(files[i].getPath());
                    PlayerCountUtil.addPlayerCount(videoType);
                    PictureSelector.create(HighTechDataContentActivity.this).externalUrlPicturePreview(0, list);
                }
            }
        }
    }

    /**
     * The dismiss is posted as a message, so the OkHttp callback thread can call this.
     */
    private void dismissDialog() {
        Message message = new Message();
        message.what = 2;
        handler.sendMessage(message);
    }

    private void sendToastMsg(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            Message message = new Message();
            message.what = 0;
            message.obj = msg;
            handler.sendMessage(message);
        }
    }
}
