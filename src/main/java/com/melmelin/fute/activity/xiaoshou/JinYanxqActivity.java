/*
 * Shows one shared experience post passed in through the intent extra jinyanxq: its text fields,
 * an image grid with full-screen preview, its first video with a thumbnail, and up to four
 * attachment links. init binds the views, reads the post and builds the preview list. onCreate
 * then calls setData to fill in the text and loadData to send a read record and lay out the media.
 * The like button sends a like request and raises the shown count, and each attachment opens its
 * address in another app. onDestroy stops video playback.
 */
package com.melmelin.fute.activity.xiaoshou;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Browser;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.VideoDecoder;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.melmelin.fute.R;
import com.melmelin.fute.adapter.ImgviewAdapter;
import com.melmelin.fute.base.BaseActionBarActivity;
import com.melmelin.fute.modle.BackModel;
import com.melmelin.fute.modle.JinyanModle;
import com.melmelin.fute.network.MyCallBack;
import com.melmelin.fute.network.NetworkManager;
import com.melmelin.fute.network.NetworkService;
import com.melmelin.fute.utils.UrlUtil;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 经验详情
 */

public class JinYanxqActivity extends BaseActionBarActivity {

    private TextView txttitle, txtconnt, txtusername, txttime, txtshopname,txtguankan,txtzan;
    /**
     * The post being shown. It is read in init and used by setData, loadData and the click
     * handlers, so init has to run before any of them.
     */
    private JinyanModle.DataBean.ListBean listBean;
    private RecyclerView recyclerView;
    private ImgviewAdapter imgviewAdapter;
    private JzvdStd  myJzvdStd;
    private LinearLayout linearLayoutall1,linearLayoutall2;
    private TextView enclosure1,enclosure2,enclosure3,enclosure4;

