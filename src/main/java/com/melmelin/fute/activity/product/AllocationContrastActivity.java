/*
 * Lists one car's models in expanded groups, lets the user tick models, and on the compare button
 * opens the configure screen with the ticked models' ids and the path of a JSON file. The model
 * list arrives through getCarImage, and setData puts it into a fresh adapter. The tick flags live
 * on the child items of mData. A click runs getSelectorData, then getJsonUrl to get the file's
 * link and name, then downloadJson, which either reuses a cached copy or fetches the file on an
 * OkHttp thread. Results reach the main thread as handler messages, and the shared comma list
 * infoIds is emptied on a rejected selection and on the handler's codes 1 and 2.
 */
package com.melmelin.fute.activity.product;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.melmelin.fute.R;
import com.melmelin.fute.adapter.AllocationContrastAdapter;
import com.melmelin.fute.base.BaseActionBarActivity;
import com.melmelin.fute.modle.BaseModel;
import com.melmelin.fute.modle.CarSaleSubModel;
import com.melmelin.fute.network.MyCallBack;
import com.melmelin.fute.network.NetworkManager;
import com.melmelin.fute.network.NetworkService;
import com.melmelin.fute.utils.PreferenceUtils;
import com.melmelin.fute.utils.UrlUtil;
import com.melmelin.fute.utils.WPProgressHUD;
import com.melmelin.fute.utils.WriteFileUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 车型对比
 */
