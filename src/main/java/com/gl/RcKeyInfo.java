/*
 * Describes one remote control key as a plain holder: the constructor stores its id, type, name,
 * position, size, picture path and state in public fields, and each getter returns one of them.
 */
package com.gl;

final public class RcKeyInfo {
    public int mKeyId; //按钮id
    public KeyCtlType mKeyType; //按钮类型
    public String mKeyName; //按钮名字
    /**
     * Position and size are four separate ints, with no check that the width or height is
     * positive.
     */
    public int mKeyX; //按钮x
    public int mKeyY; //按钮y
    public int mKeyWidth; //按钮w
    public int mKeyHeight; //按钮h
    public String mKeyPicturePath; //按钮图片路径
    public KeyCtlState mKeyState; //按键状态

    public RcKeyInfo(int keyId, KeyCtlType keyType, String keyName, int keyX, int keyY, int keyWidth, int keyHeight, String keyPicturePath, KeyCtlState keyState) {
        mKeyId = keyId;
        mKeyType = keyType;
        mKeyName = keyName;
        mKeyX = keyX;
        mKeyY = keyY;
        mKeyWidth = keyWidth;
        mKeyHeight = keyHeight;
        mKeyPicturePath = keyPicturePath;
        mKeyState = keyState;
    }

    public int getKeyId() {
        return mKeyId;
    }

    public KeyCtlType getKeyType() {
        return mKeyType;
    }

    public String getKeyName() {
        return mKeyName;
    }

    public int getKeyX() {
        return mKeyX;
    }

    public int getKeyY() {
        return mKeyY;
    }

    public int getKeyWidth() {
        return mKeyWidth;
    }

    public int getKeyHeight() {
        return mKeyHeight;
    }

    public String getKeyPicturePath() {
        return mKeyPicturePath;
    }

    public KeyCtlState getKeyState() {
        return mKeyState;
    }
}
