package com.gl;

/**
 * Implemented in Java and handed to Api.createApi; the native core starts its threads through it.
 */
public abstract class ThreadLauncher {
    public abstract void start(String name, AsyncTask runFn);
}
