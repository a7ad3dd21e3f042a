/*
 * Turns a view click into a call on a shared Listener, passing the integer source id fixed at
 * construction so one listener can tell which view fired.
 */
package com.peltara.literacy.generated.callback;

public final class OnClickListener implements android.view.View.OnClickListener{
    final Listener mListener;
    final int mSourceId;
    public OnClickListener(final Listener listener, final int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }
    public void onClick(android.view.View view) {
        this.mListener._internalCallbackOnClick(mSourceId, view );
    }
    public interface Listener {
        void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0);
    }
}
