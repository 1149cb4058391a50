package com.gl;

/**
 * Implemented in Java and handed to Api.createApi; the native core posts its tasks through it.
 */
public abstract class EventLoop {
    public abstract void post(AsyncTask task);
}
