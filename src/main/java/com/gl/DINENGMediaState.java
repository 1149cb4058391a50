/*
 * Power states of the media system, including boot and shutdown exception states.
 */
package com.gl;

public enum DINENGMediaState {
    NOTHING,
    SYSTEM_BOOTING,
    SYSTEM_POWERED_ON,
    SYSTEM_SHUTTING_DOWN,
    SYSTEM_SHUT_DOWN,
    BOOT_EXCEPTION,
    SHUTDOWN_EXCEPTION;

}
