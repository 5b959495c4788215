/*
 * Applies the same inset to every side of every item, whatever its position, so the outer edge of
 * the grid also gets half the space.
 */
package com.fenvovio.jiekuan.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Puts half the space around each cell, so that neighbouring cells stand the whole space apart.
 */
public class RecycleGridDivider extends RecyclerView.ItemDecoration {
    private final int mHalfSpace;

    public RecycleGridDivider(int space) {
        // Integer division drops an odd remainder: space 9 gives 4 per side, so neighbouring cells
        // end up 8 apart.
        mHalfSpace = space / 2;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(mHalfSpace, mHalfSpace, mHalfSpace, mHalfSpace);
    }
}
