// Stand-in for CardSlideView (com.crazysunj.cardslideview), written from this app's calls:
// a ViewPager with one card per data item, built by a CardHandler. Card padding lets the
// neighbouring cards peek in at the sides, and the card transformer shrinks them and slides
// them toward the centre card.
package com.crazysunj.cardslideview;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class CardViewPager extends ViewPager {
    private int mode = 0;
    private float cardOffset;
    private float cardScale;

    public CardViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClipToPadding(false);
    }

    /** Shows one card per item of data; the cards are plain views, fm is not needed for them. */
    public <T> void bind(FragmentManager fm, final CardHandler<T> handler, final List<T> data) {
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return data == null ? 0 : data.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View card = handler.onBind(getContext(), data.get(position), position, mode);
                container.addView(card);
                return card;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public int getItemPosition(Object object) {
                return POSITION_NONE;
            }
        });
    }

    /** Cards beside the centre one shrink by scale and move offset px toward it; (0, 0) keeps them flat. */
    public void setCardTransformer(float offset, float scale) {
        cardOffset = offset;
        cardScale = scale;
    }

    public void setCardPadding(float padding) {
        setPadding((int) padding, getPaddingTop(), (int) padding, getPaddingBottom());
    }

    public void setCardMargin(float margin) {
        setPageMargin((int) margin);
    }

    /** Rebuilds the cards in the given mode: 0 cards, 1 plain pages. */
    public void notifyUI(int mode) {
        this.mode = mode;
        if (getAdapter() != null) {
            getAdapter().notifyDataSetChanged();
        }
        requestLayout();
    }

    @Override
    protected void onPageScrolled(int position, float offset, int offsetPixels) {
        super.onPageScrolled(position, offset, offsetPixels);
        transformCards();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        transformCards();
    }

    private void transformCards() {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        if (width <= 0) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View card = getChildAt(i);
            // -1 for the card left of the centre, 0 for the centre one, 1 for the right one
            float p = (card.getLeft() - getScrollX() - getPaddingLeft()) / (float) width;
            p = Math.max(-1f, Math.min(1f, p));
            float scale = 1f - cardScale * Math.abs(p);
            card.setScaleX(scale);
            card.setScaleY(scale);
            card.setTranslationX(-p * cardOffset);
        }
    }
}
