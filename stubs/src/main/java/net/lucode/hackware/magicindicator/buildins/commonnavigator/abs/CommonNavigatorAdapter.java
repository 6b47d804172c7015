// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), written from this app's calls:
// supplies the tab titles (views implementing IPagerTitleView) and the indicator (a view
// implementing IPagerIndicator, or null).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

public abstract class CommonNavigatorAdapter {
    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    public abstract IPagerIndicator getIndicator(Context context);
}
