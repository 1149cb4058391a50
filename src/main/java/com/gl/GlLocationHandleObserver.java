package com.gl;

/**
 * Observer that GlLocationHandle.init registers. No callback of it is used in Java.
 */
public abstract class GlLocationHandleObserver {
}
