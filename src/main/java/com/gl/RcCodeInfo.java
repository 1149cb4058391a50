/*
 * Bundles four values describing a remote control code entry. The constructor sets them once into
 * public fields, and the getters return them unchanged. Nothing is validated, so either string may
 * be null.
 */
package com.gl;

final public class RcCodeInfo {
    public String mRcCodeModel; //遥控器型号
    public int mRcCodeKeyFile; // 码库
    public int mRcCodeSquency;  // 序号
    public String mRcCodeRules;  // 控制协议

    public RcCodeInfo(String rcCodeModel, int rcCodeKeyFile, int rcCodeSquency, String rcCodeRules) {
        mRcCodeModel = rcCodeModel;
        mRcCodeKeyFile = rcCodeKeyFile;
        mRcCodeSquency = rcCodeSquency;
        mRcCodeRules = rcCodeRules;
    }

    public String getRcCodeModel() {
        return mRcCodeModel;
    }

    public int getRcCodeKeyFile() {
        return mRcCodeKeyFile;
    }

    public int getRcCodeSquency() {
        return mRcCodeSquency;
    }

    public String getRcCodeRules() {
        return mRcCodeRules;
    }
}
