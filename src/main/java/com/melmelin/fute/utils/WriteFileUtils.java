/*
 * Saves downloaded response bodies to files and decides where they go. getFile turns a URL's last
 * path segment and an optional directory into a target File. writeResponseBodyToDisk streams a
 * ResponseBody into such a file and reports whether the copy completed. Both are reached through a
 * lazily created singleton.
 */
package com.melmelin.fute.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;

public class WriteFileUtils {
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile WriteFileUtils utils;

    private WriteFileUtils() {

    }

    public static WriteFileUtils getInstance() {
        if (utils == null) {
            synchronized (WriteFileUtils.class) {
                if (utils == null) {
                    utils = new WriteFileUtils();
                }
            }
        }
        return utils;
    }


    /**
     * Copies the body in 2048-byte chunks until read returns -1, overwriting newFile. It returns
     * true only after the copy and flush complete. If closing a stream fails, the return false in
     * finally replaces that true.
     */
    public boolean writeResponseBodyToDisk(ResponseBody body, File newFile) {
        InputStream inputStream = null;
        FileOutputStream outputStream = null;
        try {
            byte[] buffer = new byte[2048];
            inputStream = body.byteStream();
            outputStream = new FileOutputStream(newFile);
            while (true) {
                int read = inputStream.read(buffer);
                if (read == -1) {
                    break;
                }
                outputStream.write(buffer, 0, read);
            }
            outputStream.flush();
            return true;
        } catch (Exception e) {
            // a failed download must not be reported as written
            return false;
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    Log.e("ford",e.getMessage());
                    return false;
                }

            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    Log.e("ford",e.getMessage());
                    return false;
                }

            }

        }
    }

    public File getFile(Context context, String url, String path) {
        String name;
        String filePath;
        File mFile;
        // Returns null for a null or empty URL.
        if (TextUtils.isEmpty(url)){
            return null;
        }else {
            // Keeps the text after the last '/', so "a/b/c.apk" gives "c.apk". A URL with no '/'
            // gives lastIndexOf -1, plus 1 is 0, so the whole URL is used.
            name=url.substring(url.lastIndexOf("/")+1,url.length());
            filePath = context.getExternalFilesDir(null) + File.separator + name;
            // A non-empty path replaces the app's external files directory and is created if
            // missing; the result of mkdirs is not checked.
            if (!TextUtils.isEmpty(path)) {
                File dir=new File(path);
                if (!dir.exists()){
                    dir.mkdirs();
                    Log.i("ford",dir.getPath());
                }
                filePath=path+ File.separator+name;
            }
            // Only builds the File object; nothing is created on disk here.
            mFile=new File(filePath);
        }

        return mFile;
    }
}
