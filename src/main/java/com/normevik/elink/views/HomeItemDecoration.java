/*
 * Adds spacing between RecyclerView items laid out as a two-column grid or a single list. The gap
 * is read from a dimension resource on the first offset request and then cached. Every item gets
 * that gap above it. In grid mode, each column also gets a negative half gap on the side facing
 * the other column.
 */
package com.normevik.elink.views;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.normevik.modulebase.R;

public class HomeItemDecoration extends RecyclerView.ItemDecoration {

    public static int GRID_VIEW = 0;
    public static int LIST_VIEW = 1;

    private int mode = GRID_VIEW;
    private int gap = 0;

    public HomeItemDecoration() {
    }

    public HomeItemDecoration(int mode) {
        this.mode = mode;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Zero doubles as "not yet loaded", so the resource lookup repeats only until a nonzero
        // value has been cached.
        if (gap == 0) gap = view.getContext().getResources().getDimensionPixelOffset(R.dimen.public_margin);
        int i = parent.getChildAdapterPosition(view);
        if (mode == GRID_VIEW) {
            initGrid(outRect, i);
        } else {
            initList(outRect, i);
        }
    }

    private void initGrid(Rect outRect, int i) {
        // Odd positions form the second column. For position 3, (3+1)%2 is 0, so its left offset
        // is -gap/2. Positions 0 and 2 take the else branch and get -gap/2 on the right instead.
        if (i != 0 && (i + 1) % 2 == 0) {
            outRect.set(-(gap / 2), gap, 0, 0);
        } else {
            outRect.set(0, gap, -(gap / 2), 0);
        }
    }

    private void initList(Rect outRect, int it) {
        outRect.set(0, gap, 0, 0);
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }
}
