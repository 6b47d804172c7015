/*
 * Renders a ScrollView's full content into a bitmap and writes a bitmap as a PNG under external
 * storage.
 */
package com.melmelin.fute.helper;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.widget.ScrollView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 截图与保存图片
 */
public class ImageCompressHelper {

    /**
     * 截取ScrollView的全部内容（含未显示部分）
     */
    public static Bitmap shotScrollView(ScrollView scrollView) {
        // The bitmap height is the sum of the children's laid-out heights, so the content must
        // already be laid out; a zero width or height makes createBitmap throw.
        int height = 0;
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            height += scrollView.getChildAt(i).getHeight();
        }
        Bitmap bitmap = Bitmap.createBitmap(scrollView.getWidth(), height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // White is painted first so transparent parts of the content come out white.
        canvas.drawColor(Color.WHITE);
        scrollView.draw(canvas);
        return bitmap;
    }

    /**
     * 以PNG保存到 <外部存储>/ford/<name>.png，返回文件路径，失败返回空字符串
     */
    public static String saveBitmapFile(Bitmap bitmap, String name) {
        File dir = new File(Environment.getExternalStorageDirectory(), "ford");
        // The result of mkdirs is not checked; a missing folder shows up as an IOException below.
        dir.mkdirs();
        // An existing file with the same name is overwritten.
        File file = new File(dir, name + ".png");
        try {
            FileOutputStream out = new FileOutputStream(file);
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            return file.getPath();
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }
}
