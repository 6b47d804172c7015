/*
 * Builds the pages of a SmartTabLayout-driven ViewPager from parallel title and fragment-class
 * collections, wraps them in a pager adapter, installs it on the ViewPager and then binds the tab
 * strip to that pager. Each static method repeats that flow: collect pages, create the adapter,
 * set the offscreen limit to the page count so every page stays alive, set the adapter, and bind
 * the tabs last. The variants differ only in an extra page-change listener, or in taking lists
 * with optional per-page argument bundles and using a state-saving adapter.
 */
package com.melmelin.fute.utils;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentStatePagerItemAdapter;

import java.util.List;

public class SliderItem {

    public static void resetSlider(Context context,String[] TITLES, Class[] CONTENT, final FragmentManager fm, SmartTabLayout viewPagerTab, ViewPager viewPager) {

        FragmentPagerItems pages = new FragmentPagerItems(context);
        // CONTENT must hold at least as many entries as TITLES or indexing throws; any extra
        // classes are ignored.
        for (int i = 0; i < TITLES.length; i++) {
            pages.add(FragmentPagerItem.of(TITLES[i], CONTENT[i]));
        }

        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(fm, pages);
        viewPager.setOffscreenPageLimit(TITLES.length);
        viewPager.setAdapter(adapter);
        // Runs after setAdapter because the tab layout builds its tabs from the pager's adapter.
        viewPagerTab.setViewPager(viewPager);

    }
    public static void resetSliderAndOnLisnter(Context context,String[] TITLES, Class[] CONTENT, final FragmentManager fm, SmartTabLayout viewPagerTab, ViewPager viewPager,ViewPager.OnPageChangeListener onPageChangeListener) {

        FragmentPagerItems pages = new FragmentPagerItems(context);
        for (int i = 0; i < TITLES.length; i++) {
            pages.add(FragmentPagerItem.of(TITLES[i], CONTENT[i]));
        }

        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(fm, pages);
        viewPager.setOffscreenPageLimit(TITLES.length);
        viewPager.setAdapter(adapter);
        // The listener goes on the ViewPager itself, before the tabs are bound.
        viewPager.setOnPageChangeListener(onPageChangeListener);
        viewPagerTab.setViewPager(viewPager);

    }
    public static void resetSlider(Context context,List<String> TITLES, List<Fragment> CONTENT,  List<Bundle> bundles ,final FragmentManager fm, SmartTabLayout viewPagerTab, ViewPager viewPager) {

        FragmentPagerItems pages = new FragmentPagerItems(context);
        // Only each fragment's class is used, so the library creates new instances; bundles and
        // CONTENT must be at least as long as TITLES, and a null bundle means no arguments.
        for (int i = 0; i < TITLES.size(); i++) {
            if (bundles.get(i) != null) {
                pages.add(FragmentPagerItem.of(TITLES.get(i), CONTENT.get(i).getClass(), bundles.get(i)));
            } else {
                pages.add(FragmentPagerItem.of(TITLES.get(i), CONTENT.get(i).getClass()));
            }
        }

        // Unlike the array overloads, this uses the state-saving adapter variant.
        FragmentStatePagerItemAdapter adapter = new FragmentStatePagerItemAdapter(fm, pages);
        viewPager.setOffscreenPageLimit(TITLES.size());
        viewPager.setAdapter(adapter);
        viewPagerTab.setViewPager(viewPager);

    }
    interface OnItemPosition{
        int onPositon();
    }

}
