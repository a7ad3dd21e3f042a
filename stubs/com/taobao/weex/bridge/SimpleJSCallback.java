package com.taobao.weex.bridge;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Weex SDK's SimpleJSCallback (com.taobao.weex.bridge): the callback the engine
 * hands a module for a page. With no script engine to answer, it keeps the results in order; after
 * invoke (not kept alive) further answers are dropped, as the engine drops a spent callback.
 */
public class SimpleJSCallback implements JSCallback {

    private final List<Object> mResults = new ArrayList<>();
    private boolean mSpent;

    @Override
    public synchronized void invoke(Object data) {
        if (!mSpent) {
            mResults.add(data);
            mSpent = true;
        }
    }

    @Override
    public synchronized void invokeAndKeepAlive(Object data) {
        if (!mSpent) {
            mResults.add(data);
        }
    }

    /** What the module answered, oldest first. */
    public synchronized List<Object> getResults() {
        return new ArrayList<>(mResults);
    }
}
