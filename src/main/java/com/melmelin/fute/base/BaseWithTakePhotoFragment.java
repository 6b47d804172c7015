/*
 * The fragment version of the picture flow: the selector is created from this fragment so the
 * result returns to this fragment's onActivityResult. Conversion reuses the package-level helpers
 * of BaseWithTakePhotoActivity.
 */
package com.melmelin.fute.base;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;

import java.util.List;

/**
 * 带拍照/选图功能的fragment基类，选择结果以本地路径回调
 */
public abstract class BaseWithTakePhotoFragment extends BaseFragment {

    public abstract void onTakeSuccess(List<String> paths);

    public abstract void onTakeFail(String msg);

    public abstract void onTakeCancel();

    /**
     * 打开相册（可拍照），最多选max张，selected为已选图片的路径；结果回到本fragment
     */
    protected void choicePhoto(int max, List<String> selected) {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(max)
                .selectionMode(PictureConfig.MULTIPLE)
                .isCamera(true)
                .selectionMedia(BaseWithTakePhotoActivity.toMedia(selected))
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PictureConfig.CHOOSE_REQUEST) return;
        // Only a RESULT_OK result is converted; the branches below then map it to cancel, success
        // or failure as the activity does.
        List<String> paths = resultCode == Activity.RESULT_OK ? BaseWithTakePhotoActivity.toPaths(data) : null;
        if (resultCode == Activity.RESULT_CANCELED) {
            onTakeCancel();
        } else if (paths != null) {
            onTakeSuccess(paths);
        } else {
            onTakeFail("选择图片失败");
        }
    }
}
