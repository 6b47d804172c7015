/*
 * Shows a car as a sequence of image frames read from a local folder: dragging across the picture
 * steps through them, and tappable markers described by a point.json file are laid over each
 * frame. onCreate loads the folder named in the intent through readFile, which fills files and
 * infos and sets fileParentPath. modifySrcR and modifySrcL move scrNum through files and call
 * addView to rebuild the markers for the new frame. The exterior/interior switch and the two/three
 * switch go through getData, which picks an id and a subfolder; getCarImage fetches the item list
 * and writes point.json, and updateImage downloads the missing frames one by one. The okhttp
 * callbacks touch no views; they report through handler messages numbered 0 to 4, which the main
 * thread turns into toasts, dialog changes, a reload of the frame set or a video preview.
 */
package com.melmelin.fute.activity.product;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.crazysunj.cardslideview.CardViewPager;
import com.example.zhouwei.library.CustomPopWindow;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.PictureSelector;
import com.melmelin.fute.R;
import com.melmelin.fute.adapter.CarMenuInfoAdapter;
import com.melmelin.fute.base.BaseActionBarActivity;
import com.melmelin.fute.modle.CarPointModel;
import com.melmelin.fute.modle.CarSaleSubModel;
import com.melmelin.fute.network.MyCallBack;
import com.melmelin.fute.network.NetworkManager;
import com.melmelin.fute.network.NetworkService;
import com.melmelin.fute.service.ProductDisplay360Handler;
import com.melmelin.fute.utils.DensityUtil;
import com.melmelin.fute.utils.GetViewHightUtil;
import com.melmelin.fute.utils.PlayerCountUtil;
import com.melmelin.fute.utils.PreferenceUtils;
import com.melmelin.fute.utils.UrlUtil;
import com.melmelin.fute.utils.WPProgressHUD;
import com.melmelin.fute.utils.WriteFileUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Call;

/**
 * @mark 产品详情展示界面
 */
