/*
 * Keeps the volume as an Integer payload built from an int, so the unboxing in getCurrentVolume
 * never meets null.
 */
package com.peltara.screen.entity;

import org.fourthline.cling.model.action.ActionInvocation;

/**
 * The renderer's current volume, 0 to 100.
 */
public class ClingVolumeResponse extends ClingResponse<Integer> {

    public ClingVolumeResponse(ActionInvocation actionInvocation, int currentVolume) {
        super(actionInvocation, currentVolume);
    }

    public int getCurrentVolume() {
        return getResponse();
    }
}
