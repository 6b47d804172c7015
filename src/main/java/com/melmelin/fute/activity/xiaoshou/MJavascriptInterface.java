/*
 * Bridge object for a WebView's JavaScript; its one exposed method opens ShowImgActivity for the
 * image string the page passes in.
 */
package com.melmelin.fute.activity.xiaoshou;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.webkit.JavascriptInterface;

/**
 * 功能描述：js交互
 */
public class MJavascriptInterface {
    private Activity context;
    private static final String TAG = "SIMON";

    public MJavascriptInterface(Activity context) {
        this.context = context;
    }

    @JavascriptInterface
    public void openImage(String curImg) {
        Log.i(TAG, "openImage: " + curImg);
        Intent intent = new Intent(context, ShowImgActivity.class);
        intent.putExtra("curImg", curImg);
        context.startActivity(intent);
    }
}
