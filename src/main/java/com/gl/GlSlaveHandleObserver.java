package com.gl;

/**
 * Observer that GlSlaveHandle.init registers. No callback of it is used in Java.
 */
public abstract class GlSlaveHandleObserver {
}
