package com.gl;

/**
 * Discover/bind switch action; NOT_ADMIN and RESERVE come back as results.
 * Declaration order gives ordinal() as seen across the native boundary.
 */
public enum SetDiscoverBindAction {
    SET_DISCOVER_ACTION,
    SET_BIND_ACTION,
    SET_DISCOVER_AND_BIND_ACTION,
    SET_NOT_ADMIN,
    SET_RESERVE
}
