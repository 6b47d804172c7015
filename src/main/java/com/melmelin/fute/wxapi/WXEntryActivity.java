/*
 * Activity that inherits all WeChat callback handling from WXCallbackActivity.
 */
package com.melmelin.fute.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
