/*
 * Measures a view's natural size before it is laid out, taking either a layout resource or an
 * existing view, and returns the width and height as a two-element array.
 */
package com.melmelin.fute.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

/**
 * 计算view大小
 */
public class GetViewHightUtil {
    private View view;
    private Context mContext;

    public GetViewHightUtil(int layoutId, Context context) {
        // Inflated with no parent, so the layout_ attributes of the root element are not applied.
        this(LayoutInflater.from(context).inflate(layoutId, null), context);
    }

    public GetViewHightUtil(View view, Context context) {
        this.view = view;
        this.mContext = context;
    }

    /**
     * 获取view宽度和高度
     * PS 在测量之前getMeasuredHeight方法都返回0
     *
     * @return 宽度和高度
     */
    public int[] getViewWidth() {

        // Index 0 holds the width and index 1 the height.
        int[] size = new int[2];
        /**
         * 构建一个宽度未指定的测量规格
         */
        int widthSpec = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        /**
         * 构建一个高度未指定的测量规格
         */
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);

        // Both specs are UNSPECIFIED, so the view reports the size its content asks for, with no
        // limit from a parent.
        view.measure(widthSpec, heightSpec);
        // 获取高度
        int height = view.getMeasuredHeight();
        int width = view.getMeasuredWidth();
        size[0] = width;
        size[1] = height;
        return size;
    }
}
