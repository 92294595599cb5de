/*
 * List whose rows slide left to show their buttons (edit, delete) laid out to the right of the
 * row's content: a horizontal drag moves the row, and on release it snaps open (buttons fully
 * shown) or shut. Touching another row, or closeMenu(), shuts the open one.
 */
package com.normevik.modulebase.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class DeleteRecyclerView extends RecyclerView {

    private final int touchSlop;
    private View touchedRow;
    private View openRow;
    private float downX, downY, lastX;
    private boolean dragging = false;

    public DeleteRecyclerView(Context context) {
        this(context, null);
    }

    public DeleteRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** Width of the row's buttons: everything of the row's content beyond its first child. */
    private static int menuWidth(View row) {
        if (!(row instanceof ViewGroup) || ((ViewGroup) row).getChildCount() < 2) {
            return 0;
        }
        ViewGroup group = (ViewGroup) row;
        int width = 0;
        for (int i = 1; i < group.getChildCount(); i++) {
            width += group.getChildAt(i).getWidth();
        }
        return width;
    }

    public void closeMenu() {
        if (openRow != null) {
            openRow.scrollTo(0, 0);
            openRow = null;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = e.getX();
                downY = e.getY();
                dragging = false;
                touchedRow = findChildViewUnder(e.getX(), e.getY());
                if (openRow != null && openRow != touchedRow) {
                    closeMenu();
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = e.getX() - downX;
                if (touchedRow != null && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(e.getY() - downY)
                        && menuWidth(touchedRow) > 0) {
                    dragging = true;
                    lastX = e.getX();
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (!dragging || touchedRow == null) {
            if (e.getActionMasked() == MotionEvent.ACTION_DOWN || openRow == null) {
                return super.onTouchEvent(e);
            }
            return true;
        }
        int max = menuWidth(touchedRow);
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                int x = (int) Math.max(0, Math.min(max, touchedRow.getScrollX() + lastX - e.getX()));
                touchedRow.scrollTo(x, 0);
                lastX = e.getX();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean open = touchedRow.getScrollX() > max / 2;
                touchedRow.scrollTo(open ? max : 0, 0);
                openRow = open ? touchedRow : null;
                dragging = false;
                break;
            default:
                break;
        }
        return true;
    }
}
