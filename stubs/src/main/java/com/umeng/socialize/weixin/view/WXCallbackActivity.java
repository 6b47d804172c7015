// Stand-in for the UMeng share SDK (com.umeng.socialize), written from this app's calls:
// the activity WeChat calls back with a share's outcome. Nothing is shared through WeChat
// here, so there is no outcome to take in: it closes at once.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
