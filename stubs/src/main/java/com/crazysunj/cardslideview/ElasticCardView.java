// Stand-in for CardSlideView (com.crazysunj.cardslideview), written from this app's calls:
// the card container of a card layout, a support-library CardView.
package com.crazysunj.cardslideview;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;

public class ElasticCardView extends CardView {

    public ElasticCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
