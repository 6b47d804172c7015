// Stand-in for the UMeng share SDK (com.umeng.socialize), written from this app's calls:
// an image (by url) to share.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    final String url;

    public UMImage(Context context, String url) {
        this.url = url;
    }
}