    /**
     * Preview theme, set in init and passed to every image preview.
     */
    private int themeId;
    /**
     * One entry per image, in post order, with position equal to its index, so a grid position
     * maps to the same image in the preview.
     */
    private List<LocalMedia> selectList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jin_yanxq);
        setData();
        loadData();
    }



    @Override
    public void init() {
        themeId = R.style.picture_default_style;
        txtguankan=(TextView)findViewById(R.id.activity_jinyanxq_guankan);
        txtzan=(TextView)findViewById(R.id.activity_jinyanxq_zannum);
        findViewById(R.id.activity_jinyanxq_zan).setOnClickListener(this);
        txttitle = (TextView) findViewById(R.id.activity_jinyanxq_title);
        txtconnt = (TextView) findViewById(R.id.activity_jinyanxq_connt);
        txtusername = (TextView) findViewById(R.id.activity_jinyanxq_username);
        txttime = (TextView) findViewById(R.id.activity_jinyanxq_time);
        txtshopname = (TextView) findViewById(R.id.activity_jinyanxq_shopname);
        recyclerView = (RecyclerView) findViewById(R.id.adapter_jinyan_item_recyclerview);
        myJzvdStd=(JzvdStd) findViewById(R.id.videoplayer);
        linearLayoutall1=(LinearLayout)findViewById(R.id.adapter_jinyan_item_enclosureall1);
        linearLayoutall2=(LinearLayout)findViewById(R.id.adapter_jinyan_item_enclosureall2);
        enclosure1=(TextView)findViewById(R.id.adapter_jinyan_item_enclosure1);
        enclosure2=(TextView)findViewById(R.id.adapter_jinyan_item_enclosure2);
        enclosure3=(TextView) findViewById(R.id.adapter_jinyan_item_enclosure3);
        enclosure4=(TextView)findViewById(R.id.adapter_jinyan_item_enclosure4);
        enclosure1.setOnClickListener(this);
        enclosure2.setOnClickListener(this);
        enclosure3.setOnClickListener(this);
        enclosure4.setOnClickListener(this);
        listBean = (JinyanModle.DataBean.ListBean) getIntent().getSerializableExtra("jinyanxq");

        // The preview items use the same file strings the grid shows, in the same order.
        for (int i=0;i<listBean.getImage().size();i++){

            LocalMedia media = new LocalMedia();
            media.setPath(listBean.getImage().get(i).getFile());
            media.setPosition(i);
            selectList.add(media);
        }

    }

    /**
     * Posts a read record for this post through the same UrlUtil.ZanCai builder the like uses,
     * then shows each media section only when its list is non-empty.
     */
    @Override
    public void loadData() {

    /**
     * 阅读记录
     */

        NetworkManager.builder().create(NetworkService.class).setread(UrlUtil.ZanCai("" + listBean.getExp_id()))
                .enqueue(new MyCallBack<BackModel>() {
                    @Override
                    public void onSuccess(Call<BackModel> call, BackModel backModel, Response<BackModel> response) {

                        // The reply message is only logged; nothing on screen depends on it.
                        Log.e("阅读记录",backModel.getMsg());
                    }

                    @Override
                    public void onFailure(Call<BackModel> call, Throwable t) {
                        super.onFailure(call, t);
                    }
                });

        //静止滑动
        recyclerView.setFocusable(false);
        recyclerView.setHasFixedSize(true);
        // With nested scrolling off, the grid does not scroll by itself and moves with its parent.
        recyclerView.setNestedScrollingEnabled(false);
        // Each kind of media the post holds is shown: images, video and attachments.
        if (listBean.getImage().size()>0){
            recyclerView.setVisibility(View.VISIBLE);
            // The column count follows the image count: 1, 2 and 3 images give that many columns,
            // 4 give a 2x2 grid, and 5 or more use 3 columns. For example, 7 images fill three
            // rows of 3, 3 and 1.
            switch (listBean.getImage().size()){
                //设置RecyclerView的LayoutManager
                case 1://1代表1列排列
                    recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
                    break;
                case 2:
                    recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
                    break;
                case 3:
                    recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
                    break;
                case 4:
                    recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
                    break;
                default://其他数量按3列排列
                    recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
            }

            // The grid adapter gets only the file strings, while selectList holds the same files
            // for the preview.
            ArrayList<String>arrayList =new ArrayList<>();
            for (int i=0;i<listBean.getImage().size();i++){
                arrayList.add(listBean.getImage().get(i).getFile());

            }

            imgviewAdapter=new ImgviewAdapter(R.layout.adpater_imagview_item,arrayList);
            recyclerView.setAdapter(imgviewAdapter);

            imgviewAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                // The clicked grid position can serve directly as the start index in selectList,
                // because both follow image order.
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                    // 预览图片
                    PictureSelector.create(JinYanxqActivity.this)
                            .themeStyle(themeId)
                            .openExternalPreview(position, selectList);
                }
            });
        }
        if (listBean.getVideo().size()>0){
            myJzvdStd.setVisibility(View.VISIBLE);
            // Only the first video is shown, even if the list holds more, and the post title
            // becomes the player's title.
            myJzvdStd.setUp(listBean.getVideo().get(0).getFile(), listBean.getTitle(), JzvdStd.SCREEN_WINDOW_NORMAL);
            // The thumbnail is the frame at 1 microsecond into the video.
            loadVideoScreenshot(this, listBean.getVideo().get(0).getFile(), myJzvdStd.thumbImageView, 1);

        }
        if (listBean.getAnnex().size()>0){

            // Slot n is filled when there are at least n attachments.
            int annexCount=listBean.getAnnex().size();

            if (annexCount>=1){
                linearLayoutall1.setVisibility(View.VISIBLE);
                // Attachments after the fourth are not shown. Slots 1 and 3 are revealed through
                // their row containers, while slots 2 and 4 get their own visibility set.
                enclosure1.setText(getfilename(listBean.getAnnex().get(0).getFile()));

            }
            if (annexCount>=2){
                enclosure2.setVisibility(View.VISIBLE);
                enclosure2.setText(getfilename(listBean.getAnnex().get(1).getFile()));

            }
            if (annexCount>=3){
                linearLayoutall2.setVisibility(View.VISIBLE);
                enclosure3.setText(getfilename(listBean.getAnnex().get(2).getFile()));

            }
            if (annexCount>=4){
                enclosure4.setVisibility(View.VISIBLE);
                enclosure4.setText(getfilename(listBean.getAnnex().get(3).getFile()));

            }

        }
    }

    /**
     * Returns the text after the last '/', e.g. dir/sub/Plan.pdf gives Plan.pdf. split drops
     * trailing empty pieces, so a path ending in '/' gives the segment before it.
     */
    private String getfilename(String filepath){
        String [] filenamelist=filepath.split("/");
         return filenamelist[filenamelist.length-1];
    }

    @Override
    public void setData() {
        // The read count is a number turned into text, while the like count is set as the text it
        // already is.
        setMiddleName("经销商分享", true);
        txttitle.setText(listBean.getTitle());
        txtconnt.setText(listBean.getContent());
        txttime.setText(listBean.getCreate_time());
        txtusername.setText(listBean.getAdname());
        txtguankan.setText(""+listBean.getRead());
        txtshopname.setText(listBean.getShopname());
        txtzan.setText(listBean.getZan());

    }

    @Override
    public void onClick(View v) {
        // The attachment views map to annex indexes 0 to 3, matching the slots filled in loadData.
        switch (v.getId()){

            case R.id.activity_jinyanxq_zan:
                Zan();

             break;
            case R.id.adapter_jinyan_item_enclosure1:
                Fielurl(0);
                break;
            case R.id.adapter_jinyan_item_enclosure2:
                Fielurl(1);
                break;
            case R.id.adapter_jinyan_item_enclosure3:
                Fielurl(2);
                break;
            case R.id.adapter_jinyan_item_enclosure4:
                Fielurl(3);
                break;

        }
    }

    private void Fielurl(int position) {
        // The stored file string is opened as a URI with ACTION_VIEW, so the system chooses an
        // app, such as a browser, to show it.
        Uri uri = Uri.parse(listBean.getAnnex().get(position).getFile());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);

        // Tags the request with this package so a browser can reuse one window for links from this
        // app.
        intent.putExtra(Browser.EXTRA_APPLICATION_ID,getPackageName());

        try {
            startActivity(intent);
        } catch (ActivityNotFoundException anfe) {

            // When no app can handle the link, the click only logs a warning and the user sees
            // nothing.
            Log.w("error", "Activity was not found for intent, " + intent.toString());
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the players so video does not keep playing after the screen closes.
        JzvdStd.releaseAllVideos();
    }





    /**
     *  uri 本地路径或者网络路径
     */
    public static void loadVideoScreenshot(final Context context, String uri, ImageView imageView, long frameTimeMicros) {

        // frameOf sets the time in microseconds, and OPTION_CLOSEST takes the frame nearest that
        // time instead of the nearest sync frame.
        RequestOptions requestOptions = RequestOptions.frameOf(frameTimeMicros);
        requestOptions.set(VideoDecoder.FRAME_OPTION, MediaMetadataRetriever.OPTION_CLOSEST);
        requestOptions.transform(new BitmapTransformation() {
            @Override
            protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
                // The bitmap passes through unchanged; this transformation only adds to the cache
                // key.
                return toTransform;
            }


            @Override
            public void updateDiskCacheKey(MessageDigest messageDigest) {
                try {
                    // The package name plus a fixed label go into the disk-cache key. If encoding
                    // fails, the error is printed and nothing is added to the key.
                    messageDigest.update((context.getPackageName() + "RotateTransform").getBytes("utf-8"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        Glide.with(context)
                .load(uri)
                .apply(requestOptions)
                .into(imageView);
    }

    /**
     * Sends a like for this post. The toast shows the server message whether or not the like
     * succeeded.
     */
    private void Zan(){
        NetworkManager.builder().create(NetworkService.class).expzan(UrlUtil.ZanCai(""+listBean.getExp_id()))
                .enqueue(new MyCallBack<BackModel>() {
                    @Override
                    public void onSuccess(Call<BackModel> call, BackModel backModel, Response<BackModel> response) {
                        if (backModel.getE()==0){
                        // The new count is the stored value plus one, not the shown text plus one,
                        // so with a stored 5 every success shows 6.
                        txtzan.setText(""+(Integer.parseInt(listBean.getZan())+1));
                        }
                        showToast(backModel.getMsg());
                    }


                });
    }
}
