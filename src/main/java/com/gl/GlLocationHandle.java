/*
 * Declares location commands for device parts as abstract methods that each return a byte. The
 * commands cover name and version, position, arrival, alarm call, collected locations, records,
 * sharing, base settings and address. CppProxy is the concrete form: it wraps a native reference
 * given to its private constructor and forwards each call to a matching native method, passing
 * that reference first. init passes a GlLocationHandleObserver to the native side. destroy
 * releases the native object at most once, and finalize calls destroy when the proxy is collected.
 */
package com.gl;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class GlLocationHandle {

    public abstract void init(GlLocationHandleObserver observer);

    /**
     * Every command returns a single byte from the implementation, and no code in this class
     * interprets that value.
     */
    public abstract byte locationPartsNameAndVersion(int partId, byte setType, String name, byte major, byte minor);

    /**
     * This variant identifies the part by a byte array instead of the int partId used by the other
     * part commands.
     */
    public abstract byte locationPartsNameAndVersionMD5(byte[] md5, byte setType, String name, byte major, byte minor);

    public abstract byte locationPartsPositionGet(int partId);

    public abstract byte locationPartsArriveGet(int partId);

    public abstract byte locationPartsArriveSet(int partId, byte setType, LocationArriveInfo arriveInfo);

    public abstract byte locationPartsAlarmCallSet(int partId, byte seconds, byte setType);

    public abstract byte locationPartsCollectLocationGet(int partId);

    public abstract byte locationPartsCollectLocationAct(int partId, int timestamp, byte setType);

    public abstract byte locationPartsRecordGet(int partId, byte setType);

    public abstract byte locationAdminShareAct(byte num, LocationShareInfo shareInfo);

    public abstract byte locationUserShareAct(byte num, LocationShareInfo shareInfo);

    public abstract byte locationBaseInfoSet(int timestamp, byte volume, int language, int unitLength, byte unitWeight);

    public abstract byte locationBaseAddressSet(byte[] city, byte index, String filePath);

    /**
     * The proxy holds no Java state besides the destroyed flag and the native reference, so each
     * command result comes entirely from the native call.
     */
    public static final class CppProxy extends GlLocationHandle {
        /**
         * Set once by destroy, so the native object is released only on the first call, even if
         * destroy is called twice or races with finalize.
         */
        private final AtomicBoolean destroyed = new AtomicBoolean(false);
        /**
         * This reference is final and checked to be non-zero in the constructor, so every
         * forwarding call passes the same non-zero value.
         */
        private final long nativeRef;

        /**
         * Releases the native object behind nativeRef, and it is called only from destroy.
         */
        private native void nativeDestroy(long nativeRef);

        private native void native_init(long nativeRef, GlLocationHandleObserver observer);

        private native byte native_locationAdminShareAct(long nativeRef, byte num, LocationShareInfo shareInfo);

        private native byte native_locationBaseAddressSet(long nativeRef, byte[] city, byte index, String filePath);

        private native byte native_locationBaseInfoSet(long nativeRef, int timestamp, byte volume, int language, int unitLength, byte unitWeight);

        private native byte native_locationPartsAlarmCallSet(long nativeRef, int partId, byte seconds, byte setType);

        private native byte native_locationPartsArriveGet(long nativeRef, int partId);

        private native byte native_locationPartsArriveSet(long nativeRef, int partId, byte setType, LocationArriveInfo arriveInfo);

        private native byte native_locationPartsCollectLocationAct(long nativeRef, int partId, int timestamp, byte setType);

        private native byte native_locationPartsCollectLocationGet(long nativeRef, int partId);

        private native byte native_locationPartsNameAndVersion(long nativeRef, int partId, byte setType, String name, byte major, byte minor);

        private native byte native_locationPartsNameAndVersionMD5(long nativeRef, byte[] md5, byte setType, String name, byte major, byte minor);

        private native byte native_locationPartsPositionGet(long nativeRef, int partId);

        private native byte native_locationPartsRecordGet(long nativeRef, int partId, byte setType);

        private native byte native_locationUserShareAct(long nativeRef, byte num, LocationShareInfo shareInfo);

        private CppProxy(long nativeRef) {
            // A zero reference is rejected with a RuntimeException, so no proxy ever exists with a
            // zero native reference.
            if (nativeRef == 0) {
                throw new RuntimeException("nativeRef is zero");
            }
            this.nativeRef = nativeRef;
        }

        public void destroy() {
            // getAndSet(true) returns the old value atomically. The first caller sees false and
            // calls nativeDestroy, and every later caller sees true and does nothing.
            if (!this.destroyed.getAndSet(true)) {
                nativeDestroy(this.nativeRef);
            }
        }

        /**
         * Releases the native object when the proxy is collected without an explicit destroy.
         * After a manual destroy, the flag makes this call do nothing.
         */
        protected void finalize() throws Throwable {
            destroy();
            super.finalize();
        }

        /**
         * Like every forwarding method below, this one does not consult destroyed, so callers must
         * stop using the proxy once destroy has run.
         */
        public void init(GlLocationHandleObserver observer) {
            native_init(this.nativeRef, observer);
        }

        /**
         * Each forwarding method returns the byte from its native call unchanged and adds no
         * checks of its own.
         */
        public byte locationPartsNameAndVersion(int partId, byte setType, String name, byte major, byte minor) {
            return native_locationPartsNameAndVersion(this.nativeRef, partId, setType, name, major, minor);
        }

        public byte locationPartsNameAndVersionMD5(byte[] md5, byte setType, String name, byte major, byte minor) {
            return native_locationPartsNameAndVersionMD5(this.nativeRef, md5, setType, name, major, minor);
        }

        public byte locationPartsPositionGet(int partId) {
            return native_locationPartsPositionGet(this.nativeRef, partId);
        }

        public byte locationPartsArriveGet(int partId) {
            return native_locationPartsArriveGet(this.nativeRef, partId);
        }

        public byte locationPartsArriveSet(int partId, byte setType, LocationArriveInfo arriveInfo) {
            return native_locationPartsArriveSet(this.nativeRef, partId, setType, arriveInfo);
        }

        public byte locationPartsAlarmCallSet(int partId, byte seconds, byte setType) {
            return native_locationPartsAlarmCallSet(this.nativeRef, partId, seconds, setType);
        }

        public byte locationPartsCollectLocationGet(int partId) {
            return native_locationPartsCollectLocationGet(this.nativeRef, partId);
        }

        public byte locationPartsCollectLocationAct(int partId, int timestamp, byte setType) {
            return native_locationPartsCollectLocationAct(this.nativeRef, partId, timestamp, setType);
        }

        public byte locationPartsRecordGet(int partId, byte setType) {
            return native_locationPartsRecordGet(this.nativeRef, partId, setType);
        }

        public byte locationAdminShareAct(byte num, LocationShareInfo shareInfo) {
            return native_locationAdminShareAct(this.nativeRef, num, shareInfo);
        }

        public byte locationUserShareAct(byte num, LocationShareInfo shareInfo) {
            return native_locationUserShareAct(this.nativeRef, num, shareInfo);
        }

        public byte locationBaseInfoSet(int timestamp, byte volume, int language, int unitLength, byte unitWeight) {
            return native_locationBaseInfoSet(this.nativeRef, timestamp, volume, language, unitLength, unitWeight);
        }

        public byte locationBaseAddressSet(byte[] city, byte index, String filePath) {
            return native_locationBaseAddressSet(this.nativeRef, city, index, filePath);
        }
    }
}
