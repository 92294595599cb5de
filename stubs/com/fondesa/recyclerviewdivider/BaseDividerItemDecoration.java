/*
 * Stand-in for the recycler-view-divider library (com.fondesa.recyclerviewdivider, not served): a
 * RecyclerView decoration that can add itself to a list.
 */
package com.fondesa.recyclerviewdivider;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseDividerItemDecoration extends RecyclerView.ItemDecoration {
    public void addTo(RecyclerView recyclerView) {
        recyclerView.removeItemDecoration(this);
        recyclerView.addItemDecoration(this);
    }
}