public class AllocationContrastActivity extends BaseActionBarActivity {
    @BindView(R.id.expandable_listview)
    ExpandableListView expandableListView;
    /**
     * init reads these three values from the starting intent; carId and infoId go into the model
     * request, and carId also names the cache folder.
     */
    private String carId = "", infoId = "", version = "";
    private AllocationContrastAdapter mAdapter;
    /**
     * Group list whose child items carry the checked flags; a successful model request replaces
     * this list object rather than adding to it.
     */
    private List<CarSaleSubModel.ItemsBean> mData = new ArrayList<>();
    private Gson gson = new Gson();
    /**
     * Goes into the file request and is the last folder level, so each pair of carId and showType
     * gets its own cache directory, e.g. json/<carId>/5.
     */
    private String showType = "5";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_allocation_contrast);
        setMiddleName("车型对比", true);
        loadData();
    }

    @Override
    public void init() {
        if (getIntent() != null) {
            carId = getIntent().getStringExtra("carId");
            infoId = getIntent().getStringExtra("infoId");
            version = getIntent().getStringExtra("version");
        }
    }

    @Override
    public void loadData() {
        // Binds an empty adapter so the list has one before the server answers; getCarImage calls
        // setData again once the data has loaded.
        setData();
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Consuming group clicks means that groups expanded by setData can never be
                // collapsed.
                return true;
            }
        });
        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Toggles the flag in place on the shared item; getSelectorData later reads these
                // flags, and notifyDataSetChanged redraws the check marks.
                mData.get(groupPosition).getChilds().get(childPosition).setChecked(!mData.get(groupPosition).getChilds().get(childPosition).isChecked());
                mAdapter.notifyDataSetChanged();
                return true;
            }
        });
        getCarImage(carId, version, infoId);
    }

    @Override
    public void setData() {
        // A new adapter is built on every call because getCarImage swaps in a new list object,
        // which the old adapter would not see.
        mAdapter = new AllocationContrastAdapter(this, mData);
        expandableListView.setAdapter(mAdapter);
        if (mData != null) {
            // Expands every group so all models show at once; on the first call mData is empty and
            // nothing expands.
            for (int i = 0; i < mData.size(); i++) {
                expandableListView.expandGroup(i);
            }
        }
    }

    @butterknife.OnClick(R.id.btn_contrast)
    void click() {
        getSelectorData();
    }

    /**
     * Comma list built by getSelectorData and read by the handler when it opens the configure
     * screen; it must be empty before a click, because a non-empty value gets appended to.
     */
    String infoIds = "";

    private void getSelectorData() {
        List<String> ids = new ArrayList<>();
        if (mData != null && mData.size() > 0) {
            int count = 0;
            for (int i = 0; i < mData.size(); i++) {
                if (mData.get(i).getChilds() != null) {
                    for (int j = 0; j < mData.get(i).getChilds().size(); j++) {
                        // Null children are skipped; e.g. ticked items with infoid "12" and "15"
                        // give "12,15" and a count of 2.
                        if (mData.get(i).getChilds().get(j) != null && mData.get(i).getChilds().get(j).isChecked()) {
                            count++;
                            if (TextUtils.isEmpty(infoIds)) {
                                infoIds = mData.get(i).getChilds().get(j).getInfoid();
                            } else {
                                infoIds = infoIds + "," + mData.get(i).getChilds().get(j).getInfoid();
                            }
                        }
                    }
                }
            }
            // A single tick, count 1, is rejected here, and the partial list is cleared so the
            // next click starts over.
            if (count < 2) {
                showToast("至少选择两款车型对比");
                infoIds = "";
                return;
            }
            getJsonUrl();
        } else {
            // Reached when no models have loaded, whatever is ticked.
            showToast("没有选择对比车型");
            infoIds = "";
        }
    }

    private void getCarImage(String carId, String version, String infoId) {
        // The shop id comes from preferences and defaults to an empty string.
        NetworkManager.builder().create(NetworkService.class)
                .getCarSubInfo(UrlUtil.getCarSubInfoParams(PreferenceUtils.getPrefString(this, "ShopId", ""), carId, infoId))
                .enqueue(new MyCallBack<CarSaleSubModel>() {
                    @Override
                    public void onSuccess(Call<CarSaleSubModel> call, CarSaleSubModel response, retrofit2.Response<CarSaleSubModel> rawResponse) {
                        if (response != null) {
                            // An e of 0 means success; any other value shows the server message
                            // and keeps the current list.
                            if (response.getE() == 0) {
                                mData = response.getItems();
                                setData();
                            } else {
                                showToast(response.getMsg());
                            }
                        }
                    }
                });
    }

    private void getJsonUrl() {
        // The dialog stays open until the handler receives code 1 or 2.
        WPProgressHUD.showDialog(this, "正在加载...", false).show();
        NetworkManager.builder().create(NetworkService.class)
                .getCarChildsFile(UrlUtil.getCarChildsFile(carId, showType, PreferenceUtils.getPrefString(this, "ShopId", "")))
                .enqueue(new MyCallBack<BaseModel>() {
                    @Override
                    public void onSuccess(Call<BaseModel> call, BaseModel response, retrofit2.Response<BaseModel> rawResponse) {
                        if (response != null) {
                            // Both values are needed: the link to fetch from and the name to cache
                            // the file under.
                            if (!TextUtils.isEmpty(response.getLink()) && !TextUtils.isEmpty(response.getName())) {
                                downloadJson(response.getLink(), response.getName());
                            } else {
                                dismissDialog();
                            }
                        } else {
                            dismissDialog();
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseModel> call, Throwable t) {
                        super.onFailure(call, t);
                        dismissDialog();
                    }
                });
    }

    private File createFolder(String carId) {
        // e.g. <external files dir>/json/<carId>/5, built per call from carId and showType.
        String path = this.getExternalFilesDir(null) + File.separator
                + "json" + File.separator + carId + File.separator + showType;
        File file = new File(path);
        if (!file.exists()) {
            // mkdirs also creates any missing parent folders.
            file.mkdirs();
        }
        return file;
    }

    /**
     * Keeps only the file named name, so the configure screen is handed no older one.
     */
    private void deleteJsonFile(String name, File folder) {
        File[] files = folder.listFiles();
        if (files != null && files.length > 0) {
            for (int j = 0; j < files.length; j++) {
                if (!TextUtils.equals(files[j].getName(), name)) {
                    files[j].delete();
                }
            }
        }
    }

    private void downloadJson(String url, final String name) {
        //在本地创建文件
        File folder = createFolder(carId);
        // The name comes from the server; one that resolves outside the folder, such as a name
        // with "..", ends the attempt before anything is deleted or written.
        if (!isInsideFolder(folder, new File(folder + File.separator + name))) {
            dismissDialog();
            return;
        }
        //删除多余的版本号
        deleteJsonFile(name, folder);
        //列出文件夹中所有不需要更新的文件
        File[] files = folder.listFiles();
        if (files != null && files.length > 0) {
            for (int i = 0; i < files.length; i++) {
                // A file with this name that is left after the cleanup counts as current and is
                // used without downloading.
                if (TextUtils.equals(files[i].getName(), name)) {
                    Message message = new Message();
                    message.what = 1;
                    message.obj = folder;
                    handler.sendMessage(message);
                    return;
                }
            }
        }
        File file = new File(folder + File.separator + name);
        // The task only enqueues the request; OkHttp runs it and calls back on its own thread, so
        // doInBackground returns at once.
        new AsyncTask<Void, Long, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                //开始下载
                OkHttpClient mOkHttpClient = new OkHttpClient();
                final Request request = new Request.Builder()
                        .get()
                        .url(url)
                        .build();
                okhttp3.Call call = mOkHttpClient.newCall(request);
                call.enqueue(new okhttp3.Callback() {
                    @Override
                    public void onFailure(okhttp3.Call call, IOException e) {
                        // Callbacks run off the main thread, so the toast and the dialog close are
                        // passed to the handler instead of being done here.
                        sendToastMsg("读取信息失败..，请重新点击");
                        dismissDialog();
                    }

                    @Override
                    public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
                        if (response.isSuccessful()) {
                            if (response.body() != null) {
                                // A failed write ends this attempt as a failed download does.
                                if (!WriteFileUtils.getInstance().writeResponseBodyToDisk(response.body(), file)) {
                                    //写入失败，删去写了一半的文件
                                    file.delete();
                                    // Deleting the partly written file keeps it from being taken
                                    // as a cached copy on the next click.
                                    sendToastMsg("读取信息失败..，请重新点击");
                                    dismissDialog();
                                } else {
                                    //开始读取
                                    Message message = new Message();
                                    // Code 1 tells the handler the file is ready in this folder.
                                    message.what = 1;
                                    message.obj = folder;
                                    handler.sendMessage(message);
                                }
                            }
                        } else {
                            // A status outside the success range is handled like a network
                            // failure.
                            sendToastMsg("读取信息失败..，请重新点击");
                            dismissDialog();
                        }
                    }
                });
                return null;
            }
        }.execute();
    }

    private boolean isInsideFolder(File folder, File file) {
        try {
            // The trailing separator stops a sibling from matching: with base ".../5/", the path
            // ".../50/x" does not start with it.
            String base = folder.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            // If a canonical path cannot be resolved, the file counts as outside the folder.
            return false;
        }
    }

    private void dismissDialog() {
        Message message = new Message();
        // Code 2 closes the dialog and clears infoIds, both on the main thread.
        message.what = 2;
        handler.sendMessage(message);
    }

    /**
     * Message codes: 0 shows msg.obj as a centred toast, 1 opens the configure screen with the
     * folder in msg.obj, and 2 closes the progress dialog after a failed attempt.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg != null) {
                // Code 1 opens the configure screen with the first file listed in the folder;
                // after deleteJsonFile that is normally the named JSON file.
                if (msg.what == 1) {
                    WPProgressHUD.disMissDialog();
                    // With no models loaded nothing opens, but infoIds is still cleared.
                    if (mData != null && mData.size() > 0) {
                        File folder = (File) msg.obj;
                        if (folder != null) {
                            File[] files = folder.listFiles();
                            if (files != null && files.length > 0) {
                                String path = files[0].getPath();
                                startActivity(new Intent(AllocationContrastActivity.this, AllocationContrastConfigureActivity.class)
                                        .putExtra("carId", carId)
                                        .putExtra("infoId", infoIds)
                                        .putExtra("data", path));
                            }
                        }
                        // Cleared after the start request so that the next compare click builds a
                        // fresh list.
                        infoIds = "";
                    } else {
                        infoIds = "";
                    }
                } else if (msg.what == 0) {
                    // Sent by sendToastMsg, which already drops blank text.
                    String text = (String) msg.obj;
                    if (!TextUtils.isEmpty(text)) {
                        Toast toast = Toast.makeText(AllocationContrastActivity.this, text, Toast.LENGTH_SHORT);
                        // Centres the toast instead of using the default bottom position.
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                } else if (msg.what == 2) {
                    WPProgressHUD.disMissDialog();
                    // The attempt failed, so the next click builds the list afresh.
                    infoIds = "";
                }
            }
        }
    };

    private void sendToastMsg(String strMsg) {
        // Blank messages are dropped here, so code 0 only ever carries text.
        if (!TextUtils.isEmpty(strMsg)) {
            Message message = new Message();
            message.what = 0;
            message.obj = strMsg;
            handler.sendMessage(message);
        }
    }

    /**
     * The compare button reaches click() through the view binding, so there is nothing to handle
     * here.
     */
    @Override
    public void onClick(View v) {

    }
}
