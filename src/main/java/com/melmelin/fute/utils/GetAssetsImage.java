/*
 * Reads files from the app's assets, either decoded as a Bitmap or as raw bytes, through a lazily
 * created singleton. Both methods print and swallow IOException and return null in that case.
 */
package com.melmelin.fute.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 读取asets中图片的单例
 */
public class GetAssetsImage {


    private GetAssetsImage() {
    }

    /**
     * Declared volatile so that the double-checked locking in getInstance gives other threads a
     * fully constructed instance.
     */
    private static volatile GetAssetsImage getAssetsImage;

    public static GetAssetsImage getInstance() {
        if (getAssetsImage == null) {
            synchronized (GetAssetsImage.class) {
                if (getAssetsImage == null) {
                    getAssetsImage = new GetAssetsImage();
                }
            }
        }
        return getAssetsImage;
    }

    /**
     * 根据路径，返回assets文件中位图
     */
    public Bitmap getImageFromAssetsFile(Context context, String fileName) {
        Bitmap image = null;
        AssetManager am = context.getAssets();
        try {
            InputStream is = am.open(fileName);
            // decodeStream returns null when the data is not a decodable image, so a null result
            // can mean either a read failure or a decode failure.
            image = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return image;

    }

    /**
     * 根据路径，返回assets文件字节
     */
    public byte[] getImageAssetsFile(Context context, String fileName) {

        byte[] by = null;
        AssetManager am = context.getAssets();
        try {
            InputStream is = am.open(fileName);
            ByteArrayOutputStream outAYS = new ByteArrayOutputStream();
            int len = 0;
            byte[] buffer = new byte[4096];
            // Copies the whole asset in 4096-byte chunks until read returns -1.
            while (-1 != (len = is.read(buffer))) {
                outAYS.write(buffer, 0, len);
            }

            by = outAYS.toByteArray();
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return by;
    }
}
