// Stand-in for CardSlideView (com.crazysunj.cardslideview), written from this app's calls:
// the app's card handlers implement this to build the view of one card.
package com.crazysunj.cardslideview;

import android.content.Context;
import android.view.View;

public interface CardHandler<T> {

    /** Builds the card for data item position; mode is 0 for cards, 1 for plain pages (see notifyUI). */
    View onBind(Context context, T data, int position, int mode);
}
