/*
 * Keeps a device's type, MD5 bytes, token bytes and name as given to the constructor; both arrays
 * are stored and returned by reference, not copied.
 */
package com.gl;

final public class SimpleDevInfo {
    public GlDevType mDevType;
    public byte[] mDevMd5;
    public byte[] mDevToken;
    public String mDevName;

    public SimpleDevInfo(GlDevType devType, byte[] devMd5, byte[] devToken, String devName) {
        mDevType = devType;
        mDevMd5 = devMd5;
        mDevToken = devToken;
        mDevName = devName;
    }

    public GlDevType getDevType() {
        return mDevType;
    }

    public byte[] getDevMd5() {
        return mDevMd5;
    }

    public byte[] getDevToken() {
        return mDevToken;
    }

    public String getDevName() {
        return mDevName;
    }
}
