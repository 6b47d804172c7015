/*
 * Plays commentary audio kept as assets through a single MediaPlayer, which each play call
 * releases and replaces. getVideo plays one clip. continuityPlay walks a list through the shared
 * index field, and each completion advances it and starts the next clip. A clip that cannot be
 * opened counts as finished at once, so onPlay is skipped for it. The static instance is null
 * before onCreate and after onDestroy.
 */
package com.melmelin.fute.service;

import android.app.Service;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.IBinder;

import java.io.IOException;
import java.util.List;

/**
 * 试驾解说词播放服务。解说词音频放在assets中，按名称查找（b_男声 g_女声 + 解说词标题，如 b_1欢迎.wav）。
 * onPlay的code：连续播放时为当前条目的下标，单条播放为0；onStop的code为0。
 */
public class VedioService extends Service {
    private static VedioService instance;
    private MediaPlayer player;
    /**
     * Kept between continuityPlay calls and reset only by releaseIndex. After a full run it equals
     * names.size(), so a second run stops at once unless releaseIndex comes first. stop leaves it
     * on the clip that was playing, so the next run replays that clip.
     */
    private int index = 0;

    public interface PlayListner {
        void onPlay(int code);
    }

    public interface StopListner {
        void onStop(int code);
    }

    public static VedioService getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    @Override
    public void onDestroy() {
        release();
        instance = null;
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * 播放一条解说词，播完回调stopListner
     */
    public void getVideo(String name, final PlayListner playListner, final StopListner stopListner) {
        play(name, 0, playListner, new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                release();
                stopListner.onStop(0);
            }
        });
    }

    /**
     * 从index开始依次播放names，全部播完回调stopListner
     */
    public void continuityPlay(final List<String> names, final PlayListner playListner, final StopListner stopListner) {
        // With three names from index 0, clips 0, 1 and 2 play with codes 0, 1 and 2. index then
        // becomes 3, and this branch releases the player and reports onStop(0).
        if (index >= names.size()) {
            release();
            stopListner.onStop(0);
            return;
        }
        play(names.get(index), index, playListner, new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                index++;
                continuityPlay(names, playListner, stopListner);
            }
        });
    }

    /**
     * 连续播放从头开始
     */
    public void releaseIndex() {
        index = 0;
    }

    public void stop(StopListner stopListner) {
        release();
        stopListner.onStop(0);
    }

    private void play(String name, int code, PlayListner playListner, MediaPlayer.OnCompletionListener onCompletion) {
        release();
        player = new MediaPlayer();
        try {
            AssetFileDescriptor afd = getAssets().openFd(name + ".wav");
            player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            afd.close();
            player.prepare();
        } catch (IOException e) {
            // 没有该音频时直接当作播完
            e.printStackTrace();
            // In continuityPlay this advances index synchronously, so several missing files in a
            // row recurse through before any clip starts.
            onCompletion.onCompletion(player);
            return;
        }
        player.setOnCompletionListener(onCompletion);
        player.start();
        playListner.onPlay(code);
    }

    private void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
