/*
 * Builds one explanation card for a slider. The name fixed at construction is combined with each
 * String item to look up both the card's text and its image resource through helper classes, and
 * the text is made scrollable inside the card.
 */
package com.melmelin.fute.service;

import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.crazysunj.cardslideview.CardHandler;
import com.crazysunj.cardslideview.ElasticCardView;
import com.melmelin.fute.R;
import com.melmelin.fute.helper.CarExplainHelper;
import com.melmelin.fute.helper.SugestionImageHelper;

public class MyCardHandler implements CardHandler<String> {
    String name;
    public MyCardHandler(String name) {
        this.name=name;

    }

    @Override
    public View onBind(Context context, String item, int position, int realPosition) {

        final View inflate = LayoutInflater.from(context).inflate(R.layout.item_suges_image, null);
        ImageView image=(ImageView)inflate.findViewById(R.id.image);
        TextView text=(TextView)inflate.findViewById(R.id.text);


        ElasticCardView cardView = (ElasticCardView)inflate.findViewById(R.id.cardview);
        // Only the card at real position 0 gets compat padding and corner-overlap prevention;
        // every other card has both turned off.
        cardView.setUseCompatPadding(realPosition == 0);
        cardView.setPreventCornerOverlap(realPosition == 0);
        text.setText(CarExplainHelper.getExplain(name,item));
        image.setImageResource(SugestionImageHelper.setImage(name,item));
        // ScrollingMovementMethod lets explanation text longer than the TextView scroll inside it.
        text.setMovementMethod(ScrollingMovementMethod.getInstance());

        return inflate;
    }
}
