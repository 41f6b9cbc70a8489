/*
 * Gives every RecyclerView item the same inset on all four sides, 4dp converted to pixels once
 * when the decoration is built.
 */
package com.zk.store.util;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * An even gap around each cell of a grid.
 */
public class RecyclerItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public RecyclerItemDecoration(Context context) {
        // For example, at density 2.75 this is round(4 × 2.75) = 11 px. Two neighbouring cells
        // each add it, so the gap between them is twice the gap at the edge.
        space = Math.round(4 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.set(space, space, space, space);
    }
}
