/*
 * Gives every item the same spacing on its leading sides and adds the trailing spacing only to the
 * last item, row or column, so neighbouring items share one gap instead of two.
 */
package com.jalrinex.shopee.widget;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Puts the same spacing around and between items. Modes: 0 horizontal list, 1 vertical list,
 * 2 grid (span count from the GridLayoutManager).
 */
public class EqualSpacingItemDecoration extends RecyclerView.ItemDecoration {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;
    public static final int GRID = 2;

    private final int spacing;
    private final int displayMode;

    public EqualSpacingItemDecoration(int spacing, int displayMode) {
        this.spacing = spacing;
        this.displayMode = displayMode;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // An item being removed has no adapter position and keeps whatever offsets outRect already
        // holds.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int itemCount = state.getItemCount();
        boolean last = position == itemCount - 1;
        if (displayMode == HORIZONTAL) {
            outRect.set(spacing, spacing, last ? spacing : 0, spacing);
        } else if (displayMode == VERTICAL) {
            outRect.set(spacing, spacing, spacing, last ? spacing : 0);
        } else {
            RecyclerView.LayoutManager lm = parent.getLayoutManager();
            // A layout manager that is not a grid is treated as a single column.
            int cols = lm instanceof GridLayoutManager ? ((GridLayoutManager) lm).getSpanCount() : 1;
            // Ceiling division: 7 items in 3 columns give 3 rows, so item 6 (row 2) gets bottom
            // spacing, and item 5 (column 2, the last) gets right spacing.
            int rows = (itemCount + cols - 1) / cols;
            int col = position % cols;
            int row = position / cols;
            outRect.set(spacing, spacing, col == cols - 1 ? spacing : 0, row == rows - 1 ? spacing : 0);
        }
    }
}
