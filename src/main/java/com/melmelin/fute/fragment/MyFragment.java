/*
 * Shows the user's profile page: it fills name, shop, driving age, strengths and avatar from
 * preferences, and writes edits back as the user types. It also asks the server whether there are
 * new messages and shows or hides a dot. It then checks a version endpoint; when a newer Android
 * build exists, the response callback posts a Message to a Handler, and the Handler shows an
 * optional or forced update dialog. Choosing to update downloads an APK and keeps it only if its
 * package name and signatures match this app. It then goes through the unknown-sources permission
 * step before launching the installer. The fields url, versionCode and appfile carry state between
 * these asynchronous steps, so each must be set before the step that reads it.
 */
package com.melmelin.fute.fragment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.melmelin.fute.R;
import com.melmelin.fute.activity.LoginActivity;
import com.melmelin.fute.activity.MainActivity;
import com.melmelin.fute.activity.OfferList.NewsListActivity;
import com.melmelin.fute.base.BaseWithTakePhotoFragment;
import com.melmelin.fute.base.FuteApplication;
import com.melmelin.fute.dialog.RemindDialog;
import com.melmelin.fute.modle.NewMsgModel;
import com.melmelin.fute.modle.UpdateVersionModel;
import com.melmelin.fute.network.MyCallBack;
import com.melmelin.fute.network.NetworkManager;
import com.melmelin.fute.network.NetworkService;
import com.melmelin.fute.utils.AndroidMobile;
import com.melmelin.fute.utils.Config;
import com.melmelin.fute.utils.DownloadUtil;
import com.melmelin.fute.utils.PreferenceUtils;
import com.melmelin.fute.utils.UrlUtil;
import com.melmelin.fute.utils.WPProgressHUD;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Function:我的信息
 */
