/*
 * Application that sets a static instance and the Sugar database context in onCreate and keeps
 * flags shared between screens. updateVersion queries the server and only shows a toast; it does
 * not download anything.
 */
package com.melmelin.fute.base;

import android.app.Application;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.melmelin.fute.modle.UpdateVersionModel;
import com.melmelin.fute.network.NetworkManager;
import com.melmelin.fute.network.NetworkService;
import com.melmelin.fute.utils.ActivityUtil;
import com.melmelin.fute.utils.AndroidMobile;
import com.melmelin.fute.utils.Config;
import com.orm.SugarContext;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 全局Application：数据库初始化与界面间共享的状态
 */
public class FuteApplication extends Application {
    /**
     * Set in onCreate, so getInstance returns null before the application has been created.
     */
    private static FuteApplication instance;
    private boolean shareInfo;
    private int videoState;
    private int articleState;
    private int state;

    public static FuteApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // The Sugar database must be initialised here, before any screen reads or writes records.
        SugarContext.init(this);
    }

    @Override
    public void onTerminate() {
        SugarContext.terminate();
        super.onTerminate();
    }

    public ActivityUtil ActivityManager() {
        return ActivityUtil.getInstance();
    }

    public boolean isShareInfo() {
        return shareInfo;
    }

    public void setShareInfo(boolean shareInfo) {
        this.shareInfo = shareInfo;
    }

    public void setVideoState(int videoState) {
        this.videoState = videoState;
    }

    public void setArticleState(int articleState) {
        this.articleState = articleState;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * 版本更新推送：向服务器查询Android最新版本，有未忽略的新版本时提示到"我的"中更新
     * (下载安装只走MyFragment，那里校验安装包签名)
     */
    public void updateVersion() {
        // Final so the anonymous callback below can read it.
        final long installed;
        try {
            installed = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // If the package info cannot be read, no request is sent and no message is shown.
            return;
        }
        // Current Unix time in seconds, mixed into the token below.
        String time = "" + System.currentTimeMillis() / 1000;
        HashMap<String, String> map = new HashMap<>();
        // The token is an MD5 of the MD5 of two constant strings combined, followed by the time
        // string, so it changes every second.
        map.put("tokencode", AndroidMobile.getMD5(AndroidMobile.getMD5(AndroidMobile.getMD5("YOUR_APP_KEY") + "YOUR_APP_SECRET") + time));
        NetworkManager.builder().create(NetworkService.class).updateVersion(map).enqueue(new Callback<UpdateVersionModel>() {
            @Override
            public void onResponse(Call<UpdateVersionModel> call, Response<UpdateVersionModel> response) {
                // A missing body, a non-zero e or a null item list ends silently, with neither
                // toast.
                if (response.body() == null || response.body().e != 0 || response.body().items == null) return;
                for (UpdateVersionModel.ItemBean data : response.body().items) {
                    // An item must be for Android and newer than both the installed code and
                    // Config.UPDATE_VERSIONCODE; with installed 12, the constant at 14 and a
                    // server code of 13, nothing matches.
                    if (data != null && TextUtils.equals(data.versiontype, "Android") && data.versioncode > installed
                            && data.versioncode > Config.UPDATE_VERSIONCODE) {
                        Toast.makeText(FuteApplication.this, "发现新版本" + data.version + "，请在“我的”中检查更新", Toast.LENGTH_LONG).show();
                        // Only the first matching item is announced.
                        return;
                    }
                }
                Toast.makeText(FuteApplication.this, "当前已是最新版本", Toast.LENGTH_SHORT).show();
            }

            // A network failure shows nothing.
            @Override
            public void onFailure(Call<UpdateVersionModel> call, Throwable t) {
            }
        });
    }
}
