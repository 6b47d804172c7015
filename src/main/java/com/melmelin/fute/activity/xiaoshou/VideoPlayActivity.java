package com.melmelin.fute.activity.xiaoshou;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.melmelin.fute.R;
import com.melmelin.fute.base.BaseActionBarActivity;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

/**
 * Plays the "url" video titled "title", with "image" as its cover (or the video's first frame when
 * there is none). Playback starts on open and stops when the screen leaves the foreground.
 */
public class VideoPlayActivity extends BaseActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play);
    }

    @Override
    public void init() {
        String url = getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("title");
        String image = getIntent().getStringExtra("image");
        // Nothing to play: HighTechDataContentActivity also opens this screen without extras.
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }
        setMiddleName(title, true);
        JzvdStd jzvdStd = (JzvdStd) findViewById(R.id.videoplayer);
        jzvdStd.setUp(url, title, Jzvd.SCREEN_WINDOW_NORMAL);
        if (TextUtils.isEmpty(image)) {
            JinYanxqActivity.loadVideoScreenshot(this, url, jzvdStd.thumbImageView, 1);
        } else {
            Glide.with(this).load(image).into(jzvdStd.thumbImageView);
        }
        jzvdStd.startVideo();
    }

    @Override
    public void onBackPressed() {
        // Leaves full screen first; only a second back closes the screen.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
        Jzvd.releaseAllVideos();
    }

    @Override
    public void setData() {

    }

    @Override
    public void loadData() {

    }

    @Override
    public void onClick(View v) {

    }
}
