/*
 * Value-reading actions deliver their result through receive instead of success; failures still
 * arrive through fail.
 */
package com.peltara.screen.control.callback;

import com.peltara.screen.entity.IResponse;

/**
 * A control action that also receives a value from the renderer (volume, position).
 */
public interface ControlReceiveCallback extends ControlCallback {
    void receive(IResponse response);
}