public class MyFragment extends BaseWithTakePhotoFragment {
    TextView txtBanben;
    TextView tvLoginout;
    ImageView ivHead;
    TextView etName, etShop;
    EditText etDrivingAge, etGoodNess;
    /**
     * Holds the paths from the last photo pick; it is passed to choicePhoto on each avatar tap and
     * replaced as a whole in onTakeSuccess.
     */
    List<String> paths = new ArrayList<>();
    /**
     * Cached root view, inflated once and reused by later onCreateView calls.
     */
    View view;
    private ImageView newmsgimg;
    /**
     * Created anew by each downFile call and updated from the download progress callback.
     */
    ProgressDialog progressDialog;
    /**
     * Set only after the downloaded APK passes isSignedLikeThisApp; installApk reads it, including
     * when installation resumes from onActivityResult.
     */
    private File appfile;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //优化布局使用缓存的rootView
        if (view != null) {
            // A reused view can still be attached to its previous container, and a View may have
            // only one parent, so returning it without detaching makes the framework throw
            // IllegalStateException when it adds the view again.
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        } else {
            view = inflater.inflate(R.layout.fragment_my, container, false);

        }
        // Both run on every onCreateView, even for a reused view, so the fields, the version label
        // and the new-message dot are refreshed each time the view is created.
        initUI();
        setData();
        return view;
    }

    @Override
    protected void initUI() {
        txtBanben = view.findViewById(R.id.fragment_my_banben);
        tvLoginout = (TextView) view.findViewById(R.id.text_login_out);
        newmsgimg = view.findViewById(R.id.fragment_my_newmsg);
        ivHead = view.findViewById(R.id.guwen_head);
        etName = view.findViewById(R.id.et_name);
        etDrivingAge = view.findViewById(R.id.et_driving_age);
        etShop = view.findViewById(R.id.et_shop);
        view.findViewById(R.id.ll_update_version).setOnClickListener(this);
        view.findViewById(R.id.fragment_my_news_).setOnClickListener(this);
        etGoodNess = view.findViewById(R.id.et_goodness);
        // Each change writes the whole field text to the "drivingAge" preference, which setData
        // reads back to restore the field.
        etDrivingAge.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                PreferenceUtils.setPrefString(getActivity(), "drivingAge", editable.toString());
            }
        });
        etGoodNess.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                PreferenceUtils.setPrefString(getActivity(), "goodNess", editable.toString());
            }
        });

        // Both clicks go to this fragment's onClick, which dispatches by view id.
        ivHead.setOnClickListener(this);
        tvLoginout.setOnClickListener(this);
    }

    @Override
    public void onTakeSuccess(List<String> paths){
        // Only the first path is used: it is shown as the avatar and saved under "headerPath", so
        // setData can restore it and logout can clear it.
        this.paths = paths;
        if (this.paths != null && this.paths.size() > 0) {
            Glide.with(this).load(new File(this.paths.get(0))).into(ivHead);
            PreferenceUtils.setPrefString(getActivity(), "headerPath", this.paths.get(0));
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setData() {
        // The label shows versionName from the package manager; on NameNotFoundException the error
        // is only logged and the label keeps its layout text.
        try {
            PackageInfo packageInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
            String version = packageInfo.versionName;
            txtBanben.setText(version);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String name = PreferenceUtils.getPrefString(getActivity(), "Adname", "");
        String drivingAge = PreferenceUtils.getPrefString(getActivity(), "drivingAge", "");
        String goodNess = PreferenceUtils.getPrefString(getActivity(), "goodNess", "");
        String header = PreferenceUtils.getPrefString(getActivity(), "headerPath", "");
        String shop = PreferenceUtils.getPrefString(getActivity(), "ShopName", "");
        // An empty preference leaves the layout's default text in place instead of blanking the
        // field.
        if(!TextUtils.isEmpty(name)){
            etName.setText(name);
        }
        if(!TextUtils.isEmpty(shop)){
            etShop.setText(shop);
        }if(!TextUtils.isEmpty(drivingAge)){
            etDrivingAge.setText(drivingAge);
        }if(!TextUtils.isEmpty(goodNess)){
            etGoodNess.setText(goodNess);
        }if(!TextUtils.isEmpty(header)){
            Glide.with(this).load(header).into(ivHead);
        }
        // New-message query: e == 0 is treated as success, and isnew == 1 shows the dot while any
        // other value hides it; on any other e, the server message is shown as a toast.
        NetworkService networkService = NetworkManager.builder().create(NetworkService.class);
        Call<NewMsgModel> msgModelCall = networkService.getMainnewmas(UrlUtil.getTechConfigureParams());
        msgModelCall.enqueue(new MyCallBack<NewMsgModel>() {
            @Override
            public void onSuccess(Call<NewMsgModel> call, NewMsgModel model, retrofit2.Response<NewMsgModel> response) {
                if (model.getE() == 0) {
                    if (model.getDatas().getIsnew() == 1) {
                        newmsgimg.setVisibility(View.VISIBLE);
                    } else {
                        newmsgimg.setVisibility(View.GONE);
                    }
                } else if (getContext() != null) {
                    Toast.makeText(getContext(), model.getMsg(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<NewMsgModel> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
        // Silent check: with showTips false, the "already latest" toast is suppressed, but the
        // ignored-version toast, the server-error toast and the loading dialog still appear.
        updateVersion(false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            NetworkService networkService = NetworkManager.builder().create(NetworkService.class);
            Call<NewMsgModel> msgModelCall = networkService.getMainnewmas(UrlUtil.getTechConfigureParams());
            msgModelCall.enqueue(new MyCallBack<NewMsgModel>() {
                @Override
                public void onSuccess(Call<NewMsgModel> call, NewMsgModel model, retrofit2.Response<NewMsgModel> response) {
                    if (model.getE() == 0) {
                        if (model.getDatas().getIsnew() == 1) {
                            newmsgimg.setVisibility(View.VISIBLE);
                        } else {
                            newmsgimg.setVisibility(View.GONE);
                        }
                    } else if (getContext() != null) {
                        Toast.makeText(getContext(), model.getMsg(), Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onFailure(Call<NewMsgModel> call, Throwable t) {
                    super.onFailure(call, t);
                }
            });
        }
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            //退出登录
            case R.id.text_login_out:
                // On confirm, it clears the login flag, token, agreement flag and avatar path; the
                // name, shop, driving age and strengths preferences are kept. It then opens the
                // login screen and finishes the host activity, so Back does not return here.
                new RemindDialog(getActivity(), "是否退出登录", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PreferenceUtils.setPrefBoolean(getActivity(), "IsLogin", false);
                        PreferenceUtils.setPrefString(getActivity(), "Token", "");
                        PreferenceUtils.setPrefBoolean(getActivity(), "IsAgree", false);
                        PreferenceUtils.setPrefString(getActivity(), "headerPath", "");
                        startActivity(LoginActivity.class);
                        getActivity().finish();
                    }
                }).show();
                break;
            //头像
            case R.id.guwen_head:
                choicePhoto(1, paths);
                break;
            //版本更新
            case R.id.ll_update_version:
                // showTips is true here, so a manual check also reports when the app is already up
                // to date.
                updateVersion(true);
                break;
            // Clears the activity's new-message state and the static MainActivity.NewMsg flag, and
            // hides the dot before opening the news list.
            case R.id.fragment_my_news_:
                ((MainActivity) getActivity()).setNewMsg();
                MainActivity.NewMsg = false;
                newmsgimg.setVisibility(View.GONE);
                getContext().startActivity(new Intent(getContext(), NewsListActivity.class));
        }
    }

    @Override
    public void onTakeFail(String message){

    }

    @Override
    public void onTakeCancel(){

    }

    /**
     * MD5 is applied three times: MD5 of the key is joined with the secret and hashed, and that
     * result is joined with the timestamp and hashed again. The server can therefore check a token
     * that depends on the current second.
     */
    private static String getTokencodeLogin(String timestamp) {
        return AndroidMobile.getMD5(AndroidMobile.getMD5(AndroidMobile.getMD5("YOUR_APP_KEY") + "YOUR_APP_SECRET") + timestamp);
    }

    private void updateVersion(boolean showTips) {
        // The loading dialog is closed through WPProgressHUD.disMissDialog in the response,
        // failure and NameNotFoundException paths.
        final Dialog dialog = WPProgressHUD.showDialog(getActivity(), "正在获取...", false);
        dialog.show();
        HashMap<String, String> map = new HashMap<>();
        // Seconds since the epoch as a string; for example, 12345678 ms becomes "12345".
        String timeString = "" + System.currentTimeMillis() / 1000;
        PackageManager manager = getActivity().getPackageManager();
        if (manager != null) {
            try {
                PackageInfo info = manager.getPackageInfo(getActivity().getPackageName(), 0);
                // Config.UPDATE_VERSIONCODE is the highest version not to prompt for; it is raised
                // to at least the installed versionCode. Example: installed 5 and ignored 7
                // stored; a server version of 7 gives the "ignored" toast, while 8 opens the
                // dialog.
                if (Config.UPDATE_VERSIONCODE < info.versionCode) {
                    Config.UPDATE_VERSIONCODE = info.versionCode;
                }
                map.put("tokencode", MyFragment.getTokencodeLogin(timeString));
                NetworkManager.builder().create(NetworkService.class).updateVersion(map).enqueue(new retrofit2.Callback<UpdateVersionModel>() {
                    @Override
                    public void onResponse(Call<UpdateVersionModel> call, Response<UpdateVersionModel> response) {
                        WPProgressHUD.disMissDialog();
                        if (response.isSuccessful() && response.body() != null) {
                            if (response.body().e == 0) {
                                List<UpdateVersionModel.ItemBean> items = response.body().items;
                                if (items != null && items.size() > 0) {
                                    // Every item is checked, so url and versionCode end up coming
                                    // from the last "Android" item that reaches them; items of
                                    // other types and null items are skipped.
                                    for (int i = 0; i < items.size(); i++) {
                                        UpdateVersionModel.ItemBean data = items.get(i);
                                        if (data != null) {
                                            if (TextUtils.equals(data.versiontype, "Android")) {
                                                // Recorded before the comparison so the dialog's
                                                // ignore button can store this version.
                                                versionCode = data.versioncode;
                                                if (data.versioncode > info.versionCode) {
                                                    if (Config.UPDATE_VERSIONCODE >= data.versioncode) {
                                                        showToast("您已忽略更新当前版本");
                                                    } else {
                                                        Message msg = new Message();
                                                        // Only the exact string "1" makes the update forced
                                                        // (what 101); any other value, including null, gives
                                                        // the optional dialog (what 100).
                                                        if (TextUtils.equals(data.isforce, "1")) {
                                                            msg.what = 101;
                                                        } else {
                                                            msg.what = 100;
                                                        }
                                                        Bundle bundle = new Bundle();
                                                        // The version is appended after two spaces only when
                                                        // it is not empty; for example, title "New" and
                                                        // version "2.1" give "New  2.1".
                                                        bundle.putString("title", data.title + (TextUtils.isEmpty(data.version) ? "" : "  " + data.version));
                                                        bundle.putString("content", data.content);
                                                        msg.setData(bundle);
                                                        // url must be set before sending, because the
                                                        // dialog's update button reads this field when it is
                                                        // clicked.
                                                        url = data.updatelink;
                                                        // The dialog itself is built later in handleMessage,
                                                        // from the Message's what code and Bundle, rather
                                                        // than inside this callback.
                                                        handler.sendMessage(msg);
                                                    }
                                                } else {
                                                    if (showTips) {
                                                        showToast("当前已是最新版本");
                                                    }
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    if (showTips) {
                                        showToast("当前已是最新版本");
                                    }
                                }
                            } else if (getContext() != null) {
                                // Server errors are shown whether or not showTips is set.
                                showToast(response.body().msg);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<UpdateVersionModel> call, Throwable t) {
                        // A network failure only closes the loading dialog; no message is shown.
                        WPProgressHUD.disMissDialog();
                    }
                });
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                WPProgressHUD.disMissDialog();
            }
        }
    }

    private String url = "";
    private long versionCode = 0;

    /**
     * Code 100 shows a dialog with ignore and update buttons; code 101 shows a single update
     * button with Back blocked; any other code is ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg != null) {
                // Fallback title, used only if a message arrives without a Bundle; messages from
                // updateVersion always carry one.
                String title = "发现新版本 " + "";
                String content = "";
                Bundle bundle = msg.getData();
                if (bundle != null) {
                    title = bundle.getString("title");
                    content = bundle.getString("content");
                }
                if (msg.what == 100) {//非强制
                    Dialog dialog = new RemindDialog(getActivity(), title, content,
                            "忽略更新", "立即更新", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Storing this versionCode makes later checks for the same version
                            // show the "ignored" toast instead of this dialog.
                            Config.UPDATE_VERSIONCODE = versionCode;
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            downFile(url);
                        }
                    });
                    dialog.setCanceledOnTouchOutside(false);
                    // Not cancelable, so the dialog closes only through one of its buttons.
                    dialog.setCancelable(false);
                    dialog.show();
                } else if (msg.what == 101) {//强制
                    Dialog dialog = new RemindDialog(getActivity(), title, content,
                            "立即更新", true, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            downFile(url);
                        }
                    });
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setCancelable(false);
                    dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                            // Returning true for the Back key consumes it, so the forced dialog
                            // cannot be dismissed with Back; other keys pass through.
                            return keyCode == KeyEvent.KEYCODE_BACK;
                        }
                    });
                    dialog.show();
                }
            }
        }
    };

    /**
     * 下载文件
     */
    public void downFile(String url) {
        // Horizontal bar from 0 to 100, which matches the percentage the download callback
        // reports. The file is saved as "ford.apk" in the app's external files directory.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setTitle("正在下载");
        progressDialog.setMessage("请稍后...");
        progressDialog.setProgress(0);
        progressDialog.setMax(100);
        progressDialog.show();
        progressDialog.setCancelable(false);
        DownloadUtil.get().download(url, getActivity().getExternalFilesDir(null).getPath(), "ford.apk", new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess(File file) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                // A file whose package name or signatures differ from the installed app is
                // deleted, and no install is attempted.
                if (!isSignedLikeThisApp(file)) {
                    file.delete();
                    return;
                }
                // appfile must be set before installApkO, because installApk, whether called
                // directly or later from onActivityResult, reads it.
                appfile = file;
                installApkO();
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
     * Returns true only if the archive's package name equals this app's package name and its
     * signature array equals the installed app's. Arrays.equals compares the signatures one by one
     * and in order. It returns false for a null context or file, an archive that cannot be parsed,
     * missing signatures, or NameNotFoundException.
     */
    private boolean isSignedLikeThisApp(File file) {
        if (getContext() == null || file == null) {
            return false;
        }
        PackageManager pm = getContext().getPackageManager();
        String ownName = getContext().getPackageName();
        try {
            PackageInfo archive = pm.getPackageArchiveInfo(file.getPath(), PackageManager.GET_SIGNATURES);
            PackageInfo own = pm.getPackageInfo(ownName, PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || own.signatures == null) {
                return false;
            }
            return ownName.equals(archive.packageName) && Arrays.equals(archive.signatures, own.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private void installApkO() {
        // From Android O, installing needs the unknown-sources permission: with it, installApk
        // runs at once; without it, the settings page opens under request code 10086 and
        // onActivityResult resumes. Below O, installApk runs directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //先判断是否有安装未知来源应用的权限
            boolean installAllowed = getContext().getPackageManager().canRequestPackageInstalls();
            if (installAllowed) {
                //有权限，开始安装应用程序
                installApk();
            } else {
                //没有权限，申请权限
                Uri packageURI = Uri.parse("package:" + FuteApplication.getInstance().getApplicationInfo().packageName);
                Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
                startActivityForResult(intent, 10086);
                showToast("请打开安装权限");
            }
        } else {
            installApk();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request 10086 from installApkO leads to installation; the permission is checked
        // again because the user can come back from settings without granting it, in which case
        // nothing happens. resultCode is not used.
        super.onActivityResult(requestCode, resultCode, data);
        //从设置页返回，已获得安装权限则开始安装
        if (requestCode == 10086 && getContext().getPackageManager().canRequestPackageInstalls()) {
            installApk();
        }
    }

    /**
     * 安装apk
     */
    private void installApk() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(getContext(), FuteApplication.getInstance().getApplicationInfo().packageName+ ".fileprovider", appfile);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            uri = Uri.fromFile(appfile);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
        }
        // appfile must already be set by the download callback when this runs.
        getContext().startActivity(intent);
    }
}
