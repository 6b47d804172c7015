/*
 * Opens each of the two image viewers on a photo from the server's files path and waits for the
 * PhotoView to get a drawable. It then zooms to 2.5, checks the scale within 0.01, and taps the
 * back view, after which the viewer must be finishing.
 */
package com.melmelin.fute.activity.xiaoshou;

import android.app.Activity;
import android.content.Intent;

import com.github.chrisbanes.photoview.PhotoView;
import com.melmelin.fute.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The image viewers show their image, zoom it and close. */
public class ShowImgActivityTest extends LibraryTestCase {

    private static void showsAndZooms(Class<? extends Activity> screen, int photoId, int backId) {
        // Replaces the "index.php/Apps/" part of the base URL with "files/photo.png".
        String image = server.baseUrl().replace("index.php/Apps/", "files/photo.png");
        Activity viewer = open(new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("curImg", image)).get();
        PhotoView photo = viewer.findViewById(photoId);
        waitFor(() -> photo.getDrawable() != null);
        // The image must be loaded first, because the zoom is set on the drawable the view shows.
        photo.setScale(2.5f);
        assertEquals(2.5f, photo.getScale(), 0.01f);
        viewer.findViewById(backId).performClick();
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void bothViewersShowTheImageAndZoomIt() {
        showsAndZooms(ShowImgActivity.class, R.id.imageView2, R.id.iv_back_one);
        showsAndZooms(ShowImgOneActivity.class, R.id.show_img_one_photo, R.id.show_img_one_back);
    }
}
