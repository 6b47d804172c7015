/*
 * Builds and publishes a post from a title, body text, one chosen tag, up to nine images or one
 * video, and up to four attached files. onCreate wires the views in IntView, then SetData fills
 * the lists and loads the tag choices from the server. Tapping send checks the inputs and starts a
 * chain of three network calls that must run in order. putFile uploads the media, PutFj uploads
 * the attachments, and PUBLISH sends the server's returned file lists with the text. Fields shared
 * across the screen carry state between steps: the media kind in type, the tag id in titleid, and
 * the upload results in imgarray, videoarray and annexarray.
 */
package com.melmelin.fute.activity.xiaoshou;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.melmelin.fute.Custom.DialogShow;
import com.melmelin.fute.R;
import com.melmelin.fute.adapter.AddTitleTypeAdapter;
import com.melmelin.fute.adapter.FileListAdapter;
import com.melmelin.fute.adapter.FullyGridLayoutManager;
import com.melmelin.fute.adapter.GridImageAdapter;
import com.melmelin.fute.base.FuteApplication;
import com.melmelin.fute.modle.AddjinyantypeModel;
import com.melmelin.fute.modle.BackModel;
import com.melmelin.fute.modle.FileBackModle;
import com.melmelin.fute.network.MyCallBack;
import com.melmelin.fute.network.NetworkManager;
import com.melmelin.fute.network.NetworkService;
import com.melmelin.fute.utils.PreferenceUtils;
import com.melmelin.fute.utils.UrlUtil;

import java.io.File;
import java.io.FileInputStream;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 发布文件
 */
