package com.zk.store.util;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The gaps of the two-column category grid: none at the outer edges, one between the columns.
 */
public class CategoryItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public CategoryItemDecoration(Context context) {
        space = Math.round(8 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        boolean left = parent.getChildAdapterPosition(view) % 2 == 0;
        outRect.set(left ? 0 : space / 2, space / 2, left ? space / 2 : 0, space / 2);
    }
}
