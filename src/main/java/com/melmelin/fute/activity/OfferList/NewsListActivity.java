/*
 * Loads the latest-message list from the server into a RecyclerView and acts on a tapped row by
 * its type. Type 1 runs an app-update check, 2 opens ImportantNoticeActivity, 3 opens
 * ZiContentActivity and 4 opens VideoPlayActivity. The update check sends a tokencode request and
 * scans the reply for the "Android" entry. It compares that entry's version code with the
 * installed one and with a remembered ignored version, then posts a Message to the handler, which
 * shows either a normal or a forced RemindDialog. Choosing "立即更新" calls downFile, which downloads
 * the APK and starts the installer only if the archive matches this app's package name and
 * signatures. The fields versionCode and url are written by the update response and read later by
 * the dialog buttons.
 */
package com.melmelin.fute.activity.OfferList;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melmelin.fute.Custom.DialogShow;
import com.melmelin.fute.R;
import com.melmelin.fute.activity.xiaoshou.VideoPlayActivity;
import com.melmelin.fute.activity.xiaoshou.ZiContentActivity;
import com.melmelin.fute.adapter.NewsListAdpater;
import com.melmelin.fute.base.BaseActionBarActivity;
import com.melmelin.fute.dialog.RemindDialog;
import com.melmelin.fute.helper.XiaoshouHelper;
import com.melmelin.fute.modle.NewsListModel;
import com.melmelin.fute.modle.UpdateVersionModel;
import com.melmelin.fute.network.MyCallBack;
import com.melmelin.fute.network.NetworkManager;
import com.melmelin.fute.network.NetworkService;
import com.melmelin.fute.utils.AndroidMobile;
import com.melmelin.fute.utils.Config;
import com.melmelin.fute.utils.DownloadUtil;
import com.melmelin.fute.utils.UrlUtil;
import com.melmelin.fute.utils.WPProgressHUD;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/*
* 消息列表
* */
public class NewsListActivity extends BaseActionBarActivity {

