/*
 * Gives every RecyclerView item the full space above it, and splits the side insets by even or odd
 * position so that two side-by-side columns share the spacing between them evenly.
 */
package com.melmelin.fute.activity.xiaoshou;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpacesItemDecorationOne extends RecyclerView.ItemDecoration {

    private int space;

    public SpacesItemDecorationOne(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {
        if(parent.getChildPosition(view)==0||parent.getChildPosition(view)==1){
            outRect.top = space;
        }else{
            outRect.top = space;
        }
        
        // Example with space 20: position 0 gets left 20 and right 10, and position 1 gets left 10
        // and right 20. The gap between the two items totals 20 and each outer edge keeps 20.
        if(parent.getChildPosition(view)%2==0){//（注意坐标都是从0,0开始）
            outRect.left=space;
            outRect.right=space/2;
        }else{
            outRect.left=space/2;
            outRect.right=space;
        }

    }
}
