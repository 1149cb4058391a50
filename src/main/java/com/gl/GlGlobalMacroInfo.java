/*
 * Pairs a global macro's byte id with its name; both are set by the constructor, exposed as public
 * fields and read back unchanged by the getters.
 */
package com.gl;

public final class GlGlobalMacroInfo {
    public byte mGlobalMacroId;

    public String mGlobalMacroName;

    public GlGlobalMacroInfo(byte mGlobalMacroId,
            String mGlobalMacroName)
    {
        this.mGlobalMacroId = mGlobalMacroId;
        this.mGlobalMacroName = mGlobalMacroName;
    }

    public byte getGlobalMacroId()
    {
        return mGlobalMacroId;
    }

    public String getGlobalMacroName()
    {
        return mGlobalMacroName;
    }
}