public class ProductDisplay360Activity extends BaseActionBarActivity implements CarMenuInfoAdapter.OnClickItem {
    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.viewpager)
    CardViewPager viewPager;
    @BindView(R.id.cl_image_card)
    ConstraintLayout constraintLayout;
    @BindView(R.id.rl_image)
    RelativeLayout relativeLayout;
    /**
     * Built again by addView for each frame that has markers, and set to null when infos has
     * entries but none matches the frame.
     */
    private CarMenuInfoAdapter mAdapter;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.rl_container)
    RelativeLayout container;
    @BindView(R.id.iv_swich_two_three)
    ImageView ivSwichTwoThree;
    @BindView(R.id.iv_swich)
    ImageView ivSwich;
    @BindView(R.id.ll_contrast)
    LinearLayout llContrast;
    /**
     * Frame count of the current set. It is static, so all instances of this activity share it. It
     * is set after each load that finds frames and bounds scrNum in modifySrcR and modifySrcL.
     */
    private static int maxNum;
    /**
     * Last frame decoded by a drag step, static like maxNum.
     */
    private static Bitmap bitmap;
    /**
     * Frames of the current set, sorted by name and filled by readFile; index scrNum - 1 is the
     * frame on screen.
     */
    private List<File> files = new ArrayList<>();
    /**
     * Raw listing of the frame folder, sorted in place by readFile before filtering.
     */
    private File[] imgFiles;
    private String tag = "ford";
    /**
     * Marker entries parsed from the current folder's point.json; clickItem reads it by the entry
     * index that addView gave the adapter.
     */
    private List<CarPointModel> infos = new ArrayList<>();
    /**
     * Base folder above the exterior and trim subfolders; getData builds every download target
     * from it.
     */
    private String fileParentPath = "";
    private String dbFilePath = "";
    /**
     * infoId and trimInfoId may hold two ids joined by a comma, one per set; infoId1 and
     * trimInfoId1 hold the one the two/three switch currently picks. Empty or "0" means that side
     * has no images.
     */
    private String carId = "";
    private String infoId = "0";
    private String trimInfoId = "0";
    private String infoId1 = "0";
    private String trimInfoId1 = "0";
    /**
     * Info ids of the car's configuration (show type 5) and main trims (show type 15) columns.
     */
    private String contrastInfoId = "0";
    private String mainInfoId = "0";
    private String filePath = "";
    /**
     * Passed to PlayerCountUtil each time a video is opened.
     */
    private String videoType = "1";
    /**
     * True when the intent's infoId held two ids, so readFile climbs two folder levels instead of
     * one to find the base folder.
     */
    private boolean isBackTwo = false;
    /**
     * Item position updateImage downloads next; getCarImage resets it to 0 for each new set.
     */
    int index = 0;
    /**
     * Created on the thread that builds the activity, so every message below is handled there even
     * when sent from an okhttp callback thread. The what codes are 0 for a toast, 1 for a finished
     * frame folder, 2 to hide the dialog, 3 for a ready video folder and 4 to show the dialog.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A screen the user has left shows nothing of the downloads that go on.
            if (msg != null && !isFinishing()) {
                // Message 1 carries the folder once enough files are on disk; the set is reloaded
                // from it and shown from frame 1, as onCreate does for the intent's folder.
                if (msg.what == 1) {
                    File file = (File) msg.obj;
                    WPProgressHUD.disMissDialog();
                    if (file != null) {
                        readFile(file.getPath());
                        // Back to the first frame, since the new set may be shorter than the old
                        // one.
                        scrNum = 1;
                        if (files != null && files.size() > 0) {
                            ivImage.setImageBitmap(BitmapFactory.decodeFile(files.get(0).getPath()));
                            maxNum = files.size();
                            if (files != null && files.size() > 0) {
                                addView(files.get(0));
                            }
                            initShowImage();
                        } else {
                            showToast("暂未读取到车辆图片信息");
                            finish();
                        }
                    } else {
                        showToast("暂未读取到车辆图片信息");
                        // A null folder means nothing loaded, so the switch flipped by the click
                        // is turned back.
                        ivSwich.setSelected(!ivSwich.isSelected());
                    }
                } else if (msg.what == 0) {
                    // Message 0 carries toast text queued by sendToastMsg.
                    String des = (String) msg.obj;
                    if (!TextUtils.isEmpty(des)) {
                        showToast(des);
                    }
                } else if (msg.what == 2) {
                    // Message 2 only hides the loading dialog; it is sent on success paths as well
                    // as on errors.
                    WPProgressHUD.disMissDialog();
                } else if (msg.what == 3) {
                    // Message 3 carries the video folder. Each file whose name equals fileName is
                    // counted and opened in the previewer, each with its own one-item path list.
                    File file = (File) msg.obj;
                    WPProgressHUD.disMissDialog();
                    if (file != null) {
                        File[] images = file.listFiles();
                        if (images != null && images.length > 0) {
                            for (int i = 0; i < images.length; i++) {
                                ArrayList<String> paths = new ArrayList<>();
                                if (images[i] != null && TextUtils.equals(fileName, images[i].getName())) {
                                    paths.add(images[i].getPath());
                                    PlayerCountUtil.addPlayerCount(videoType);
                                    //视频播放
                                    PictureSelector.create(ProductDisplay360Activity.this).externalUrlPicturePreview(0, paths);
                                }
                            }
                        }
                    }
                } else if (msg.what == 4) {
                    // Message 4 shows the dialog only when none is up, because updateImage sends
                    // it at every step of its walk.
                    if (!WPProgressHUD.isShowwing()) {
                        WPProgressHUD.showDialog(ProductDisplay360Activity.this, "正在加载...", false).show();
                    }
                }
            }
        }
    };
    /**
     * Name of the video being fetched, the last path segment of its URL; set by deleteVideo and
     * compared by downloadVideo and message 3.
     */
    String fileName = "";
    boolean isStartDownload = false;
    int deleteIndex = 0;

    /**
     * Reads the frame folder and ids from the intent, shows the first frame and its markers, then
     * attaches the drag listener. A missing intent, folder path or frame list closes the screen
     * before the listener is set.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_display360);
        setGone();
        if (getIntent() != null) {
            filePath = getIntent().getStringExtra("filePath");
            carId = getIntent().getStringExtra("carId");
            infoId = getIntent().getStringExtra("infoId");
            trimInfoId = getIntent().getStringExtra("trimInfoId");
            contrastInfoId = getIntent().getStringExtra("contrastInfoId");
            mainInfoId = getIntent().getStringExtra("mainInfoId");
            // A comma in infoId means two sets exist: the first id of each list is used first and
            // the two/three switch is offered. Example: infoId "12,34" gives infoId1 "12".
            if (!TextUtils.isEmpty(infoId)) {
                if (infoId.contains(",")) {
                    infoId1 = infoId.split(",")[0];
                    trimInfoId1 = trimInfoId.split(",")[0];
                    ivSwichTwoThree.setVisibility(View.VISIBLE);
                    isBackTwo = true;
                } else {
                    infoId1 = infoId;
                    trimInfoId1 = trimInfoId;
                    ivSwichTwoThree.setVisibility(View.GONE);
                }
            } else {
                infoId1 = infoId;
                trimInfoId1 = trimInfoId;
                ivSwichTwoThree.setVisibility(View.GONE);
            }
            if (TextUtils.isEmpty(filePath)) {
                showToast("暂未读取到车辆图片信息");
                finish();
                return;
            }
            // readFile fills files and infos and sets fileParentPath; the interior/exterior switch
            // starts unselected, which getData treats as exterior.
            readFile(filePath);
            ivSwich.setSelected(false);
            scrNum = 1;
            if (files != null && files.size() > 0) {
                ivImage.setImageBitmap(BitmapFactory.decodeFile(files.get(0).getPath()));
                maxNum = files.size();
                if (files != null && files.size() > 0) {
                    addView(files.get(0));
                }
                initShowImage();
            } else {
                showToast("暂未读取到车辆图片信息");
                finish();
                return;
            }
        } else {
            showToast("暂未读取到车辆图片信息");
            finish();
            return;
        }
        // A move of more than 10 px since the last step changes one frame. startX is reset only
        // when a frame changes, so slow dragging adds up to a step too. Returning true keeps the
        // move events coming.
        ivImage.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any touch on the frame hides the contrast menu before the drag is handled.
                llContrast.setVisibility(View.GONE);
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        startX = (int) event.getX();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        currentX = (int) event.getX();
                        if (currentX - startX > 10) {
                            modifySrcR();
                            startX = currentX;
                        } else if (currentX - startX < -10) {
                            modifySrcL();
                            startX = currentX;
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        break;
                }
                return true;
            }
        });
    }

    private int currentX;
    private int startX;
    private int scrNum;//当前图片序号，从1开始

    /**
     * Handles the back button, the two contrast screens, the contrast menu toggle and both set
     * switches; the contrast screens get carId with contrastInfoId or mainInfoId.
     */
    @butterknife.OnClick({R.id.iv_back, R.id.iv_allocation_contrast, R.id.iv_contrast, R.id.iv_main_car_model, R.id.iv_swich, R.id.iv_swich_two_three})
    void click(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_allocation_contrast:
                llContrast.setVisibility(View.GONE);
                startActivity(new Intent(this, AllocationContrastActivity.class).putExtra("carId", carId).putExtra("infoId", contrastInfoId));
                break;
            case R.id.iv_main_car_model:
                llContrast.setVisibility(View.GONE);
                startActivity(new Intent(this, ProductContrastActivity.class).putExtra("carId", carId).putExtra("infoId", mainInfoId));
                break;
            case R.id.iv_contrast:
                // The contrast button only toggles the menu; the two entries inside it open the
                // other screens.
                llContrast.setVisibility(llContrast.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.iv_swich:
                llContrast.setVisibility(View.GONE);
                // The switch flips first, then getData reads the new state to choose interior or
                // exterior, and it may flip the switch back when that side has no id.
                ivSwich.setSelected(!ivSwich.isSelected());
                getData();
                break;
            case R.id.iv_swich_two_three:
                // Selected picks the id at index 1 of each comma list, unselected the id at index
                // 0.
                ivSwichTwoThree.setSelected(!ivSwichTwoThree.isSelected());
                getData();
                break;
            default:
                break;
        }
    }

    /**
     * Reads point.json from the given folder and parses it into infos, which is also returned.
     * When the file is missing or fails to read, infos keeps its earlier value; an empty file
     * parses to null, which addView treats as no markers.
     */
    private List<CarPointModel> getPointData(String fileParentPath) {
        File file = new File(fileParentPath + File.separator + "point.json");
        StringBuilder result = new StringBuilder();
        if (file.exists()) {
            try {
                FileInputStream fis = new FileInputStream(file); // 读取文件内容
                InputStreamReader isr = new InputStreamReader(fis);
                BufferedReader br = new BufferedReader(isr);

                String line;

                // Lines are joined without separators; line breaks carry no meaning in JSON.
                while ((line = br.readLine()) != null) {
                    result.append(line);
                }
                br.close();
                isr.close();
                fis.close();
                Gson gson = new Gson();
                infos = gson.fromJson(result.toString(), new TypeToken<List<CarPointModel>>() {
                }.getType());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return infos;
    }

    /**
     * Chooses the id and download folder from the state of both switches, then starts getCarImage.
     * When the chosen side has no id, the interior/exterior switch is turned back, the dialog
     * hidden and a toast shown instead.
     */
    private void getData() {
        WPProgressHUD.showDialog(this, "正在加载...", false).show();
        // With two ids, selected takes the second and unselected the first; with one id it is used
        // as it stands. Example: infoId "12,34" with the switch selected gives infoId1 "34".
        if (!TextUtils.isEmpty(infoId) && infoId.contains(",")) {
            if (ivSwichTwoThree.isSelected()) {
                if (infoId.split(",") != null && infoId.split(",").length > 1) {
                    infoId1 = infoId.split(",")[1];
                } else {
                    infoId1 = infoId;
                }
            } else {
                if (infoId.split(",") != null && infoId.split(",").length > 0) {
                    infoId1 = infoId.split(",")[0];
                } else {
                    infoId1 = infoId;
                }
            }
        } else {
            infoId1 = infoId;
        }
        // Same choice for the interior id list.
        if (!TextUtils.isEmpty(trimInfoId) && trimInfoId.contains(",")) {
            if (ivSwichTwoThree.isSelected()) {
                if (trimInfoId.split(",") != null && trimInfoId.split(",").length > 1) {
                    trimInfoId1 = trimInfoId.split(",")[1];
                } else {
                    trimInfoId1 = trimInfoId;
                }
            } else {
                if (trimInfoId.split(",") != null && trimInfoId.split(",").length > 0) {
                    trimInfoId1 = trimInfoId.split(",")[0];
                } else {
                    trimInfoId1 = trimInfoId;
                }
            }
        } else {
            trimInfoId1 = trimInfoId;
        }
        // The folder is fileParentPath plus trim or exterior, plus two or three when that side has
        // two ids. Example: interior, two ids, switch selected gives fileParentPath/trim/three.
        if (ivSwich.isSelected()) {
            //true 表示是内饰
            File file;
            if (!TextUtils.isEmpty(trimInfoId) && trimInfoId.contains(",")) {
                if (ivSwichTwoThree.isSelected()) {
                    file = new File(fileParentPath + File.separator + "trim" + File.separator + "three");
                } else {
                    file = new File(fileParentPath + File.separator + "trim" + File.separator + "two");
                }
            } else {
                file = new File(fileParentPath + File.separator + "trim");
            }
            // Empty or "0" means no interior set, so the view stays on exterior.
            if (!TextUtils.isEmpty(trimInfoId1) && !trimInfoId1.equals("0")) {
                getCarImage(carId, file, trimInfoId1);
            } else {
                ivSwich.setSelected(false);
                dismissDialog();
                showToast("该车辆暂无内饰图片可查看");
            }
        } else {
            //false 表示是外观
            File file;
            if (!TextUtils.isEmpty(infoId) && infoId.contains(",")) {
                if (ivSwichTwoThree.isSelected()) {
                    file = new File(fileParentPath + File.separator + "exterior" + File.separator + "three");
                } else {
                    file = new File(fileParentPath + File.separator + "exterior" + File.separator + "two");
                }
            } else {
                file = new File(fileParentPath + File.separator + "exterior");
            }
            // Empty or "0" means no exterior set, so the view moves to interior.
            if (!TextUtils.isEmpty(infoId1) && !infoId1.equals("0")) {
                getCarImage(carId, file, infoId1);
            } else {
                ivSwich.setSelected(true);
                dismissDialog();
                showToast("该车辆暂无外观图片可查看");
            }
        }
    }

    /**
     * Chooses the layout by frame count: more than 21 frames shows the draggable image with its
     * marker overlay, 21 or fewer hides both and shows the frames in a card pager. Example: 36
     * frames takes the first branch, 12 the second.
     */
    private void initShowImage() {
        if (files != null && files.size() > 0) {
            if (files.size() > 21) {
                relativeLayout.setVisibility(View.VISIBLE);
                constraintLayout.setVisibility(View.GONE);
                container.setVisibility(View.VISIBLE);
            } else {
                relativeLayout.setVisibility(View.GONE);
                constraintLayout.setVisibility(View.VISIBLE);
                container.setVisibility(View.GONE);
                viewPager.setCardTransformer(180f, 0.38f);
                viewPager.setCardPadding(100f);
                viewPager.setCardMargin(20f);
                viewPager.bind(getSupportFragmentManager(), new ProductDisplay360Handler(), files);
            }
        }
    }

    /**
     * Loads one set from the given folder: markers from its point.json, frames from its .png and
     * .jpg files, and fileParentPath from its parent, or its grandparent when isBackTwo is set.
     * Returns true when at least one frame was found, after showing a toast otherwise.
     */
    private boolean readFile(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            showToast("暂未读取到车辆图片信息");
            finish();
            return false;
        }
        File flash = new File(filePath);
        infos = getPointData(filePath);
        // With two sets the frames sit one level deeper, as in exterior/two, so the base is two
        // levels up. Example: base/exterior/two gives base.
        if (isBackTwo) {
            File file = new File(flash.getParent());
            fileParentPath = file.getParent();
        } else {
            fileParentPath = flash.getParent();
        }
        if (files != null) {
            // Cleared first so the new set replaces the old one rather than adding to it.
            files.clear();
        }
        if (flash.exists()) {
            imgFiles = flash.listFiles();
        }
        // Only .png and .jpg files count as frames, in name order (listFiles gives no order).
        if (imgFiles != null && imgFiles.length > 0) {
            Arrays.sort(imgFiles);
            for (int i = 0; i < imgFiles.length; i++) {
                if (imgFiles[i].getName().endsWith(".png") || imgFiles[i].getName().endsWith(".jpg")) {
                    files.add(imgFiles[i]);
                }
            }
        }
        if (files != null && files.size() > 0) {
            return true;
        } else {
            showToast("暂未读取到车辆图片信息");
        }
        return false;
    }

    /**
     * Rebuilds the markers for one frame: the overlay is cleared, then the first point.json entry
     * whose file name equals the frame's name and that has children fills the side list and gets
     * one marker view per child, placed at the child's stored x and y. With a null file nothing
     * changes; with no entries the overlay stays empty and the list keeps its state.
     */
    private void addView(File file) {
        if (file == null) {
            return;
        } else {
            container.removeAllViews();
        }
        if (infos != null && infos.size() > 0) {
            mAdapter = null;
            mRecyclerView.setVisibility(View.GONE);
            for (int i = 0; i < infos.size(); i++) {
                CarPointModel model = infos.get(i);
                if (model != null && !TextUtils.isEmpty(model.getFilename()) && file.getName().equals(model.getFilename()) && model.getChilds() != null && model.getChilds().size() > 0) {
                    mRecyclerView.setVisibility(View.VISIBLE);
                    // The entry index i is passed to the adapter so clickItem can find the entry
                    // again in infos.
                    mAdapter = new CarMenuInfoAdapter(this, model.getChilds(), this, i);
                    mRecyclerView.setAdapter(mAdapter);
                    for (int j = 0; j < model.getChilds().size(); j++) {
                        View view = getLayoutInflater().inflate(R.layout.item_show_carinfo, null);
                        container.addView(view);
                        view.setTranslationX(model.getChilds().get(j).getX());
                        view.setTranslationY(model.getChilds().get(j).getY());
                        // The listener needs an effectively final copy of the loop index.
                        int finalJ = j;
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                showPop(model.getChilds().get(finalJ));
                            }
                        });
                    }
                    // Only the first matching entry is used.
                    return;
                }
            }
        } else {
            return;
        }
    }

    /**
     * Shows a centred popup with a child's title and text. With a file, a video shows its
     * thumbnail and a tap on it fetches the video through deleteVideoFile, and any other file is
     * loaded as the image; without a file the image area is hidden. A null child gets a toast
     * instead.
     */
    private void showPop(CarPointModel.ItemBean itemBean) {
        if (itemBean == null) {
            showToast("暂无六方位介绍");
            return;
        }
        View contentView = getLayoutInflater().inflate(R.layout.pop_show_carinfo, null);
        TextView title = contentView.findViewById(R.id.tv_title);
        TextView describe = contentView.findViewById(R.id.tv_describe);
        ImageView imageView = contentView.findViewById(R.id.iv_cancel);
        title.setText(itemBean.getTitle());
        describe.setText(itemBean.getContent());
        if (TextUtils.isEmpty(itemBean.getFile())) {
            contentView.findViewById(R.id.rl_image).setVisibility(View.GONE);
        } else {
            contentView.findViewById(R.id.rl_image).setVisibility(View.VISIBLE);
            if (TextUtils.equals(itemBean.getFiletype(), "video")) {
                contentView.findViewById(R.id.iv_video).setVisibility(View.VISIBLE);
                Glide.with(this).load(itemBean.getThumb()).into((ImageView) contentView.findViewById(R.id.iv_image));
                contentView.findViewById(R.id.rl_image).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        deleteVideoFile(itemBean.getFile());
                    }
                });
            } else {
                Glide.with(this).load(itemBean.getFile()).into((ImageView) contentView.findViewById(R.id.iv_image));
                contentView.findViewById(R.id.iv_video).setVisibility(View.GONE);
            }
        }
        // The window is sized from the dp440 and dp240 dimensions and takes focus; touches outside
        // it close it.
        CustomPopWindow popWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)//设置PopupWindow布局
                .setFocusable(true)//是否获取焦点
                .size(getResources().getDimensionPixelSize(R.dimen.dp440), getResources().getDimensionPixelSize(R.dimen.dp240))
                .setOutsideTouchable(true)//点击PopupWindow以外的地方是否消失
                .create()
                .showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        // The close icon dismisses the window built above.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popWindow.dissmiss();
            }
        });
    }

    private void modifySrcR() {
        // scrNum is the 1-based number of the frame shown. It moves forward and that frame is
        // shown, and anything past the end wraps to 1. Example: with 36 frames, 37 becomes 1.
        scrNum++;
        if (scrNum > maxNum || scrNum <= 0) {
            scrNum = 1;
        }
        // With maxNum 0 the wrap above leaves scrNum at 1, so this check skips decoding from the
        // empty list.
        if (scrNum > 0 && scrNum <= maxNum) {
            // scrNum is 1-based, so the list index is scrNum - 1.
            bitmap = BitmapFactory.decodeFile(files.get(scrNum - 1).getPath());
            ivImage.setImageBitmap(bitmap);
            addView(files.get(scrNum - 1));
        }
    }

    private void modifySrcL() {
        // scrNum moves back and that frame is shown. 0 wraps to the last frame.
        scrNum--;
        if (scrNum <= 0 || scrNum > maxNum) {
            scrNum = maxNum;
        }
        // With maxNum 0 scrNum ends at 0, so this check skips decoding.
        if (scrNum > 0 && scrNum <= maxNum) {
            bitmap = BitmapFactory.decodeFile(files.get(scrNum - 1).getPath());
            ivImage.setImageBitmap(bitmap);
            addView(files.get(scrNum - 1));
        }
    }

    /**
     * Fetches the item list for one set, each item a frame URL with its child markers. When the
     * list is not empty, point.json is written from it if the folder lacks one, and updateImage
     * then downloads frames from index 0. A non-zero e code toasts the server message and hides
     * the dialog.
     */
    private void getCarImage(String carId, File file, String infoId) {
        index = 0;
        // The folder must exist before point.json and the frames are written into it.
        if (!file.exists()) {
            file.mkdirs();
        }
        NetworkManager.builder().create(NetworkService.class).getCarSubInfo(UrlUtil.getCarSubInfoParams(PreferenceUtils.getPrefString(this, "ShopId", ""), carId, infoId)).enqueue(new MyCallBack<CarSaleSubModel>() {
            @Override
            public void onSuccess(Call<CarSaleSubModel> call, CarSaleSubModel response, retrofit2.Response<CarSaleSubModel> rawResponse) {
                if (response != null) {
                    if (response.getE() == 0) {
                        List<CarSaleSubModel.ItemsBean> itemsBeans = response.getItems();
                        if (itemsBeans != null && itemsBeans.size() > 0) {
                            // point.json is written only when absent, so a folder keeps the
                            // markers built on its first fetch.
                            File carInfoData = new File(file + File.separator + "point.json");
                            if (!carInfoData.exists()) {
                                try {
                                    carInfoData.createNewFile();
                                    List<CarPointModel> carPointModels = new ArrayList<>();
                                    for (int i = 0; i < itemsBeans.size(); i++) {
                                        CarPointModel carPointModel = new CarPointModel();
                                        // The entry's name is the last path segment of the frame
                                        // URL, and addView compares frame file names with it.
                                        // Example: a URL ending in /0001.jpg gives 0001.jpg.
                                        String name = itemsBeans.get(i).getFile().substring(itemsBeans.get(i).getFile().lastIndexOf("/") + 1, itemsBeans.get(i).getFile().length());
                                        List<CarPointModel.ItemBean> itemBeans;
                                        if (!TextUtils.isEmpty(name)) {
                                            itemBeans = new ArrayList<>();
                                            // Items without children get no entry at all, so their
                                            // frames show no markers.
                                            if (itemsBeans.get(i).getChilds() != null && itemsBeans.get(i).getChilds().size() > 0) {
                                                for (int j = 0; j < itemsBeans.get(i).getChilds().size(); j++) {
                                                    CarSaleSubModel.ChildBean childBean = itemsBeans.get(i).getChilds().get(j);
                                                    if (childBean != null) {
                                                        CarPointModel.ItemBean itemBean = new CarPointModel.ItemBean();
                                                        String configure = childBean.getConfigure();
                                                        if (!TextUtils.isEmpty(configure)) {
                                                            // A full-width comma is replaced so both comma forms
                                                            // split the same way.
                                                            configure = configure.replaceAll("，", ",");
                                                        }
                                                        if (!TextUtils.isEmpty(configure) && configure.contains(",")) {
                                                            String xText = configure.split(",")[0];
                                                            String yText = configure.split(",")[1];
                                                            int x = 0;
                                                            int y = 0;
                                                            if (!TextUtils.isEmpty(xText)) {
                                                                x = Integer.parseInt(xText);
                                                            }
                                                            if (!TextUtils.isEmpty(yText)) {
                                                                y = Integer.parseInt(yText);
                                                            }
                                                            // configure gives a point on a 1440 by 720 grid,
                                                            // scaled here to the pixel size DensityUtil reports.
                                                            // Example: x 720 on a width of 2880 gives sX 2880 *
                                                            // 720 / 1440 = 1440.
                                                            int sX = (int) DensityUtil.getPxWidth(ProductDisplay360Activity.this) * x / 1440;
                                                            int sY = (int) DensityUtil.getPxHeight(ProductDisplay360Activity.this) * y / 720;
                                                            GetViewHightUtil propertyUtil = new GetViewHightUtil(R.layout.item_show_carinfo, ProductDisplay360Activity.this);
                                                            // The marker is shifted left by half of index 0 of
                                                            // getViewWidth and up by one and a quarter of it.
                                                            // Example: with 40, markerX is sX - 20 and markerY
                                                            // is sY - 40 - 10 = sY - 50.
                                                            int markerX = sX - propertyUtil.getViewWidth()[0] / 2;
                                                            int markerY = sY - propertyUtil.getViewWidth()[0] - propertyUtil.getViewWidth()[0] / 4;
                                                            itemBean.setX(markerX);
                                                            itemBean.setY(markerY);
                                                        }
                                                        // The raw configure text is stored along with the
                                                        // computed x and y.
                                                        itemBean.setConfigure(childBean.getConfigure());
                                                        itemBean.setContent(childBean.getContent());
                                                        itemBean.setFile(childBean.getFile());
                                                        itemBean.setFiletype(childBean.getFiletype());
                                                        itemBean.setInfoid(childBean.getInfoid());
                                                        itemBean.setShowtype(childBean.getShowtype());
                                                        itemBean.setThumb(childBean.getThumb());
                                                        itemBean.setTitle(childBean.getTitle());
                                                        itemBeans.add(itemBean);
                                                    }
                                                }
                                                carPointModel.setFilename(name);
                                                carPointModel.setChilds(itemBeans);
                                                carPointModels.add(carPointModel);
                                            }
                                        }
                                    }
                                    // Serialised with the same list type getPointData parses, so
                                    // readFile can load it back.
                                    Gson gson = new Gson();
                                    String jsonString = gson.toJson(carPointModels, new TypeToken<List<CarPointModel>>() {
                                    }.getType());
                                    FileOutputStream fos = new FileOutputStream(carInfoData);
                                    fos.write(jsonString.getBytes());
                                    fos.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                            // Message 2 is queued before updateImage queues message 4, so the
                            // dialog ends up shown while the frames download.
                            dismissDialog();
                            updateImage(index, itemsBeans, file);
                        } else {
                            sendToastMsg("暂未读取到车辆信息");
                            dismissDialog();
                        }
                    } else {
                        sendToastMsg(response.getMsg());
                        dismissDialog();
                    }
                } else {
                    dismissDialog();
                }
            }

            @Override
            public void onFailure(Call<CarSaleSubModel> call, Throwable t) {
                super.onFailure(call, t);
                // A failed request hides the dialog; the switch keeps the state the click gave it.
                dismissDialog();
            }
        });
    }

    /**
     * Empty texts are dropped, so a blank server message shows nothing.
     */
    private void sendToastMsg(String errorMsg) {
        if (!TextUtils.isEmpty(errorMsg)) {
            Message message = new Message();
            message.what = 0;
            message.obj = errorMsg;
            handler.sendMessage(message);
        }
    }

    /**
     * Posted rather than done at once so okhttp callback threads can call it too.
     */
    private void dismissDialog() {
        Message message = new Message();
        message.what = 2;
        handler.sendMessage(message);
    }

    private void showDialog() {
        Message message = new Message();
        message.what = 4;
        handler.sendMessage(message);
    }

    /**
     * Reports the folder complete when its entry count minus one reaches the item count, the one
     * extra leaving room for point.json. Example: 36 items need at least 37 entries; a null or
     * empty listing is never complete.
     */
    private boolean sendMsgUpdateOk(File parentFile, List<CarSaleSubModel.ItemsBean> carInfos) {
        File[] files = parentFile.listFiles();
        if (files != null && files.length > 0 && files.length - 1 >= carInfos.size()) {
            Message message = new Message();
            message.what = 1;
            message.obj = parentFile;
            handler.sendMessage(message);
            return true;
        }
        return false;
    }

    /**
     * Walks the items from position i, one download at a time: a frame already on disk moves on to
     * the next index, and a finished download calls again with the same i, which now finds the
     * file and moves on. Each call first checks whether the folder is complete and, if so, sends
     * message 1 and stops.
     */
    private void updateImage(int i, List<CarSaleSubModel.ItemsBean> carInfos, File parentFile) {
        showDialog();
        if (sendMsgUpdateOk(parentFile, carInfos)) {
            return;
        }
        // Past the last item with the folder still short, the walk starts over from index 0.
        if (i >= carInfos.size()) {
            if (sendMsgUpdateOk(parentFile, carInfos)) {
                return;
            } else {
                index = 0;
                dismissDialog();
                updateImage(index, carInfos, parentFile);
                return;
            }
        }
        // WriteFileUtils gives the local file for the item's URL inside the set's folder.
        File file = WriteFileUtils.getInstance().getFile(this, carInfos.get(i).getFile(), parentFile.getPath());
        if (file.exists()) {
            index++;
            updateImage(index, carInfos, parentFile);
        } else {
            // The request is enqueued on okhttp, so both callbacks run off the main thread and the
            // walk goes on from there through the next updateImage call.
            AsyncTask<Void, Long, Void> task = new AsyncTask<Void, Long, Void>() {
                @Override
                protected Void doInBackground(Void... params) {
                    OkHttpClient client = new OkHttpClient();
                    Request.Builder builder = new Request.Builder().get();
                    builder.url(carInfos.get(i).getFile());
                    Request request = builder.build();

                    client.newCall(request).enqueue(new okhttp3.Callback() {
                        @Override
                        public void onFailure(okhttp3.Call call, IOException e) {
                            //添加到主线程更新UI
                            Log.i(tag, e.getMessage());
                            sendToastMsg("读取车辆信息失败..，请重新点击");
                            dismissDialog();
                        }

                        @Override
                        public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
                            if (response.isSuccessful()) {
                                if (response.body() != null) {
                                    boolean isSuccess = WriteFileUtils.getInstance().writeResponseBodyToDisk(response.body(), file);
                                    if (!isSuccess) {
                                        // A failed write ends the walk as a failed download does,
                                        // and a partly written frame is not kept.
                                        file.delete();
                                        sendToastMsg("读取车辆信息失败..，请重新点击");
                                        dismissDialog();
                                    } else {
                                        // Same i again: the file now exists, so that call steps on
                                        // to i + 1.
                                        updateImage(i, carInfos, parentFile);
                                    }
                                }
                            } else {
                                sendToastMsg("读取车辆信息失败..，请重新点击");
                                dismissDialog();
                                Log.i(tag, response.message());
                            }
                        }
                    });
                    return null;
                }
            };
            task.execute();
        }
    }

    /**
     * The side list shows the current frame's children in a vertical list.
     */
    @Override
    public void init() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
    }

    @Override
    public void setData() {

    }

    @Override
    public void loadData() {

    }

    @Override
    public void onClick(View v) {

    }

    /**
     * i is the infos index that addView gave the adapter, position the child's row within that
     * entry.
     */
    @Override
    public void clickItem(int position, int i) {
        showPop(infos.get(i).getChilds().get(position));
    }

    /**
     * Shows the loading dialog unless one is up, then returns the app-specific external video
     * folder, creating it when absent.
     */
    private File createFolder() {
        if (!WPProgressHUD.isShowwing()) {
            WPProgressHUD.showDialog(this, "正在加载...", false).show();
        }
        String path = getExternalFilesDir(null) + File.separator + "video";
        File externalFile = new File(path);
        if (!externalFile.exists()) {
            externalFile.mkdirs();
        }
        return externalFile;
    }

    /**
     * Fetches the video for a popup tap into the video folder.
     */
    private void deleteVideoFile(String url) {
        File file = createFolder();
        deleteVideo(file, url);
    }

    /**
     * Sets fileName from the URL and deletes every file in the video folder with another name, so
     * at most the wanted video stays. The listing taken before the deletes is then passed on to
     * downloadVideo, which only looks for the wanted name in it.
     */
    private void deleteVideo(File file, String url) {
        if (file != null && !TextUtils.isEmpty(url)) {
            fileName = url.substring(url.lastIndexOf("/") + 1, url.length());
            File[] files = file.listFiles();
            if (files != null && files.length > 0) {
                for (int i = 0; i < files.length; i++) {
                    if (!TextUtils.equals(files[i].getName(), fileName)) {
                        if (files[i].delete()) {
                            i--;
                        }
                    }
                }
            }
            downloadVideo(files, file, url);
        } else {
            // A null folder or empty URL only hides the dialog that createFolder showed.
            dismissDialog();
        }
    }

    /**
     * Sends message 3 at once when the wanted file is already in the listing; otherwise downloads
     * it into dir and sends message 3 once it is written. A failed write starts the same download
     * again; a network or HTTP error toasts and hides the dialog.
     */
    private void downloadVideo(File[] files, File dir, String url) {
        if (files != null) {
            for (int i = 0; i < files.length; i++) {
                if (files[i] != null && !TextUtils.isEmpty(files[i].getName()) && !TextUtils.isEmpty(fileName) && fileName.equals(files[i].getName())) {
                    Message message = new Message();
                    message.what = 3;
                    message.obj = dir;
                    handler.sendMessage(message);
                    return;
                }
            }
        }
        // WriteFileUtils gives the local file for the URL inside the video folder.
        File file = WriteFileUtils.getInstance().getFile(this, url, dir.getPath());
        AsyncTask<Void, Long, Void> task = new AsyncTask<Void, Long, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                OkHttpClient client = new OkHttpClient();
                Request.Builder builder = new Request.Builder().get();
                builder.url(url);
                Request request = builder.build();
                client.newCall(request).enqueue(new okhttp3.Callback() {
                    @Override
                    public void onFailure(okhttp3.Call call, IOException e) {
                        //添加到主线程更新UI
                        sendToastMsg("读取信息失败..，请重新点击");
                        dismissDialog();
                    }

                    @Override
                    public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
                        if (response.isSuccessful()) {
                            if (response.body() != null) {
                                boolean isSuccess = WriteFileUtils.getInstance().writeResponseBodyToDisk(response.body(), file);
                                if (!isSuccess) {
                                    downloadVideo(files, dir, url);
                                } else {
                                    Message message = new Message();
                                    message.what = 3;
                                    message.obj = dir;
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
        };
        task.execute();
    }
}
