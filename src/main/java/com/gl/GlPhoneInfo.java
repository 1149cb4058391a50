/*
 * Carries two width and height pairs, a plain pair and a real pair, stored unchanged by the
 * constructor and read back through the matching getters or the public fields.
 */
package com.gl;

public final class GlPhoneInfo {

    public int mPhoneWidth;

    public int mPhoneHeight;

    public int mPhoneRealWidth;

    public int mPhoneRealHeight;

    public GlPhoneInfo(int phoneWidth, int phoneHeight, int phoneRealWidth, int phoneRealHeight) {
        this.mPhoneWidth = phoneWidth;
        this.mPhoneHeight = phoneHeight;
        this.mPhoneRealWidth = phoneRealWidth;
        this.mPhoneRealHeight = phoneRealHeight;
    }

    public int getPhoneWidth(){return mPhoneWidth;}
    public int getPhoneHeight(){return mPhoneHeight;}
    public int getPhoneRealWidth(){return mPhoneRealWidth;}
    public int getPhoneRealHeight(){return mPhoneRealHeight;}
}