public class AddphotsActivity extends Activity implements View.OnClickListener {
    private EditText ConntTxt, TitleTxt;
    private String connt, title;
    RecyclerView recyclerView;
    GridImageAdapter adapter;
    RecyclerView filerecyclerviwe;
    /**
     * Local paths of attached files, kept at four or fewer; the footer "add" button is shown only
     * while the list holds fewer than four.
     */
    private ArrayList<String> arrayList;
    /**
     * The next three lists hold what the server returned for each upload kind. They start empty so
     * that PUBLISH still has lists to send when a kind was skipped.
     */
    private ArrayList<String> imgarray;
    private ArrayList<String> videoarray;
    private ArrayList<String> annexarray;
    private FileListAdapter fileListAdapter;
    private View footerview;
    /**
     * Request code for the file picker; onActivityResult matches it with the literal 288, so the
     * two must stay equal.
     */
    private int FILELISTNUM = 288;
    /**
     * Replaced by a new list after each gallery result, so it has to be passed to adapter.setList
     * again each time.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private int themeId;
    private PopupWindow pop;
    /**
     * Set by the popup: true after choosing the video picker, false after the image album;
     * onAddPicClick reads it to decide whether more can be added.
     */
    private boolean Yesvideo = false;  //是否上传视频
    /**
     * Upload kind sent with the media: "1" for images, "2" for video, null while nothing was
     * picked through the popup, in which case putFile skips the media upload.
     */
    private String type = null;
    RecyclerView typerecylerview;
    /**
     * Index of the tag currently highlighted; it starts at 0, so the first tap clears item 0,
     * which was never set, and then highlights the tapped item.
     */
    private int pohnts = 0;
    /**
     * Id of the chosen tag; 0 means none chosen, and onClick refuses to publish until a tag sets
     * it.
     */
    private int titleid = 0;
    List<AddjinyantypeModel.ItemsBean> list = new ArrayList<>();
    AddTitleTypeAdapter addTitleTypeAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addphots);
        themeId = R.style.picture_default_style;
        // IntView must run first, because SetData sets adapters on the RecyclerViews that IntView
        // looks up.
        IntView();
        SetData();
    }

    /**
     * Creates the lists and adapters, hooks up the preview, remove and add handlers, and starts
     * the tag request; the tag row stays empty until that request succeeds.
     */
    private void SetData() {
        arrayList = new ArrayList<>();
        imgarray = new ArrayList<>();
        videoarray = new ArrayList<>();
        annexarray = new ArrayList<>();
        fileListAdapter = new FileListAdapter(R.layout.adapter_filelist, arrayList);
        filerecyclerviwe.setAdapter(fileListAdapter);
        findViewById(R.id.activity_addphots_fs).setOnClickListener(this);

        footerview = View.inflate(this, R.layout.adpater_filelist_footer, null);
        fileListAdapter.addFooterView(footerview);

        fileListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Any child click in a row removes that attachment.
                arrayList.remove(position);
                // A size of 3 after removing means the list was full at 4, and the footer had been
                // taken off then, so it is put back here.
                if (arrayList.size() == 3) {
                    fileListAdapter.addFooterView(footerview);
                }
                fileListAdapter.setNewData(arrayList);
                fileListAdapter.notifyDataSetChanged();
            }
        });

        adapter = new GridImageAdapter(this, onAddPicClickListener);
        adapter.setList(selectList);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(position);
                    String pictureType = media.getPictureType();
                    int mediaType = PictureMimeType.pictureToVideo(pictureType);
                    switch (mediaType) {
                        case 1:
                            // 预览图片
                            PictureSelector.create(AddphotsActivity.this).themeStyle(themeId).openExternalPreview(position, selectList);
                            break;
                        case 2:
                            // 预览视频
                            PictureSelector.create(AddphotsActivity.this).externalPictureVideo(media.getPath());
                            break;
                        case 3:
                            // 预览音频
                            PictureSelector.create(AddphotsActivity.this).externalPictureAudio(media.getPath());
                            break;
                    }
                }
            }
        });

        Button fileposit = (Button) footerview.findViewById(R.id.adpater_filelist_footer_add);
        fileposit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (arrayList.size() == 4) {
                    Toast.makeText(AddphotsActivity.this, "最多选择4个附件", Toast.LENGTH_LONG).show();
                } else {
                    // The picked path comes back in onActivityResult under request code 288.
                    startActivityForResult(new Intent(AddphotsActivity.this, FileActivity.class), FILELISTNUM);
                }
            }
        });
        // Matches the maxSelectNum(9) given to the image gallery below.
        adapter.setSelectMax(9);


        // Loads the tag choices; on a failed call or a non-zero e, no adapter is set and no tag
        // can be picked, so publishing stays blocked by titleid == 0.
        NetworkManager.builder().create(NetworkService.class).plabel(UrlUtil.getTechConfigureParams()).enqueue(new MyCallBack<AddjinyantypeModel>() {
            @Override
            public void onSuccess(Call<AddjinyantypeModel> call, AddjinyantypeModel modle, Response<AddjinyantypeModel> response) {
                if (modle.getE() == 0) {
                    if (modle.getItems().size() > 0) {
                        list = modle.getItems();
                        // Every tag starts unselected; a tap then sets exactly one isread flag to
                        // true.
                        for (int i = 0; i < modle.getItems().size(); i++) {
                            list.get(i).setIsread(false);
                        }
                        LinearLayoutManager liner = new LinearLayoutManager(AddphotsActivity.this);
                        liner.setOrientation(LinearLayoutManager.HORIZONTAL);
                        typerecylerview.setLayoutManager(liner);
                        addTitleTypeAdapter = new AddTitleTypeAdapter(R.layout.adapter_addtitletype, list);
                        typerecylerview.setAdapter(addTitleTypeAdapter);
                        addTitleTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                list.get(pohnts).setIsread(false);
                                list.get(position).setIsread(true);
                                // Stores the tag's server id, which PUBLISH sends as a string.
                                titleid = list.get(position).getId();
                                pohnts = position;
                                addTitleTypeAdapter.notifyDataSetChanged();

                            }
                        });

                    }
                }
            }

            @Override
            public void onFailure(Call<AddjinyantypeModel> call, Throwable t) {
            }
        });
    }

    private void IntView() {
        typerecylerview = (RecyclerView) findViewById(R.id.activity_addphots_titletype);
        ConntTxt = (EditText) findViewById(R.id.activity_addphots_coont);
        TitleTxt = (EditText) findViewById(R.id.activity_addphots_title);
        findViewById(R.id.activity_addphots_back).setOnClickListener(this);
        recyclerView = (RecyclerView) findViewById(R.id.activity_addphots_recyclerview);
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);

        filerecyclerviwe = (RecyclerView) findViewById(R.id.activity_addphots_filerecyclerview);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2); //垂直方向
        filerecyclerviwe.setLayoutManager(gridLayoutManager);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_addphots_back:
                finish();
                break;
            case R.id.activity_addphots_fs:
                // Trimmed, so text made only of spaces counts as empty.
                connt = ConntTxt.getText().toString().trim();
                title = TitleTxt.getText().toString().trim();
                if (connt.equals("") || title.equals("")) {
                    Toast.makeText(AddphotsActivity.this, "标题或内容不能为空", Toast.LENGTH_LONG).show();
                } else {
                    // A titleid of 0 means the user has not tapped a tag yet.
                    if (titleid != 0) {
                        // The dialog stays up across the whole chain putFile, PutFj, PUBLISH.
                        // Each step dismisses it when refused or failed, PUBLISH also on success.
                        DialogShow.showDialog(AddphotsActivity.this, "上传数据中...");
                        putFile();
                    } else {
                        Toast.makeText(AddphotsActivity.this, "请选择标签", Toast.LENGTH_LONG).show();
                    }
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers return something other than RESULT_OK and leave the current selection
        // unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    boolean fielSise = fielSise(PictureSelector.obtainMultipleResult(data));
                    if (fielSise) {
                        selectList = PictureSelector.obtainMultipleResult(data);

                        for (LocalMedia media : selectList) {
                            Log.i("图片-----》", media.getPath());
                        }
                        adapter.setList(selectList);
                        adapter.notifyDataSetChanged();
                    } else {
                        Toast.makeText(AddphotsActivity.this, "文件大小不超过50M", Toast.LENGTH_LONG).show();
                    }
                    break;
                case 288:
                    // At 3 the list is about to become full, so the footer's add button is removed
                    // before the fourth path goes in.
                    if (arrayList.size() == 3) {
                        fileListAdapter.removeFooterView(footerview);
                    }
                    arrayList.add(data.getStringExtra("filepath"));
                    fileListAdapter.setNewData(arrayList);
                    fileListAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    /**
     * 上传图片回调
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            // A chosen video fills the only slot, since the video picker allows one item.
            if (Yesvideo && (selectList.size() == 1)) {
                Toast.makeText(AddphotsActivity.this, "只能上传一个视频", Toast.LENGTH_LONG).show();
            } else if (!Yesvideo && (selectList.size() > 0)) {
                PictureSelector.create(AddphotsActivity.this)
                        .openGallery(PictureMimeType.ofImage()) // 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                        .theme(themeId) // 主题样式
                        .maxSelectNum(9)// 最大图片选择数量 int
                        .minSelectNum(1)// 最小选择数量 int
                        .imageSpanCount(3)// 每行显示个数 int
                        .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                        .previewImage(true)// 是否可预览图片 true or false
                        .previewVideo(true)// 是否可预览视频 true or false
                        .isCamera(true)// 是否显示拍照按钮 true or false
                        .isZoomAnim(true)// 图片列表点击 缩放效果
                        .enableCrop(false)// 是否裁剪 true or false
                        .compress(false)// 是否压缩 true or false
                        .synOrAsy(true)//同步true或异步false 压缩
                        .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                        .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                        .openClickSound(true)// 是否开启点击声音 true or false
                        .selectionMedia(selectList)// 是否传入已选图片 List<LocalMedia> list
                        .previewEggs(false)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中) true or false
                        .minimumCompressSize(100)// 小于100kb的图片不压缩
                        .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
            } else {
                // Nothing is picked yet, so the user first chooses between the image album and the
                // video picker.
                showPop();
            }
        }
    };

    private void showPop() {
        View bottomView = View.inflate(this, R.layout.layout_bottom_dialog, null);
        TextView mAlbum = (TextView) bottomView.findViewById(R.id.tv_album);
        TextView mCamera = (TextView) bottomView.findViewById(R.id.tv_camera);
        TextView mCancel = (TextView) bottomView.findViewById(R.id.tv_cancel);

        // Full width, height of its content. The transparent background lets outside touches
        // dismiss it.
        pop = new PopupWindow(bottomView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pop.setOutsideTouchable(true);
        pop.setFocusable(true);
        // Dims the activity to half opacity while the popup is up; the dismiss listener sets it
        // back to fully opaque.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });

        //设置Popupwindow显示位置（从底部弹出）
        pop.setAnimationStyle(R.style.main_menu_photo_anim);
        pop.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        View.OnClickListener popClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_cancel:
                        closePopupWindow();
                        break;
                    case R.id.tv_album:
                        type = "1";
                        Yesvideo = false;
                        PictureSelector.create(AddphotsActivity.this)
                                .openGallery(PictureMimeType.ofImage()) // 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                                .theme(themeId) // 主题样式
                                .maxSelectNum(9)// 最大图片选择数量 int
                                .minSelectNum(1)// 最小选择数量 int
                                .imageSpanCount(3)// 每行显示个数 int
                                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                                .previewImage(true)// 是否可预览图片 true or false
                                .previewVideo(true)// 是否可预览视频 true or false
                                .isCamera(true)// 是否显示拍照按钮 true or false
                                .isZoomAnim(true)// 图片列表点击 缩放效果
                                .enableCrop(false)// 是否裁剪 true or false
                                .compress(false)// 是否压缩 true or false
                                .synOrAsy(true)//同步true或异步false 压缩
                                .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                                .openClickSound(true)// 是否开启点击声音 true or false
                                .selectionMedia(selectList)// 是否传入已选图片 List<LocalMedia> list
                                .previewEggs(false)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中) true or false
                                .minimumCompressSize(100)// 小于100kb的图片不压缩
                                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
                        break;
                    case R.id.tv_camera:
                        // This option opens the video picker, with one item, compression on and
                        // recording capped at 60 seconds.
                        Yesvideo = true;
                        type = "2";
                        PictureSelector.create(AddphotsActivity.this)
                                .openGallery(PictureMimeType.ofVideo()) // 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                                .theme(themeId) // 主题样式
                                .maxSelectNum(1)// 最大图片选择数量 int
                                .minSelectNum(1)// 最小选择数量 int
                                .imageSpanCount(3)// 每行显示个数 int
                                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                                .previewImage(true)// 是否可预览图片 true or false
                                .previewVideo(true)// 是否可预览视频 true or false
                                .isCamera(true)// 是否显示拍照按钮 true or false
                                .isZoomAnim(true)// 图片列表点击 缩放效果
                                .enableCrop(false)// 是否裁剪 true or false
                                .compress(true)// 是否压缩 true or false
                                .synOrAsy(true)//同步true或异步false 压缩
                                .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                                .openClickSound(true)// 是否开启点击声音 true or false
                                .selectionMedia(selectList)// 是否传入已选图片 List<LocalMedia> list
                                .previewEggs(false)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中) true or false
                                .minimumCompressSize(100)// 小于100kb的图片不压缩
                                .recordVideoSecond(60)//视频秒数录制 int
                                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
                        break;
                }
                // Runs after every choice, including cancel; the second call after cancel does
                // nothing because pop is already null.
                closePopupWindow();
            }
        };
        mAlbum.setOnClickListener(popClickListener);
        mCamera.setOnClickListener(popClickListener);
        mCancel.setOnClickListener(popClickListener);
    }

    /**
     * Nulling pop makes repeated calls do nothing.
     */
    public void closePopupWindow() {
        if (pop != null && pop.isShowing()) {
            pop.dismiss();
            pop = null;
        }
    }

    //开始上传文件
    public void putFile() {
        // With type null no media was picked through the popup, so the chain goes straight to the
        // attachment step.
        if (type != null) {
            RequestBody AdviserId = RequestBody.create(MediaType.parse("multipart/form-data"), PreferenceUtils.getPrefString(this, "AdviserId", ""));
            RequestBody etype = RequestBody.create(MediaType.parse("multipart/form-data"), type);
            // The token is derived from the current time in whole seconds; each step computes its
            // own.
            String ret = String.valueOf(System.currentTimeMillis() / 1000);
            RequestBody tokenCode = RequestBody.create(MediaType.parse("multipart/form-data"), UrlUtil.getTokencode(ret));
            ArrayList<String> filelist = new ArrayList<>();


            for (int i = 0; i < selectList.size(); i++) {
                filelist.add(selectList.get(i).getPath());
            }

            int x = 0;
            // One multipart part per selected item, all under the same field name "file[]"; media
            // names pass through UTF so Chinese characters are percent-encoded.
            MultipartBody.Part[] parts = new MultipartBody.Part[selectList.size()];
            for (String path : filelist) {
                File file = new File(path);
                RequestBody filebody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                parts[x] = MultipartBody.Part.createFormData("file[]", UTF(file.getName()), filebody);
                x++;
            }
            NetworkManager.builder().create(NetworkService.class).putfile(parts, etype, AdviserId, tokenCode).enqueue(new MyCallBack<FileBackModle>() {
                @Override
                public void onSuccess(Call<FileBackModle> call, FileBackModle modle, Response<FileBackModle> response) {
                    // A non-zero e stops the chain here, and neither the attachments nor the post
                    // are sent.
                    if (modle.getE() != 0) {
                        Toast.makeText(AddphotsActivity.this, "上传失败", Toast.LENGTH_LONG).show();
                        DialogShow.dismissDialog();
                        return;
                    }
                    //获取服务器返回文件
                    if (type.equals("1")) {
                        // The server's file list goes into the array that matches the chosen kind,
                        // and the other array keeps its earlier value.
                        imgarray = modle.getData();
                    } else if (type.equals("2")) {
                        videoarray = modle.getData();
                    }
                    PutFj();
                }

                @Override
                public void onFailure(Call<FileBackModle> call, Throwable t) {
                    super.onFailure(call, t);
                }
            });
        } else {
            PutFj();
        }
    }

    public void PutFj() {
        // With no attachments the chain skips straight to PUBLISH.
        if (arrayList.size() > 0) {
            RequestBody AdviserId = RequestBody.create(MediaType.parse("multipart/form-data"), PreferenceUtils.getPrefString(this, "AdviserId", ""));
            // Attachments are uploaded with kind "3" and keep their raw file names.
            RequestBody etype = RequestBody.create(MediaType.parse("multipart/form-data"), "3");
            String ret = String.valueOf(System.currentTimeMillis() / 1000);
            RequestBody tokenCode = RequestBody.create(MediaType.parse("multipart/form-data"), UrlUtil.getTokencode(ret));
            int x = 0;
            MultipartBody.Part[] parts = new MultipartBody.Part[arrayList.size()];
            for (String path : arrayList) {
                File file = new File(path);
                RequestBody filebody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                parts[x] = MultipartBody.Part.createFormData("file[]", file.getName(), filebody);
                x++;
            }

            NetworkManager.builder().create(NetworkService.class).putfile(parts, etype, AdviserId, tokenCode).enqueue(new MyCallBack<FileBackModle>() {
                @Override
                public void onSuccess(Call<FileBackModle> call, FileBackModle modle, Response<FileBackModle> response) {
                    // Only a zero e continues to PUBLISH.
                    if (modle.getE() == 0) {
                        annexarray = modle.getData();
                        PUBLISH();
                    } else {
                        Toast.makeText(AddphotsActivity.this, "上传失败", Toast.LENGTH_LONG).show();
                        DialogShow.dismissDialog();
                    }
                }
            });
        } else {
            PUBLISH();
        }
    }

    public void PUBLISH() {
        String ret = String.valueOf(System.currentTimeMillis() / 1000);
        // Sends the three server file lists, title, body and tag id; the earlier steps must have
        // filled the arrays before this runs.
        NetworkManager.builder().create(NetworkService.class).publish(PreferenceUtils.getPrefString(this, "AdviserId", ""), UrlUtil.getTokencode(ret), annexarray, imgarray, videoarray, title, connt, titleid + "").enqueue(new MyCallBack<BackModel>() {
            @Override
            public void onSuccess(Call<BackModel> call, BackModel modle, Response<BackModel> response) {
                if (modle.getE() == 0) {
                    Toast.makeText(AddphotsActivity.this, "发布成功", Toast.LENGTH_LONG).show();
                    DialogShow.dismissDialog();
                    Intent intent = new Intent(AddphotsActivity.this, JinyanActivity.class);
                    setResult(RESULT_OK, intent);//返回数据
                    // Closes any open JinyanActivity and starts a fresh one, so the list shown
                    // there is rebuilt after the new post.
                    FuteApplication.getInstance().ActivityManager().finishActivity(JinyanActivity.class);

                    startActivity(new Intent(AddphotsActivity.this, JinyanActivity.class));
                    finish();
                } else {
                    Toast.makeText(AddphotsActivity.this, modle.getMsg(), Toast.LENGTH_LONG).show();
                    DialogShow.dismissDialog();
                }
            }

            @Override
            public void onFailure(Call<BackModel> call, Throwable t) {
                super.onFailure(call, t);
                DialogShow.dismissDialog();
            }
        });

    }

    public static String gbEncoding(final String gbString) {
        char[] utfBytes = gbString.toCharArray();
        String unicodeBytes = "";
        for (int byteIndex = 0; byteIndex < utfBytes.length; byteIndex++) {
            String hexB = Integer.toHexString(utfBytes[byteIndex]);   //转换为16进制整型字符串
            if (hexB.length() <= 2) {
                hexB = "00" + hexB;
            }
            unicodeBytes = unicodeBytes + "\\u" + hexB;
        }
        System.out.println("unicodeBytes is: " + unicodeBytes);
        return unicodeBytes;
    }

    /**
     * 解决文件中文名乱码的问题
     *
     * @param fileName
     * @return
     */
    private static String UTF(String fileName) {
        // Matches single CJK unified ideographs; each one is replaced by its percent-encoded UTF-8
        // bytes, three %XX groups per character, and other characters are left as they are.
        String regEx = "[\\u4e00-\\u9fa5]"; // 中文范围
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(fileName);
        while (m.find()) {
            String str = m.group();
            try {
                // replaceFirst hits the first raw occurrence still left, because the encoded text
                // before it holds only ASCII.
                fileName = fileName.replaceFirst(str, URLEncoder.encode(str,
                        "utf-8"));
            } catch (Exception e) {
            }
        }
        return fileName;
    }

    /**
     * 获取文件大小
     * 返回的是MB
     *
     * @param filePath
     */
    public double getFileOrFilesSize(String filePath) {
        // Returns the size in MB through FormetFileSize, so anything under 1 MB comes back as 0;
        // errors are printed and also give 0.
        File file = new File(filePath);
        long blockSize = 0;
        try {
            if (file.isDirectory()) {
                blockSize = getFileSizes(file);
            } else {
                blockSize = getFileSize(file);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return FormetFileSize(blockSize);
    }

    // 获取文件夹大小
    private static long getFileSizes(File f) throws Exception {
        // Adds up the sizes of all files below this directory, recursing into subdirectories.
        long size = 0;
        File flist[] = f.listFiles();
        for (int i = 0; i < flist.length; i++) {
            if (flist[i].isDirectory()) {
                size = size + getFileSizes(flist[i]);
            } else {
                size = size + getFileSize(flist[i]);
            }
        }
        return size;
    }

    // 获取文件大小
    private static long getFileSize(File f) throws Exception {
        long size = 0;
        // A path that does not exist counts as 0 bytes.
        if (f.exists()) {
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(f);
                // The size is taken from available() on a newly opened stream.
                size = fis.available();
            } finally {
                if (fis != null) {
                    fis.close();
                }
            }
        } else {
            f.createNewFile();
            return 0;
        }
        return size;
    }

    /**
     * 转换文件大小，不足1MB时返回0
     */
    private static double FormetFileSize(long fileS) {
        DecimalFormat df = new DecimalFormat("#.00");
        double fileSizeString = 0;
        // Only sizes of at least 1,048,576 bytes are converted: 3,145,728 bytes gives 3.0, while
        // 1,000,000 bytes stays 0.
        if (fileS == 0) {
            return 0;
        }
        if (fileS >= 1024 && fileS >= 1048576) {
            fileSizeString = (double) fileS / 1048576;
        }
        return fileSizeString;
    }

    /**
     * Returns false as soon as one item is over 50 MB; for example 52,428,800 bytes is exactly
     * 50.0 and passes, one byte more fails.
     */
    private boolean fielSise(List<LocalMedia> list) {
        for (int i = 0; i < list.size(); i++) {
            String path = list.get(i).getPath();
            // For a compressed item the compressed file is checked, since that is the file that
            // gets uploaded.
            if (list.get(i).isCompressed()) {
                path = list.get(i).getCompressPath();
            }
            if (getFileOrFilesSize(path) > 50) {
                return false;
            }
        }
        return true;
    }
}
