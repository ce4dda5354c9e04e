/*
 * Sets left, right and top offsets for each RecyclerView item from its adapter position, plus
 * bottom when includeEdge is set, so items in spanCount columns are separated by spacing pixels,
 * with each gap split between neighbours.
 */
package com.lanriro.clearpro.widgets;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private int spanCount;  //列数
    private int spacing;    //间隔像素值
    private boolean includeEdge;    //是否包括边界

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);//获得子View在父View的位置
        // The column comes only from the adapter position, so every item counts as one span;
        // spanCount must be nonzero.
        int column = (position) % spanCount;    //第几列
        if (includeEdge) {
            //设置左上右下的间隔模式
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount; //(column+1)/spanCount*espacing
            if (position < spanCount) {
                outRect.top = spacing;
            }
            outRect.bottom = spacing;
        } else {
            //设置左右中间的的间隔模式
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            if (position >= spanCount) {
                outRect.top = spacing;
            }
        }
    }
}
