/*
 * Binds post items to rows that show shop name, title, author name, content, creation time, read
 * count and like count, and registers the like icon for child clicks. Each row picks its preview:
 * the first image if there is one, otherwise the first frame of the first video, otherwise no
 * preview area at all. upDataInfo raises a row's read count locally and rebinds it, and the static
 * loadVideoScreenshot extracts frames for the video case.
 */
package com.melmelin.fute.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.VideoDecoder;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melmelin.fute.R;
import com.melmelin.fute.modle.JinyanModle;

import java.security.MessageDigest;
import java.util.List;

public class JinYanAdapter extends BaseQuickAdapter<JinyanModle.DataBean.ListBean, BaseViewHolder> {
    /**
     * Reassigned to the current row's preview view on each bind, before any load targets it.
     */
    private ImageView imageView;
    public static final String TAG = "TT22";
    public JinYanAdapter(int layoutResId, @Nullable List<JinyanModle.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, JinyanModle.DataBean.ListBean item) {
        imageView = helper.getView(R.id.adapter_jinyan_item_titleimg);

        helper.setText(R.id.adapter_jinyan_item_shopname,item.getShopname())
                .setText(R.id.adapter_jinyan_item_title,item.getTitle())
                .setText(R.id.adapter_jinyan_item_username,item.getAdname())
                .setText(R.id.adapter_jinyan_item_connt,item.getContent())
                .setText(R.id.adapter_jinyan_item_time,item.getCreate_time())
                .setText(R.id.adapter_jinyan_item_guankan,""+item.getRead())
                .setText(R.id.adapter_jinyan_item_zan,item.getZan())
                .addOnClickListener(R.id.adapter_jinyan_item_imgzan);
        // getImage(), and getVideo() when the image list is empty, must return non-null lists
        // because their sizes are read directly.
        int size = item.getImage().size();
        if (size>0){
            helper.setVisible(R.id.adapter_jinyan_item_lintitleimg,true);

            // The 100x100 override makes Glide decode and cache a small bitmap for the preview.
            RequestOptions options =new RequestOptions()
                    .centerCrop()
                    .override(100,100)
                    .placeholder(R.color.color_f6)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(mContext).load(item.getImage().get(0).getFile()).apply(options).into(imageView);

        }else {
            if (item.getVideo().size()>0){
                helper.setVisible(R.id.adapter_jinyan_item_lintitleimg,true);
                // A frame time of 1 microsecond selects the frame nearest the very start of the
                // video.
                loadVideoScreenshot(mContext,item.getVideo().get(0).getFile(),imageView,1);
            }else {
                // A recycled row may still show another post's preview.
                helper.getView(R.id.adapter_jinyan_item_lintitleimg).setVisibility(View.GONE);
            }
        }

    }
    /**
     * Changes only the in-memory item: a read count of 7 becomes 8 and the row is rebound.
     * position must be a valid index into getData().
     */
    public void upDataInfo(int position){
        List<JinyanModle.DataBean.ListBean> data = getData();
        int read = data.get(position).getRead();
        data.get(position).setRead(read+1);
        notifyItemChanged(position);
    }

    /**
     * Loads the frame nearest frameTime of the file at uri into imageView as a centre-cropped
     * 100x100 image with a colour placeholder, caching source and result on disk.
     */
    public static void loadVideoScreenshot(final Context context, String uri, ImageView imageView, long frameTime) {
        // frameTime is in microseconds, the unit Glide's frameOf expects.
        RequestOptions requestOptions = RequestOptions.frameOf(frameTime);
        // OPTION_CLOSEST asks for the frame nearest frameTime even when it is not a key frame.
        requestOptions.set(VideoDecoder.FRAME_OPTION, MediaMetadataRetriever.OPTION_CLOSEST);
        // Returns the bitmap unchanged; it is there to add its own disk cache key.
        requestOptions.transform(new BitmapTransformation() {
            @Override
            protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
                // 不做转换，直接返回原图
                return toTransform;
            }

            @Override
            public void updateDiskCacheKey(MessageDigest messageDigest) {
                try {
                    // Mixes the package name and a fixed suffix into the cache key; an encoding
                    // failure is only printed.
                    messageDigest.update((context.getPackageName() + "RotateTransform").getBytes("utf-8"));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });

        RequestOptions options =new RequestOptions()
                .centerCrop()
                .override(100,100)
                .placeholder(R.color.color_f6)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        // The frame options are applied first, and the size, crop, placeholder and caching options
        // are applied on top.
        Glide.with(context).load(uri).apply(requestOptions).apply(options).into(imageView);
    }
}