    private RecyclerView recyclerView;
    /**
     * Replaced by the server's list on success; the click listener indexes this field by adapter
     * position, so it must stay the list the adapter was built with.
     */
    private ArrayList<NewsListModel.DatasBean> arrayList;
    private NewsListAdpater newsListAdpater;
    /**
     * Holds the versioncode of the last "Android" item seen in an update reply; the "忽略更新" button
     * stores it as the ignored version.
     */
    private long versionCode = 0L;
    /**
     * Holds the update link of the item that triggered the dialog; downFile receives it from the
     * dialog buttons.
     */
    private String url = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_list);
        setMiddleName("最新消息",true);
        init();
        // init must run before setData, because the network callback sets the adapter on the
        // recyclerView found in init.
        setData();
    }

    @Override
    public void init() {
        recyclerView = (RecyclerView) findViewById(R.id.activity_newslist_recyclerview);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
    }

    @Override
    public void setData() {
        // This dialog is dismissed in both callbacks. On success, dismissal comes after every
        // branch, including a null model or a nonzero code.
        DialogShow.showDialog(this,"获取中...");
        arrayList = new ArrayList<>();
        NetworkService service = NetworkManager.builder().create(NetworkService.class);
        service.newlist(UrlUtil.getTechConfigureParams()).enqueue(new MyCallBack<NewsListModel>() {
            @Override
            public void onSuccess(Call<NewsListModel> call, NewsListModel newsListModel, Response<NewsListModel> response) {
                if (newsListModel != null){
                    if (newsListModel.getE() == 0){
                        // The adapter is created only when e is 0. If e is nonzero, the server's
                        // message is shown as a toast and the list stays without an adapter.
                        arrayList = newsListModel.getDatas();
                        newsListAdpater = new NewsListAdpater(R.layout.adapter_news,arrayList);
                        recyclerView.setAdapter(newsListAdpater);
                        newsListAdpater.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // Every tap marks the row as read locally and redraws only that
                                // row before dispatching. A type other than 1 to 4 gets this
                                // marking and nothing else.
                                arrayList.get(position).setIsnew(0);
                                newsListAdpater.notifyItemChanged(position);
                                int type = arrayList.get(position).getType();
                                switch (type){
                                    case 1:
                                        updateVersion();
                                        break;
                                    case 2:
                                        // The "messtype" extra is not set, so
                                        // ImportantNoticeActivity reads the "newstime"/"newsconnt"
                                        // keys.
                                        Intent intent = new Intent(NewsListActivity.this,ImportantNoticeActivity.class);
                                        intent.putExtra("newstime",arrayList.get(position).getTime());
                                        intent.putExtra("newsconnt",arrayList.get(position).getContent());
                                        startActivity(intent);
                                        break;
                                    case 3:
                                        // ZiContentActivity is started with no extras, so the
                                        // title and url are handed over through the XiaoshouHelper
                                        // singleton. They must be set before the start call, and a
                                        // file or item left there by an earlier screen is cleared.
                                        XiaoshouHelper.getInstance().file = null;
                                        XiaoshouHelper.getInstance().itemsBean = null;
                                        XiaoshouHelper.getInstance().title = "一页纸话术";
                                        XiaoshouHelper.getInstance().url = arrayList.get(position).getUrl();
                                        startActivity(ZiContentActivity.class);
                                        break;
                                    case 4:
                                        // The video screen receives a fixed title, the item's url
                                        // and video id, and an empty car_name.
                                        Intent intent1 = new Intent(NewsListActivity.this,VideoPlayActivity.class);
                                        intent1.putExtra("title","新增视频");
                                        intent1.putExtra("url",arrayList.get(position).getUrl());
                                        intent1.putExtra("id",arrayList.get(position).getVideo_id());
                                        intent1.putExtra("car_name","");
                                        startActivity(intent1);
                                        break;
                                }
                            }
                        });
                    } else {
                        showToast(newsListModel.getMsg());
                    }
                }
                DialogShow.dismissDialog();
            }

            @Override
            public void onFailure(Call<NewsListModel> call, Throwable t) {
                t.printStackTrace();
                DialogShow.dismissDialog();
            }
        });
    }

    @Override
    public void loadData() {

    }



    @Override
    public void onClick(View v) {

    }

    /**
     * Computes the token with three chained MD5 rounds: the first constant is hashed, the second
     * constant is appended and the result hashed, then the timestamp is appended and hashed again.
     * Because the timestamp changes every second, the token is rebuilt for each request.
     */
    private static String getTokencodeLogin(String timestamp) {
        String temp = "YOUR_TOKEN_SECRET";
        temp = AndroidMobile.getMD5(temp);
        temp += "YOUR_TOKEN_SALT";
        temp = AndroidMobile.getMD5(temp);
        temp += timestamp;
        temp = AndroidMobile.getMD5(temp);
        return temp;
    }

    /** 
     * 检查更新
     */
    private void updateVersion() {
        // The HUD is dismissed in onResponse, in onFailure, and in the NameNotFoundException catch
        // below.
        WPProgressHUD.showDialog(NewsListActivity.this, "正在获取...", false).show();

        HashMap<String, String> parms = new HashMap<>();

        // Converts milliseconds to whole seconds with integer division before making it a string.
        // For example, 1500 ms becomes "1".
        String now = System.currentTimeMillis() / 1000 + "";
        PackageManager manager = getPackageManager();
        if (manager != null) {
            PackageInfo info;
            try {
                info = manager.getPackageInfo(this.getPackageName(), 0);
                 // Raises the remembered ignored version so it is never below the installed
                 // version. For example, a stored value of 5 and an installed version of 7 leave
                 // 7.
                 if (Config.UPDATE_VERSIONCODE < info.versionCode) {
                    Config.UPDATE_VERSIONCODE = info.versionCode;
                }
                // The request carries only the tokencode; all version comparison happens on the
                // client in the callback.
                parms.put("tokencode", getTokencodeLogin(now));
                NetworkService service = NetworkManager.builder().create(NetworkService.class);
                retrofit2.Call<UpdateVersionModel> call = service.updateVersion(parms);
                call.enqueue(new retrofit2.Callback<UpdateVersionModel>() {

                    @Override
                    public void onResponse(retrofit2.Call<UpdateVersionModel> call, retrofit2.Response<UpdateVersionModel> response) {
                        WPProgressHUD.disMissDialog();
                        // An unsuccessful HTTP reply or an empty body only closes the HUD and
                        // shows nothing to the user.
                        if (response.isSuccessful() && response.body() != null) {
                            if (response.body().e == 0) {
                                List<UpdateVersionModel.ItemBean> items = response.body().items;
                                if (items != null && items.size() > 0) {
                                    // Every item is examined, so several "Android" items could
                                    // each toast or send a message. versionCode ends up holding
                                    // the last one's code.
                                    for (int i = 0; i < items.size(); i++) {
                                        UpdateVersionModel.ItemBean bean = items.get(i);
                                        if (bean != null) {
                                            if (TextUtils.equals(bean.versiontype, "Android")) {
                                                versionCode = bean.versioncode;

                                                // There are three outcomes. For example, with
                                                // installed version 7 and ignored version 9, a
                                                // server code of 7 toasts "already latest", 9 toasts
                                                // "ignored", and 10 opens the dialog.
                                                if (bean.versioncode > info.versionCode) {
                                                    if (Config.UPDATE_VERSIONCODE < bean.versioncode) {
                                                        Message message = new Message();
                                                        // Only the exact string "1" makes the update forced;
                                                        // any other value, including null, gives the normal
                                                        // dialog.
                                                        if (TextUtils.equals(bean.isforce, "1")) {
                                                            message.what = MSG_FORCE;
                                                        } else {
                                                            message.what = MSG_UNFORCE;
                                                        }
                                                        Bundle bundle = new Bundle();
                                                        // When the version string is non-empty, it is
                                                        // appended to the title after two spaces; otherwise
                                                        // the title is used as is.
                                                        bundle.putString("title", bean.title
                                                                + (TextUtils.isEmpty(bean.version) ? "" : ("  " + bean.version)));
                                                        bundle.putString("content", bean.content);
                                                        message.setData(bundle);
                                                        // url is set before the message is sent, so the
                                                        // dialog's download button reads this item's link.
                                                        url = bean.updatelink;
                                                        // The handler is created when the activity is
                                                        // constructed, so the dialog is built on that
                                                        // thread's looper, not inside the network callback.
                                                        handler.sendMessage(message);
                                                    } else {
                                                        showToast("您已忽略更新当前版本");
                                                    }
                                                } else {
                                                    showToast("当前已是最新版本");
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    showToast("当前已是最新版本");
                                }
                            } else {
                                showToast(response.body().msg);
                            }
                        }
                    }

                    @Override
                    public void onFailure(retrofit2.Call<UpdateVersionModel> call, Throwable t) {
                        WPProgressHUD.disMissDialog();
                    }
                });

            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                WPProgressHUD.disMissDialog();
            }

        }
    }

    /**
     * These codes are the message "what" values that choose which dialog the handler builds.
     */
    private static final int MSG_UNFORCE = 100;
    private static final int MSG_FORCE = 101;
    /**
     * 更新提示（普通 / 强制）
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg != null) {
                String title;
                String content;
                Bundle bundle = msg.getData();
                if (bundle != null) {
                    title = bundle.getString("title");
                    content = bundle.getString("content");
                } else {
                    title = "发现新版本 ";
                    content = "";
                }
                if (msg.what == MSG_UNFORCE) {

                    // In the normal dialog, the first button records the ignored version and the
                    // second starts the download. Because the dialog is neither cancelable nor
                    // closed by outside touches, one of the buttons has to be used.
                    Dialog dialog = new RemindDialog(
                            NewsListActivity.this,
                            title,
                            content,
                            "忽略更新",
                            "立即更新",
                            new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    // Once stored, a later check that reports this same code falls
                                    // into the "ignored" branch instead of opening a dialog again.
                                    Config.UPDATE_VERSIONCODE = versionCode;
                                }
                            }, new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            downFile(url);
                        }
                    });
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setCancelable(false);
                    dialog.show();
                } else if (msg.what == MSG_FORCE) {
                    // The forced dialog offers only the download button.
                    Dialog dialog = new RemindDialog(
                            NewsListActivity.this,
                            title,
                            content,
                            "立即更新", true, new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            downFile(url);
                        }
                    });
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setCancelable(false);
                    // Consuming KEYCODE_BACK, together with setCancelable(false), keeps the back
                    // key from closing the forced dialog.
                    dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

                        @Override
                        public boolean onKey(DialogInterface dialog,
                                             int keyCode, KeyEvent event) {
                            if (keyCode == KeyEvent.KEYCODE_BACK) {
                                return true;
                            }
                            return false;
                        }
                    });
                    dialog.show();
                }
            }
        }
    };

    /**
     * Kept as a field so the download callbacks can update and close the same dialog.
     */
    ProgressDialog progressDialog ;
    /**
     * 下载新版本
     *
     */
    public void downFile(String url) {
        // The bar runs from 0 to 100, and onDownloading writes progress directly into it, so the
        // listener's value is treated as a percentage.
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setTitle("正在下载");
        progressDialog.setMessage("请稍后...");
        progressDialog.setProgress(0);
        progressDialog.setMax(100);
        progressDialog.show();
        // Once shown, the progress dialog cannot be dismissed by the user; only the success or
        // failure callback closes it.
        progressDialog.setCancelable(false);
        // The file is written as "ford.apk" in the app's external files directory.
        DownloadUtil.get().download(url,getExternalFilesDir(null).getPath(), "ford.apk", new DownloadUtil.OnDownloadListener() {

            @Override
            public void onDownloadSuccess(File file) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // The installer is launched only for a ".apk" name that passes the signature
                // check. Otherwise the progress dialog is closed and nothing further happens.
                if (file.getName().endsWith(".apk") && isSignedAsInstalledApp(file)) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setDataAndType(Uri.parse("file://" + file.getPath()), "application/vnd.android.package-archive");
                    startActivity(intent);
                }
            }

            @Override
            public void onDownloading(int progress) {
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
    /**
     * Returns false if the archive cannot be parsed, has no signatures, or declares a different
     * package name. Otherwise it compares the installed app's signature array with the archive's
     * element by element and in order with Arrays.equals; a lookup failure also yields false.
     */
    private boolean isSignedAsInstalledApp(File file) {
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(file.getPath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            return installed.signatures != null && Arrays.equals(installed.signatures, archive.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Shows the given time and content in a full-screen PopupWindow built from the same layout as
     * ImportantNoticeActivity, with four spaces placed before the content.
     */
    private void ShowPopu(View v,String time,String content){
        final View popupView = View.inflate(this,R.layout.popupwindow_layout_news,null);
        TextView popuptime = (TextView) popupView.findViewById(R.id.popupwindow_time);
        TextView popupcontent = (TextView) popupView.findViewById(R.id.popupwindow_connt);

        popuptime.setText(time);
        popupcontent.setText("    "+content);

        final PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0xaa000000));
        popupWindow.setOutsideTouchable(true);
        // While the popup is shown, the activity window's alpha is lowered to 0.9. The dismiss
        // listener sets the same params object back to 1 and adds FLAG_DIM_BEHIND.
        final WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.9f;
        getWindow().setAttributes(lp);


        popupWindow.showAtLocation(v, Gravity.CENTER,0,0);
        popupWindow.setAnimationStyle(android.R.style.Animation_Translucent);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                lp.alpha = 1f;
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
        });

    }
}
