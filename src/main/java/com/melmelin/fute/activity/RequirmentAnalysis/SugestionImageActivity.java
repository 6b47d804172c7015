/*
 * Passes a car-suggestion request through to the result screen while showing the user's choices as
 * swipeable cards. `init` copies the car type, price bounds, name, car names, prices and choice
 * list from the launching intent into fields. It binds the card pager to those choices, and the
 * "next" button forwards the same values unchanged to `SugestionResultActivity`. The two private
 * layout switches toggle the pager between flat pages and card styling.
 */
package com.melmelin.fute.activity.RequirmentAnalysis;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.BindView;

import com.crazysunj.cardslideview.CardViewPager;
import com.melmelin.fute.R;
import com.melmelin.fute.base.BaseActionBarActivity;
import com.melmelin.fute.service.MyCardHandler;

import java.io.Serializable;
import java.util.ArrayList;

public class SugestionImageActivity extends BaseActionBarActivity implements Serializable {
    ArrayList<String> choice = new ArrayList<String>();
    @BindView(R.id.viewpager)
    CardViewPager viewPager;
    /**
     * These defaults are replaced in `init` by the intent's extras, which yield null for any key
     * that was not sent.
     */
    String carType="SUV";
    String minMoney="5";
    String maxMoney="50";
    String name="";
    String carname="";
    String prices="";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suges_image);
    }

    @Override
    public void init() {
        carType=getIntent().getStringExtra("type");
        minMoney=getIntent().getStringExtra("min");
        maxMoney=getIntent().getStringExtra("max");
        name=getIntent().getStringExtra("name");
        // Car names and prices arrive inside a nested bundle; the "next" button rebuilds a bundle
        // of the same shape, so the result screen reads them the same way.
        carname= getIntent().getBundleExtra("bundle").getString("names");
        prices=getIntent().getBundleExtra("bundle").getString("prices");
        choice = getIntent().getStringArrayListExtra("choice");
        setMiddleName("智能推荐", true);
        setRightName("下一步", true, new OnClick() {
            @Override
            public void clicked() {

                // Forwards every value received, under the same keys, and closes this screen
                // before starting the next one, so going back skips the card view.
                Intent intent = new Intent(SugestionImageActivity.this,SugestionResultActivity.class);
                intent.putExtra("type",carType);
                intent.putExtra("min",minMoney);
                intent.putExtra("max",maxMoney);
                intent.putExtra("name",name);
                Bundle bdl = new Bundle();
                bdl.putString("names",carname);
                bdl.putString("prices",prices);
                intent.putExtra("bundle",bdl);
                intent.putStringArrayListExtra("choice",choice);
                finish();
                startActivity(intent);

            }
        });
        // The pager gets the fragment manager, a card handler built with the user's name, and the
        // choice list as its data.
        viewPager.bind(getSupportFragmentManager(), new MyCardHandler(name), choice);
    }

    @Override
    public void loadData() {

    }

    @Override
    public void setData() {

    }

    @Override
    public void onClick(View v) {

    }

    private void setImagetext() {
    }

    /**
     * Flat mode: zero transformer values, padding and margin, then `notifyUI(1)`; `switchCard` is
     * the counterpart and passes 0.
     */
    private void switchNormal()
    {
        viewPager.setCardTransformer(0, 0);
        viewPager.setCardPadding(0);
        viewPager.setCardMargin(0);
        viewPager.notifyUI(1);
    }

    private void switchCard()
    {
        // Card mode: transformer arguments 180 and 0.38f, 60 padding and 40 margin, so
        // neighbouring cards show at the edges.
        viewPager.setCardTransformer(180, 0.38f);
        viewPager.setCardPadding(60);
        viewPager.setCardMargin(40);
        viewPager.notifyUI(0);
    }
}
