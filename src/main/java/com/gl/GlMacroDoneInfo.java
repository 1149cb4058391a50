/*
 * Names the done action set on a macro. It holds the macro id, the done action and the macro name
 * exactly as given to the constructor, and returns them through the getters.
 */
package com.gl;

/**
 * 宏完成动作信息的类。
 */
public final class GlMacroDoneInfo {
    /** 宏id */
    public byte mMacroId;
    /** 宏激活的完成动作 */
    public GlMacroDoneAction mMacroDoneAction;
    /** 宏名称 */
    public String mMacroName;

    /**
     * GlMacroDoneInfo的构造函数。
     */
    public GlMacroDoneInfo( byte macroId, GlMacroDoneAction macroDoneAction, String macroName ) {
        this.mMacroId = macroId;
        this.mMacroDoneAction = macroDoneAction;
        this.mMacroName = macroName;
    }

    public byte getMacroId() {
        return mMacroId;
    }

    public GlMacroDoneAction getMacroDoneAction() {
        return mMacroDoneAction;
    }

    public String getMacroName() {
        return mMacroName;
    }
}
