/*
 * Pairs the Cling invocation with one payload of type T; getResponse exposes only the payload,
 * while toString prints both for logs and messages.
 */
package com.peltara.screen.entity;

import org.fourthline.cling.model.action.ActionInvocation;

/**
 * Answer of a Cling action: on success what the renderer returned (or the action's name), on
 * failure the error message.
 */
public class ClingResponse<T> implements IResponse<T> {
    private final ActionInvocation actionInvocation;
    private final T response;

    public ClingResponse(ActionInvocation actionInvocation, T response) {
        this.actionInvocation = actionInvocation;
        this.response = response;
    }

    @Override
    public T getResponse() {
        return response;
    }

    @Override
    public String toString() {
        // Example: a failed play prints the invocation, then ": " and the message built by
        // ClingPlayControl.failed.
        return actionInvocation + ": " + response;
    }
}
