// Stand-in for PictureSelector 2.x (com.luck.picture.lib), written from this app's calls:
// opens the platform's picker (and camera) for a result, turns the returned intent into LocalMedia,
// and shows images/videos/audio full screen (PictureExternalPreviewActivity).
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {
    // The last request, read back by obtainMultipleResult (the platform picker returns only Uris).
    static Context appContext;
    static List<LocalMedia> previousSelection = new ArrayList<>();
    static int maxSelectNum = Integer.MAX_VALUE;
    static String cameraPath;

    final Activity activity;
    final Fragment fragment;
    private int themeId;

    private PictureSelector(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
        appContext = activity.getApplicationContext();
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity, null);
    }

    public static PictureSelector create(Fragment fragment) {
        return new PictureSelector(fragment.getActivity(), fragment);
    }

    /** @param mimeType PictureMimeType.ofImage() or ofVideo() */
    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(this, mimeType);
    }

    /** Theme of the preview screen (0 keeps the app theme). */
    public PictureSelector themeStyle(int themeId) {
        this.themeId = themeId;
        return this;
    }

    public void openExternalPreview(int position, List<LocalMedia> medias) {
        ArrayList<String> paths = new ArrayList<>();
        for (LocalMedia media : medias) {
            paths.add(media.getPath());
        }
        externalUrlPicturePreview(position, paths);
    }

    /** Paths or URLs; images are shown, videos/audio are played. */
    public void externalUrlPicturePreview(int position, List<String> paths) {
        activity.startActivity(new Intent(activity, PictureExternalPreviewActivity.class)
                .putStringArrayListExtra(PictureExternalPreviewActivity.EXTRA_PATHS, new ArrayList<>(paths))
                .putExtra(PictureExternalPreviewActivity.EXTRA_POSITION, position)
                .putExtra(PictureExternalPreviewActivity.EXTRA_THEME, themeId));
    }

    public void externalPictureVideo(String path) {
        externalUrlPicturePreview(0, java.util.Collections.singletonList(path));
    }

    public void externalPictureAudio(String path) {
        externalUrlPicturePreview(0, java.util.Collections.singletonList(path));
    }

    void startForResult(Intent intent, int requestCode) {
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * The picked media. An intent carrying PictureConfig.EXTRA_RESULT_SELECTION is taken as the whole
     * selection; otherwise the items passed to selectionMedia() come first, then the picked Uris (or
     * the photo just taken); past maxSelectNum the oldest are dropped.
     */
    @SuppressWarnings("unchecked")
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        Serializable list = data == null ? null : data.getSerializableExtra(PictureConfig.EXTRA_RESULT_SELECTION);
        if (list != null) {
            return (List<LocalMedia>) list;
        }
        List<Uri> uris = new ArrayList<>();
        if (data != null && data.getClipData() != null) {
            for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                uris.add(data.getClipData().getItemAt(i).getUri());
            }
        } else if (data != null && data.getData() != null) {
            uris.add(data.getData());
        }
        List<LocalMedia> result = new ArrayList<>(previousSelection);
        if (uris.isEmpty() && cameraPath != null && new File(cameraPath).length() > 0) {
            result.add(new LocalMedia(cameraPath, "image/jpeg"));
        }
        for (int i = 0; i < uris.size(); i++) {
            LocalMedia media = toMedia(uris.get(i), i);
            if (media != null && !containsPath(result, media.getPath())) {
                result.add(media);
            }
        }
        // past maxSelectNum the oldest items give way to the new picks
        while (result.size() > maxSelectNum) {
            result.remove(0);
        }
        return result;
    }

    private static boolean containsPath(List<LocalMedia> medias, String path) {
        for (LocalMedia media : medias) {
            if (path.equals(media.getPath())) {
                return true;
            }
        }
        return false;
    }

    /** A file path for the Uri: its own path, the MediaStore path, or else a copy in the cache. */
    private static LocalMedia toMedia(Uri uri, int index) {
        if ("file".equals(uri.getScheme())) {
            return new LocalMedia(uri.getPath(), PictureMimeType.fileToType(uri.getPath()));
        }
        ContentResolver resolver = appContext.getContentResolver();
        String type = resolver.getType(uri);
        String path = null;
        Cursor cursor = resolver.query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
        if (cursor != null) {
            int column = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
            if (column >= 0 && cursor.moveToFirst()) {
                path = cursor.getString(column);
            }
            cursor.close();
        }
        if (path == null || !new File(path).canRead()) {
            File copy = new File(appContext.getCacheDir(), "picked_" + System.currentTimeMillis() + "_" + index);
            try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(copy)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            } catch (Exception e) {
                return null;
            }
            path = copy.getPath();
        }
        return new LocalMedia(path, type != null ? type : PictureMimeType.fileToType(path));
    }
}
