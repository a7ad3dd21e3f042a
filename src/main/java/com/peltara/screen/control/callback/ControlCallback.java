/*
 * A renderer answer calls success or fail; T types the payload carried inside the response.
 */
package com.peltara.screen.control.callback;

import com.peltara.screen.entity.IResponse;

/**
 * Result of one control action on the renderer.
 */
public interface ControlCallback<T> {
    void success(IResponse<T> response);

    void fail(IResponse<T> response);
}
