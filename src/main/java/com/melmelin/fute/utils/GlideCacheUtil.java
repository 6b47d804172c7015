/*
 * Clears Glide's image caches through a lazily created singleton that holds no state.
 */
package com.melmelin.fute.utils;

import android.content.Context;

import com.bumptech.glide.Glide;

/**
 * Glide图片缓存清理
 */
public class GlideCacheUtil {
    private static GlideCacheUtil instance;

    public static GlideCacheUtil getInstance() {
        if (instance == null) {
            instance = new GlideCacheUtil();
        }
        return instance;
    }

    /**
     * 清除内存缓存（主线程）和磁盘缓存（子线程）
     */
    public void clearImageAllCache(Context context) {
        final Glide glide = Glide.get(context);
        glide.clearMemory();
        // Glide requires clearMemory on the main thread and clearDiskCache off it. So the disk
        // step runs on a new thread and may finish after this method returns.
        new Thread(new Runnable() {
            @Override
            public void run() {
                glide.clearDiskCache();
            }
        }).start();
    }
}
