/*
 * Shows an article page with its title, body text and one image, all taken from the starting
 * intent's extras under title, connt and path. The lifecycle hooks required by
 * BaseActionBarActivity are left empty.
 */
package com.melmelin.fute.activity.xiaoshou;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.melmelin.fute.R;
import com.melmelin.fute.base.BaseActionBarActivity;

public class ConntActivity extends BaseActionBarActivity {

    private TextView textViewtitle;
    private TextView textViewconnt;
    private ImageView imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_connt);
        setMiddleName("文章正文", true);
        textViewtitle = findViewById(R.id.activity_connt_title);
        textViewconnt = findViewById(R.id.activity_addphots_coont);
        imageView = findViewById(R.id.activity_connt_img);
        // A missing extra gives null, which setText shows as blank text.
        String title = getIntent().getStringExtra("title");
        String connt = getIntent().getStringExtra("connt");
        String path = getIntent().getStringExtra("path");
        textViewtitle.setText(title);
        textViewconnt.setText(connt);
        // Center-crops the image and shows a plain colour until it loads. Caching both the source
        // and the resized image on disk lets a repeat visit reuse either.
        RequestOptions options = new RequestOptions().centerCrop().placeholder(R.color.color_f6).diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(this).load(path).apply(options).into(imageView);
    }

    @Override
    public void init() {

    }

    @Override
    public void setData() {

    }

    @Override
    public void loadData() {

    }

    @Override
    public void onClick(View view) {

    }
}
