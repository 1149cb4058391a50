/*
 * Records one state of a remote control key: its name, a learned-code marker, the code subtype,
 * and a count and starting offset for its codes. The constructor copies all six values, and the
 * getters return them unchanged.
 */
package com.gl;

final public class RcKeyStateInfo {
    public KeyCtlState mKeyState;  //按键状态
    public String mKeyStateName;  //按键状态名字
    public byte mKeyStateHasStudy;  //按键状态是否学习到码
    public KeySubtype mKeyStateStudyType;  //按键列表状态学习码子类型
    /**
     * Count and offset are signed bytes, so as Java values they run from -128 to 127, and nothing
     * here relates them to any array.
     */
    public byte mKeyCodeCount;  //遥控器按钮状态对应的码数量
    public byte mKeyCodePos;  //遥控器按钮状态码起始偏移

    public RcKeyStateInfo(KeyCtlState keyState, String keyStateName, byte keyStateHasStudy, KeySubtype keyStateStudyType, byte keyCodeCount, byte keyCodePos) {
        mKeyState = keyState;
        mKeyStateName = keyStateName;
        mKeyStateHasStudy = keyStateHasStudy;
        mKeyStateStudyType = keyStateStudyType;
        mKeyCodeCount = keyCodeCount;
        mKeyCodePos = keyCodePos;
    }

    public KeyCtlState getKeyState() {
        return mKeyState;
    }

    public String getKeyStateName() {
        return mKeyStateName;
    }

    public byte getKeyStateHasStudy() {
        return mKeyStateHasStudy;
    }

    public KeySubtype getKeyStateStudyType() {
        return mKeyStateStudyType;
    }

    public byte getKeyCodeCount() {
        return mKeyCodeCount;
    }

    public byte getKeyCodePos() {
        return mKeyCodePos;
    }
}
