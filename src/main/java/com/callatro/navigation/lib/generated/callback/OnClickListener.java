/*
 * Forwards a view click to the shared Listener with the source id fixed at construction, so one
 * listener can serve many views and tell them apart by that id.
 */
package com.callatro.navigation.lib.generated.callback;

public final class OnClickListener implements android.view.View.OnClickListener {
    final Listener mListener;
    final int mSourceId;
    public OnClickListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }
    @Override
    public void onClick(android.view.View view) {
        mListener._internalCallbackOnClick(mSourceId, view);
    }
    public interface Listener {
        public void _internalCallbackOnClick(int sourceId, android.view.View view);
    }
}
