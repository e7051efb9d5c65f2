/*
 * Sets per-item spacing for a grid RecyclerView: getItemOffsets finds the item's column from its
 * adapter position modulo spanCount, gives outer edges a full space and inner edges half a space,
 * and adds a fixed top and a full-space bottom.
 */
package com.ellano.chflibrary.utlis;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Gap size in the same pixel units as the Rect offsets; halves use integer division, so 15
     * gives 7.
     */
    private int space;
    /**
     * Column count; it must not be zero, because getItemOffsets takes the position modulo this
     * value.
     */
    private int spanCount;
    private Context context;

    public SpaceItemDecoration(Context context,int spanCount, int space) {
        this.space = space;
        this.spanCount = spanCount;
        this.context = context;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // With an even count, only the first column gets a full left edge; e.g. spanCount 4, space
        // 20: position 5 is column 1, giving left 10 and right 20.
        if (spanCount % 2 == 0) {
            if (parent.getChildAdapterPosition(view) % spanCount == 0) {
                //第一列:左边整间距,右边半间距
                outRect.left = space;
                outRect.right = space / 2;
            } else {
                //其余列:左边半间距,右边整间距
                outRect.left = space / 2;
                outRect.right = space;
            }
        } else {
            // With an odd count, the first, last and middle columns differ; e.g. spanCount 3,
            // space 20: position 4 gives left 10 and right 10, and position 5 gives left 10 and
            // right 20. A position of -1 leaves remainder -1, so it falls into the middle case.
            if (parent.getChildAdapterPosition(view) % spanCount == 0) {
                //第一列:左边整间距,右边半间距
                outRect.left = space;
                outRect.right = space / 2;
            } else if (parent.getChildAdapterPosition(view) % spanCount == spanCount - 1) {
                //最后一列:左边半间距,右边整间距
                outRect.left = space / 2;
                outRect.right = space;
            } else {
                outRect.left = space / 2;
                outRect.right = space / 2;
            }
        }
        // Top is a fixed 2 whatever space is, while bottom uses the full gap to separate rows.
        outRect.top = 2;
        outRect.bottom = space;
    }
}
