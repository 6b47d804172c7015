// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), written from this app's calls:
// two dots under the titles joined by a curved bridge; while the pager scrolls the leading dot
// grows toward the next title and the trailing one shrinks after it. Colours cycle per page.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Draws two dots joined by a curved bridge that slide between title centres as the pager scrolls.
 * The library takes title positions through onPositionDataProvide and extrapolates past the last
 * tab; this stub takes Rects through setTitleBounds and clamps the next title to the last one, so
 * the dots stop there.
 */
public class BezierPagerIndicator extends View implements IPagerIndicator {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private final float mMaxRadius;
    private final float mMinRadius;
    private final float mBottomSpace;
    private List<Rect> mTitleBounds = new ArrayList<>();
    private List<Integer> mColors;
    private float mLeftX, mLeftRadius, mRightX, mRightRadius;

    public BezierPagerIndicator(Context context) {
        super(context);
        mMaxRadius = UIUtil.dip2px(context, 3.5);
        mMinRadius = UIUtil.dip2px(context, 2);
        mBottomSpace = UIUtil.dip2px(context, 1);
    }

    public void setColors(Integer... colors) {
        mColors = Arrays.asList(colors);
    }

    @Override
    public void setTitleBounds(List<Rect> titleBounds) {
        mTitleBounds = titleBounds;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mTitleBounds.isEmpty() || position >= mTitleBounds.size()) {
            return;
        }
        float from = mTitleBounds.get(position).exactCenterX();
        float to = mTitleBounds.get(Math.min(position + 1, mTitleBounds.size() - 1)).exactCenterX();
        float accelerate = positionOffset * positionOffset;
        float decelerate = 1 - (1 - positionOffset) * (1 - positionOffset);
        mLeftX = from + (to - from) * accelerate;
        mRightX = from + (to - from) * decelerate;
        mLeftRadius = mMaxRadius + (mMinRadius - mMaxRadius) * decelerate;
        mRightRadius = mMinRadius + (mMaxRadius - mMinRadius) * accelerate;
        if (mColors != null && !mColors.isEmpty()) {
            int start = mColors.get(position % mColors.size());
            int end = mColors.get((position + 1) % mColors.size());
            mPaint.setColor((Integer) new ArgbEvaluator().evaluate(positionOffset, start, end));
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mTitleBounds.isEmpty()) {
            return;
        }
        float y = getHeight() - mMaxRadius - mBottomSpace;
        float middle = (mLeftX + mRightX) / 2;
        canvas.drawCircle(mLeftX, y, mLeftRadius, mPaint);
        canvas.drawCircle(mRightX, y, mRightRadius, mPaint);
        mPath.reset();
        mPath.moveTo(mLeftX, y - mLeftRadius);
        mPath.quadTo(middle, y, mRightX, y - mRightRadius);
        mPath.lineTo(mRightX, y + mRightRadius);
        mPath.quadTo(middle, y, mLeftX, y + mLeftRadius);
        mPath.close();
        canvas.drawPath(mPath, mPaint);
    }
}
