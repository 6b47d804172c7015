// Stand-in for PictureSelector 2.x (com.luck.picture.lib), written from this app's calls:
// base of the picker's own screens (and of screens that borrow its look): no title bar.
package com.luck.picture.lib;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Window;

public class PictureBaseActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
    }
}
