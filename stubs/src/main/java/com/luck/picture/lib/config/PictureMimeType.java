// Stand-in for PictureSelector 2.x (com.luck.picture.lib), written from this app's calls:
// media kinds for openGallery() and the MIME helpers.
package com.luck.picture.lib.config;

import android.webkit.MimeTypeMap;

public final class PictureMimeType {
    private PictureMimeType() {
    }

    public static int ofImage() {
        return 1;
    }

    public static int ofVideo() {
        return 2;
    }

    /** 1 image, 2 video, 3 audio, from a MIME type such as "video/mp4" (null counts as image). */
    public static int pictureToVideo(String pictureType) {
        if (pictureType != null && pictureType.startsWith("video")) {
            return 2;
        }
        return pictureType != null && pictureType.startsWith("audio") ? 3 : 1;
    }

    /** MIME type guessed from a path's or URL's extension, or null. */
    public static String fileToType(String path) {
        int dot = path.lastIndexOf('.');
        String ext = dot < 0 ? "" : path.substring(dot + 1).toLowerCase();
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
    }
}
