// Stand-in for ChipsLayoutManager's SpacingItemDecoration (com.beloo.widget.chipslayoutmanager; the library is not served by any registry).
package com.beloo.widget.chipslayoutmanager;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Puts the given horizontal and vertical spacing (px) between items: half of each on either side.
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int horizontal;
    private final int vertical;

    public SpacingItemDecoration(int horizontalSpacing, int verticalSpacing) {
        this.horizontal = horizontalSpacing;
        this.vertical = verticalSpacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.set(horizontal / 2, vertical / 2, horizontal - horizontal / 2, vertical - vertical / 2);
    }
}
