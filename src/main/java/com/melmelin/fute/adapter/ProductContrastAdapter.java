/*
 * Shows a two-level expandable list of car configuration pairs and, when a row is tapped, fetches
 * a JSON file and opens it in ProductContentActivity. A tapped child stores its ids, title and
 * positions in fields, then asks the server for a file link and name. The file is downloaded into
 * a per-car folder, or reused if a file with that name is already there. A Handler bound to the
 * looper of the thread that builds the adapter receives the outcome: message 1 closes the progress
 * dialog and starts the activity with the stored fields, 0 shows a toast and 2 only closes the
 * dialog. Those fields are the only link between a tap and its result, so a second tap before the
 * first finishes overwrites them.
 */
package com.melmelin.fute.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.melmelin.fute.R;
import com.melmelin.fute.activity.product.ProductContentActivity;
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
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Call;
import retrofit2.Response;

public class ProductContrastAdapter extends BaseExpandableListAdapter {


    private LayoutInflater inflater;
    private List<CarSaleSubModel.ItemsBean> list;
    private Context context;
    /**
     * Names the request and the download folder, and is passed on to the activity.
     */
    private String carId = "";
    /**
     * Not used here except as an extra for the started activity.
     */
    private String version = "";

    public ProductContrastAdapter(Context mContext, List<CarSaleSubModel.ItemsBean> mList, String carId, String version) {
        context = mContext;
        list = mList;
        this.carId = carId;
        this.version = version;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getGroupCount() {
        // A null list yields zero groups instead of throwing.
        return list == null ? 0 : list.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null group or a null child list counts as zero children, so the list never asks
        // getChild for them.
        return (list.get(groupPosition) != null && list.get(groupPosition).getChilds() != null) ? list.get(groupPosition).getChilds().size() : 0;
    }

    @Override
    public CarSaleSubModel.ItemsBean getGroup(int groupPosition) {
        return list.get(groupPosition);
    }

    @Override
    public CarSaleSubModel.ChildBean getChild(int groupPosition, int childPosition) {
        // Relies on getChildrenCount having reported more than childPosition children, which means
        // the child list is non-null here.
        return list.get(groupPosition).getChilds().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are positions, and hasStableIds returns false, so the list does not match rows
        // across data changes by id.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Inflates a new row on every call and ignores convertView, so no text from a recycled row
        // can remain.
        convertView = inflater.inflate(R.layout.item_allocation_contrast_group, parent, false);
        TextView tvTitle = convertView.findViewById(R.id.tv_name);
        String title = list.get(groupPosition).getTitle();
        // A title like "Sedan,2.0T" is shown as "Sedan--2.0T". "Sedan," splits to a single element
        // because trailing empty parts are dropped, so the text is left as the layout default.
        if (!TextUtils.isEmpty(title) && (title.contains(","))) {
            String[] data = title.split(",");
            if (data != null && data.length >= 2 && !TextUtils.isEmpty(data[0]) && !TextUtils.isEmpty(data[1])) {
                tvTitle.setText(data[0] + "--" + data[1]);
            }
        }
        tvTitle.setTextColor(context.getResources().getColor(R.color.white));
        convertView.setBackgroundColor(context.getResources().getColor(R.color.normal_bule));
        return convertView;
    }

    /**
     * These four fields hold the last tapped child until the handler reads them after the
     * download.
     */
    private String mInfoids = "";
    private String mChildTitle = "";
    private int mGroupPosition = 0;
    private int mChildPosition = 0;


    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        convertView = inflater.inflate(R.layout.item_product_contrast, parent, false);
        TextView tvMain = convertView.findViewById(R.id.tv_main);
        TextView tvSecond = convertView.findViewById(R.id.tv_order);
        TextView tvLast = convertView.findViewById(R.id.view_line);
        String Infos = "";
        String title = "";
        // Only a child with at least two sub-entries gets text and a click payload; otherwise
        // Infos stays empty and a tap shows a toast.
        if (list.get(groupPosition).getChilds().get(childPosition).getChilds() != null && list.get(groupPosition).getChilds().get(childPosition).getChilds().size() >= 2) {
            // Joins the first two info ids as "id0,id1"; this becomes the infoId extra.
            Infos = list.get(groupPosition).getChilds().get(childPosition).getChilds().get(0).getInfoid() + "," + list.get(groupPosition).getChilds().get(childPosition).getChilds().get(1).getInfoid();
            title = list.get(groupPosition).getChilds().get(childPosition).getChilds().get(0).getTitle() + "," + list.get(groupPosition).getChilds().get(childPosition).getChilds().get(1).getTitle();
            tvMain.setText(list.get(groupPosition).getChilds().get(childPosition).getChilds().get(0).getTitle());
            tvSecond.setText(list.get(groupPosition).getChilds().get(childPosition).getChilds().get(1).getTitle());
        }

        // Draws the divider under every child except the last one in its group.
        if (childPosition != list.get(groupPosition).getChilds().size() - 1) {
            tvLast.setVisibility(View.VISIBLE);
        } else {
            tvLast.setVisibility(View.GONE);
        }
        // Effectively final copies are needed for capture by the anonymous listener.
        String finalInfos = Infos;
        String finalTitle = title;
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(finalInfos)) {
                    mInfoids = finalInfos;
                    mChildTitle = finalTitle;
                    mGroupPosition = groupPosition;
                    mChildPosition = childPosition;
                    getJsonUrl();
                } else {
                    Toast toast = Toast.makeText(context, "暂无车型数据可以查看", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }

            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    private void getJsonUrl() {
        // The dialog stays open until the handler receives message 1 or 2.
        WPProgressHUD.showDialog(context, "正在加载...", false).show();
        // The "15" here matches the last segment of the folder path in createFolder; the shop id
        // defaults to an empty string when it is not stored.
        NetworkManager.builder().create(NetworkService.class).getCarChildsFile(UrlUtil.getCarChildsFile(carId, "15", PreferenceUtils.getPrefString(context, "ShopId", ""))).enqueue(new MyCallBack<BaseModel>() {
            @Override
            public void onSuccess(Call<BaseModel> call, BaseModel body, Response<BaseModel> responseHttp) {
                if (body != null) {
                    // Both link and name are required, because name becomes the file name on disk.
                    if (!TextUtils.isEmpty(body.getLink()) && !TextUtils.isEmpty(body.getName())) {
                        downloadJson(body.getLink(), body.getName());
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
        // Builds the path <external files dir>/json/<carId>/15, giving each car its own folder.
        String folderPath = context.getExternalFilesDir(null) + File.separator + "json" + File.separator + carId + File.separator + 15;
        File folder = new File(folderPath);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        return folder;
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg != null) {
                if (msg.what == 1) {
                    WPProgressHUD.disMissDialog();
                    // The message carries the folder rather than the file. downloadJson removes
                    // other files first, so the first entry is expected to be the requested one.
                    File folderFile = (File) msg.obj;
                    if (folderFile != null) {
                        File[] files = folderFile.listFiles();
                        if (files != null && files.length > 0) {
                            String path = files[0].getPath();
                            // The group title and the child content are read through the stored
                            // positions, so the list must not have changed since the tap.
                            context.startActivity(new Intent(context, ProductContentActivity.class)
                                    .putExtra("carId", carId)
                                    .putExtra("infoId", mInfoids)
                                    .putExtra("version", version)
                                    .putExtra("title", list.get(mGroupPosition).getTitle())
                                    .putExtra("childTitle", mChildTitle)
                                    .putExtra("data", path)
                                    .putExtra("content", list.get(mGroupPosition).getChilds().get(mChildPosition).getContent()));
                        }
                    }
                    // Clears the stored ids once they have been sent.
                    mInfoids = "";
                } else if (msg.what == 0) {
                    // Message 0 carries only toast text and leaves the dialog as it is.
                    String result = (String) msg.obj;
                    if (!TextUtils.isEmpty(result)) {
                        Toast toast = Toast.makeText(context, result, Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                } else if (msg.what == 2) {
                    WPProgressHUD.disMissDialog();
                }
            }
        }
    };

    /**
     * Posts through the handler because OkHttp callbacks run off the thread that owns it; empty
     * text sends nothing.
     */
    private void sendToastMsg(String result) {
        if (!TextUtils.isEmpty(result)) {
            Message msg = new Message();
            msg.what = 0;
            msg.obj = result;
            handler.sendMessage(msg);
        }
    }

    private void dismissDialog() {
        Message msg = new Message();
        msg.what = 2;
        handler.sendMessage(msg);
    }

    private void downloadJson(String link, String name) {
        // Clearing the other files before the scan lets a file with the same name act as a cache
        // and skip the download.
        File folderFile = createFolder(carId);
        deleteJsonFile(name, folderFile);
        File[] files = folderFile.listFiles();
        // A cached file sends message 1 at once, so no network request is made.
        if (files != null && files.length > 0) {
            for (int i = 0; i < files.length; i++) {
                if (TextUtils.equals(files[i].getName(), name)) {
                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = folderFile;
                    handler.sendMessage(msg);
                    return;
                }
            }
        }
        // The name comes from the server. A name like "../a.json" resolves outside the folder, so
        // isInsideFolder rejects it and only the dialog is closed.
        String filePath = folderFile + File.separator + name;
        File file = new File(filePath);
        if (!isInsideFolder(file, folderFile)) {
            dismissDialog();
            return;
        }
        // doInBackground only enqueues the request and returns; the download and write run on
        // OkHttp's own thread.
        new AsyncTask<Void, Long, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                final Request request = new Request.Builder()
                        .get()
                        .url(link)
                        .build();
                // Builds a new client for each download.
                okhttp3.Call call = new OkHttpClient().newCall(request);
                call.enqueue(new okhttp3.Callback() {
                    @Override
                    public void onFailure(okhttp3.Call call, IOException e) {
                        sendToastMsg("读取信息失败..，请重新点击");
                        dismissDialog();
                    }

                    @Override
                    public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
                        // A non-2xx status shows the failure toast and closes the dialog.
                        if (response.isSuccessful()) {
                            if (response.body() != null) {
                                boolean result = WriteFileUtils.getInstance().writeResponseBodyToDisk(response.body(),
                                        file);
                                if (!result) {
                                    // A partly written file would be opened by name on the next tap.
                                    file.delete();
                                    sendToastMsg("读取信息失败..，请重新点击");
                                    dismissDialog();
                                } else {
                                    Message msg = new Message();
                                    msg.what = 1;
                                    msg.obj = folderFile;
                                    // Success sends the folder so the handler can open the file it
                                    // now holds.
                                    handler.sendMessage(msg);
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
        }.execute();
    }

    private boolean isInsideFolder(File file, File folder) {
        try {
            // The trailing separator stops a sibling such as .../150/a.json from matching the
            // folder .../15.
            String folderPath = folder.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(folderPath);
        } catch (IOException e) {
            // A path that cannot be resolved is treated as outside the folder.
            return false;
        }
    }

    // Removes every file in the folder except the one with the given name.
    private void deleteJsonFile(String fileName, File folderFile) {
        // listFiles returns null for a missing or unreadable folder, and then nothing is deleted.
        File[] files = folderFile.listFiles();
        if (files != null && files.length > 0) {
            for (int i = 0; i < files.length; i++) {
                if (!TextUtils.equals(files[i].getName(), fileName)) {
                    files[i].delete();
                }
            }
        }
    }
}
