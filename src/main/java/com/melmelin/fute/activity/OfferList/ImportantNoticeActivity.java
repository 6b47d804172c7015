/*
 * Displays one notice's time and text in the popup-news layout as a full screen, under the fixed
 * title "重要通知", with a back button that finishes the activity. The intent's int extra "messtype"
 * chooses which pair of string extras supplies the time and text. NewsListActivity starts this
 * screen with the "newstime" and "newsconnt" keys and no "messtype".
 */
package com.melmelin.fute.activity.OfferList;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.luck.picture.lib.PictureBaseActivity;
import com.melmelin.fute.R;

public class ImportantNoticeActivity extends PictureBaseActivity {

    TextView textViewconnt;
    ImageButton imageButton;
    TextView textViewtime;
    TextView textViewtitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.popupwindow_layout_news);

        textViewtime = (TextView) findViewById(R.id.popupwindow_time);
        textViewconnt = (TextView) findViewById(R.id.popupwindow_connt);
        imageButton = (ImageButton) findViewById(R.id.popupwindow_left_back);
        textViewtitle = (TextView) findViewById(R.id.popupwindow_title);

        // A missing "messtype" reads as 0, so only an explicit 2 selects the
        // "messtime"/"messsconnt" keys; any other value reads "newstime"/"newsconnt". A missing
        // string extra comes back as null and leaves that TextView empty.
        int messType = getIntent().getIntExtra("messtype",0);
        if (messType == 2){
            String time = getIntent().getStringExtra("messtime");
            String content = getIntent().getStringExtra("messsconnt");
            textViewtime.setText(time);
            textViewconnt.setText(content);
        } else {
            String time = getIntent().getStringExtra("newstime");
            String content = getIntent().getStringExtra("newsconnt");
            textViewtime.setText(time);
            textViewconnt.setText(content);
        }
        // The title is fixed text and does not depend on which branch supplied the content.
        textViewtitle.setText("重要通知");




        // The back button only finishes this activity, which returns to the screen that started
        // it.
        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }


}
