// Stand-in for PictureSelector 2.x (com.luck.picture.lib), written from this app's calls:
// the openGallery() option chain; forResult() starts the platform picker for images or videos,
// offering the camera too when isCamera(true).
package com.luck.picture.lib;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PictureSelectionModel {
    private final PictureSelector selector;
    private final int mimeType;
    private int maxSelectNum = 9;
    private int selectionMode = PictureConfig.MULTIPLE;
    private boolean camera;
    private int recordVideoSecond;
    private List<LocalMedia> selection = new ArrayList<>();

    PictureSelectionModel(PictureSelector selector, int mimeType) {
        this.selector = selector;
        this.mimeType = mimeType;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    public PictureSelectionModel selectionMode(int selectionMode) {
        this.selectionMode = selectionMode;
        return this;
    }

    public PictureSelectionModel isCamera(boolean camera) {
        this.camera = camera;
        return this;
    }

    public PictureSelectionModel recordVideoSecond(int seconds) {
        this.recordVideoSecond = seconds;
        return this;
    }

    /** Items already chosen: kept at the front of the result. */
    public PictureSelectionModel selectionMedia(List<LocalMedia> selection) {
        this.selection = selection == null ? new ArrayList<LocalMedia>() : new ArrayList<>(selection);
        return this;
    }

    // The platform picker has no grid, crop, compression, sound, zoom or theme of its own, so these
    // options of the original picker screen have nothing to act on.
    public PictureSelectionModel theme(int themeId) { return this; }
    public PictureSelectionModel minSelectNum(int num) { return this; }
    public PictureSelectionModel imageSpanCount(int count) { return this; }
    public PictureSelectionModel previewImage(boolean enable) { return this; }
    public PictureSelectionModel previewVideo(boolean enable) { return this; }
    public PictureSelectionModel isZoomAnim(boolean enable) { return this; }
    public PictureSelectionModel enableCrop(boolean enable) { return this; }
    public PictureSelectionModel compress(boolean enable) { return this; }
    public PictureSelectionModel synOrAsy(boolean sync) { return this; }
    public PictureSelectionModel glideOverride(int width, int height) { return this; }
    public PictureSelectionModel freeStyleCropEnabled(boolean enable) { return this; }
    public PictureSelectionModel openClickSound(boolean enable) { return this; }
    public PictureSelectionModel previewEggs(boolean enable) { return this; }
    public PictureSelectionModel minimumCompressSize(int kb) { return this; }

    public void forResult(int requestCode) {
        boolean video = mimeType == PictureMimeType.ofVideo();
        int max = selectionMode == PictureConfig.MULTIPLE ? maxSelectNum : 1;
        PictureSelector.previousSelection = selection;
        PictureSelector.maxSelectNum = max;
        PictureSelector.cameraPath = null;
        // Unlike PictureSelector, whose own grid stops at maxSelectNum, the platform picker cannot
        // cap a count. This stub only turns multi-select on or off by the slots left: with max 9
        // and 2 already chosen, 7 slots remain, so it is on; with 8 chosen only 1 remains, so it
        // is off. The picker itself never enforces the limit.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT)
                .setType(video ? "video/*" : "image/*")
                .addCategory(Intent.CATEGORY_OPENABLE)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, max - selection.size() > 1);
        if (camera) {
            Intent capture = new Intent(video ? MediaStore.ACTION_VIDEO_CAPTURE : MediaStore.ACTION_IMAGE_CAPTURE);
            // A video capture only gets a time limit when recordVideoSecond is above 0. Unlike the
            // photo branch, it gets no output file.
            if (video && recordVideoSecond > 0) {
                capture.putExtra(MediaStore.EXTRA_DURATION_LIMIT, recordVideoSecond);
            } else if (!video) {
                // The camera writes the full-size photo to this file; obtainMultipleResult picks it up.
                Context context = PictureSelector.appContext;
                File photo = new File(context.getExternalFilesDir(null), "IMG_" + System.currentTimeMillis() + ".jpg");
                PictureSelector.cameraPath = photo.getPath();
                Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", photo);
                capture.putExtra(MediaStore.EXTRA_OUTPUT, uri)
                        .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        .setClipData(ClipData.newRawUri("", uri));
            }
            intent = Intent.createChooser(intent, null).putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{capture});
        }
        selector.startForResult(intent, requestCode);
    }
}
