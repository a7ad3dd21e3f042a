/*
 * Base for GENA subscriptions that need a Context: subclasses implement eventReceived, and end
 * stops the Cling subscription before dropping the Context.
 */
package com.peltara.screen.service.callback;

import android.content.Context;

import org.fourthline.cling.controlpoint.SubscriptionCallback;
import org.fourthline.cling.model.gena.GENASubscription;
import org.fourthline.cling.model.meta.Service;

/**
 * A GENA subscription to one renderer service. mContext is cleared once the subscription ends,
 * so late events are dropped by the subclasses.
 */
public abstract class BaseSubscriptionCallback extends SubscriptionCallback {
    protected Context mContext;

    protected BaseSubscriptionCallback(Service service, Context context) {
        super(service);
        mContext = context;
    }

    @Override
    public synchronized void end() {
        super.end();
        mContext = null;
    }

    @Override
    protected abstract void eventReceived(GENASubscription sub);
}
