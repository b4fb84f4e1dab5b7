/*
 * Gives every RecyclerView item the same inset on all four sides.
 */
package com.nordevex.weijsw.utils;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表项四周留白（像素）
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public SpacesItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Each side gets half of space, so two neighbours add up to space between them. Example:
        // 20 gives 10 per side; an odd 15 gives 7, so neighbours end up 14 apart.
        outRect.set(space / 2, space / 2, space / 2, space / 2);
    }
}
