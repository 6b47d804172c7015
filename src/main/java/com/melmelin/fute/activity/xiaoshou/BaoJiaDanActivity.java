/*
 * Quote menu screen with a back button and three entries: an in-app web page for a new-car quote,
 * an external page for a used-car valuation, and the offline calculator list.
 */
package com.melmelin.fute.activity.xiaoshou;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.melmelin.fute.R;
import com.melmelin.fute.activity.OfferList.OfferListActivity;
import com.melmelin.fute.activity.WebviewActivity;

/**
 * 报价单页面
 */

public class BaoJiaDanActivity extends AppCompatActivity {

    private TextView textViewOne;
    private TextView textViewTwo;
    private TextView textViewThree;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bao_jia_dan);
        init();
    }

    public void init() {

        textViewOne = (TextView) findViewById(R.id.xinche_tv);
        textViewTwo = (TextView) findViewById(R.id.ershou_tv);
        textViewThree = (TextView) findViewById(R.id.action_bar_tv_left);
        textViewThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        textViewOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Loads the quote page in the app's WebviewActivity with sharing turned off and a
                // fixed title.
                startActivity(new Intent(BaoJiaDanActivity.this, WebviewActivity.class).putExtra("url", "https://www.fordgo.com/caf-b2c-web-h5/#/carcalculator").putExtra("share", false).putExtra("title", "新车报价单"));
            }
        });

        textViewTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the valuation page to whatever app on the device handles ACTION_VIEW,
                // usually a browser, so it opens outside this app.
                android.content.Intent intent = new android.content.Intent();
                intent.setAction(android.content.Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://sta.guazi.com/we_client/c2c-common.html#appraisal?&return_url=https://m.guazi.com/cq/sell"));
                startActivity(intent);
            }
        });

        // The offline calculator works without a network.
        findViewById(R.id.lixian_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(BaoJiaDanActivity.this, OfferListActivity.class));
            }
        });
    }
}
