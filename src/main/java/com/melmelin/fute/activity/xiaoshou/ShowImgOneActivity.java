package com.melmelin.fute.activity.xiaoshou;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.melmelin.fute.R;

/**
 * Shows the "清单" overview image of a library screen in a zoomable PhotoView; the back icon
 * closes it.
 */
public class ShowImgOneActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_img_one);
        PhotoView photoView = (PhotoView) findViewById(R.id.show_img_one_photo);
        String img = getIntent().getStringExtra("curImg");
        // The callers pass "" while their image request has not returned; the view stays blank.
        if (!TextUtils.isEmpty(img)) {
            Glide.with(this).load(img).into(photoView);
        }
        findViewById(R.id.show_img_one_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
