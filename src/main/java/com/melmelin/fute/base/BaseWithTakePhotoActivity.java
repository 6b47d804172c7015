/*
 * Opens the picture selector in multiple-choice mode with the camera enabled and turns its result
 * into exactly one of three callbacks. toMedia and toPaths convert between plain paths and the
 * selector's media objects; the fragment version reuses both.
 */
package com.melmelin.fute.base;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * 带拍照/选图功能的activity基类，选择结果以本地路径回调
 */
public abstract class BaseWithTakePhotoActivity extends BaseActionBarActivity {

    public abstract void onTakeSuccess(List<String> paths);

    public abstract void onTakeFail(String msg);

    public abstract void onTakeCancel();

    /**
     * 打开相册（可拍照），最多选max张，selected为已选图片的路径
     */
    protected void choicePhoto(int max, List<String> selected) {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(max)
                .selectionMode(PictureConfig.MULTIPLE)
                .isCamera(true)
                .selectionMedia(toMedia(selected))
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Each path becomes a media entry with only its path set, which is enough for the selector to
     * show it as already chosen; the list must not be null.
     */
    static List<LocalMedia> toMedia(List<String> paths) {
        List<LocalMedia> medias = new ArrayList<>();
        for (String path : paths) {
            LocalMedia media = new LocalMedia();
            media.setPath(path);
            medias.add(media);
        }
        return medias;
    }

    /**
     * 选择结果转为路径列表，没有结果时返回null（拍照返回的data可能为null）
     */
    static List<String> toPaths(Intent data) {
        List<String> paths = new ArrayList<>();
        for (LocalMedia media : PictureSelector.obtainMultipleResult(data)) {
            paths.add(media.getPath());
        }
        // An empty result is reported as null, so callers test one value for "nothing picked".
        return paths.isEmpty() ? null : paths;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for any other request code are left to the activity's other handlers.
        if (requestCode != PictureConfig.CHOOSE_REQUEST) return;
        // toPaths runs only on RESULT_OK; any other result code leaves paths null.
        List<String> paths = resultCode == Activity.RESULT_OK ? toPaths(data) : null;
        // Cancel wins first; a non-empty OK result is a success; an empty OK result or any other
        // result code is a failure.
        if (resultCode == Activity.RESULT_CANCELED) {
            onTakeCancel();
        } else if (paths != null) {
            onTakeSuccess(paths);
        } else {
            onTakeFail("选择图片失败");
        }
    }
}
