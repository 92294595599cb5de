/*
 * Stand-in for the recycler-view-divider library (com.fondesa.recyclerviewdivider, not served): a
 * line of the given size and colour under each item of a vertical list (the last one only with
 * showLastDivider), indented by the start and end insets.
 */
package com.fondesa.recyclerviewdivider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class DividerDecoration extends BaseDividerItemDecoration {
    private final Paint paint = new Paint();
    private final int size;
    private final int startInset;
    private final int endInset;
    private final boolean showLast;

    DividerDecoration(int color, int size, int startInset, int endInset, boolean showLast) {
        paint.setColor(color);
        this.size = size;
        this.startInset = startInset;
        this.endInset = endInset;
        this.showLast = showLast;
    }

    public static DividerBuilder builder(Context context) {
        return new DividerBuilder(context);
    }

    private boolean hasDivider(View view, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(view);
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        return position != RecyclerView.NO_POSITION && (showLast || position < count - 1);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.set(0, 0, 0, hasDivider(view, parent) ? size : 0);
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (hasDivider(child, parent)) {
                canvas.drawRect(parent.getPaddingLeft() + startInset, child.getBottom(),
                        parent.getWidth() - parent.getPaddingRight() - endInset, child.getBottom() + size, paint);
            }
        }
    }
}
