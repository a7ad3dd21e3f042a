/*
 * A single list shared by the process, replaced wholesale by setClingDeviceList and emptied by
 * destroy, both synchronized.
 */
package com.peltara.screen.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The renderers last shown to the user.
 */
public class ClingDeviceList {
    private static final ClingDeviceList INSTANCE = new ClingDeviceList();

    private final List<ClingDevice> mClingDeviceList = new ArrayList<>();

    public static ClingDeviceList getInstance() {
        return INSTANCE;
    }

    public synchronized void setClingDeviceList(Collection<ClingDevice> list) {
        // Copies the elements, so later changes to the given collection don't appear here; a null
        // collection throws after the list was cleared.
        mClingDeviceList.clear();
        mClingDeviceList.addAll(list);
    }

    public synchronized void destroy() {
        mClingDeviceList.clear();
    }
}
