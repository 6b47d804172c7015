// Stand-in for PictureSelector 2.x (com.luck.picture.lib), written from this app's calls:
// full-screen pager over paths/URLs; images are shown (tap closes), videos and audio play.
package com.luck.picture.lib;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.VideoView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.config.PictureMimeType;

import java.util.List;

public class PictureExternalPreviewActivity extends PictureBaseActivity {
    static final String EXTRA_PATHS = "paths";
    static final String EXTRA_POSITION = "position";
    static final String EXTRA_THEME = "theme";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        int theme = getIntent().getIntExtra(EXTRA_THEME, 0);
        if (theme != 0) {
            setTheme(theme);
        }
        super.onCreate(savedInstanceState);
        final List<String> paths = getIntent().getStringArrayListExtra(EXTRA_PATHS);
        ViewPager pager = new ViewPager(this);
        pager.setBackgroundColor(Color.BLACK);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return paths.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                String path = paths.get(position);
                View page;
                if (PictureMimeType.pictureToVideo(PictureMimeType.fileToType(path)) == PictureMimeType.ofImage()) {
                    // A plain ImageView with no pinch zoom, unlike the library's external preview,
                    // which shows images in a zoomable PhotoView.
                    ImageView image = new ImageView(container.getContext());
                    image.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    });
                    Glide.with(PictureExternalPreviewActivity.this).load(path).into(image);
                    page = image;
                } else {
                    VideoView video = new VideoView(container.getContext());
                    video.setMediaController(new MediaController(container.getContext()));
                    video.setVideoPath(path);
                    video.start();
                    page = video;
                }
                container.addView(page, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.setCurrentItem(getIntent().getIntExtra(EXTRA_POSITION, 0));
        setContentView(pager);
    }
}
