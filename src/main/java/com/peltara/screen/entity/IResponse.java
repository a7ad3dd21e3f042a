/*
 * Read-only access to an action's payload; ClingResponse returns the one given to its constructor.
 */
package com.peltara.screen.entity;

/**
 * What a renderer action answered.
 */
public interface IResponse<T> {
    T getResponse();
}
