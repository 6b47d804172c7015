/*
 * Shows one image full screen in a zoomable PhotoView and closes when the back image is tapped.
 * onCreate inflates the layout, then initView reads the "curImg" extra, hands it to Glide to load
 * into the PhotoView, and wires the back image to finish().
 */
package com.melmelin.fute.activity.xiaoshou;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.melmelin.fute.R;

public class ShowImgActivity extends AppCompatActivity {

    private PhotoView photoView;
    private ImageView imageView;
    private String img;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_img);
        initView();
    }

    private void initView() {
        photoView = (PhotoView) this.findViewById(R.id.imageView2);
        imageView = (ImageView) this.findViewById(R.id.iv_back_one);
        img = getIntent().getStringExtra("curImg");
        // A null or empty extra skips the load, so the viewer stays blank and Glide is never
        // called.
        if (!TextUtils.isEmpty(img) ){
            Glide.with(this).load(img).into(photoView);
        }

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
