/*
 * Describes one action of a global macro: its macro, device and action id bytes, its GlActionType,
 * an order byte, a short delay and a name. The constructor stores arguments without checks, so
 * null references and any byte values are kept as given, and the getters return them unchanged.
 */
package com.gl;

public final class GlGlobalMacroActionInfo {
    public byte mGlobalMacroId;

    public byte mGlobalMacroDevId;

    public byte mGlobalMacroActionId;

    public GlActionType mGlobalMacroActionType;

    public byte mGlobalMacroActionOrder;

    /**
     * A short, so the delay holds -32768 to 32767; a value such as 40000 cannot be stored and
     * would wrap to -25536 if cast.
     */
    public short mGlobalMacroActionDelay;

    /**
     * Stored without a null check, so getGlobalMacroActionName can return null.
     */
    public String mGlobalMacroActionName;

    public GlGlobalMacroActionInfo(byte mGlobalMacroId,
            byte mGlobalMacroDevId,
            byte mGlobalMacroActionId,
            GlActionType mGlobalMacroActionType,
            byte mGlobalMacroActionOrder,
            short mGlobalMacroActionDelay,
            String mGlobalMacroActionName)
    {
        this.mGlobalMacroId = mGlobalMacroId;
        this.mGlobalMacroDevId = mGlobalMacroDevId;
        this.mGlobalMacroActionId = mGlobalMacroActionId;
        this.mGlobalMacroActionType = mGlobalMacroActionType;
        this.mGlobalMacroActionOrder = mGlobalMacroActionOrder;
        this.mGlobalMacroActionDelay = mGlobalMacroActionDelay;
        this.mGlobalMacroActionName = mGlobalMacroActionName;
    }

    public byte getGlobalMacroId()
    {
        return mGlobalMacroId;
    }

    public byte getGlobalMacroDevId()
    {
        return mGlobalMacroDevId;
    }

    public byte getGlobalMacroActionId()
    {
        return mGlobalMacroActionId;
    }

    public GlActionType getGlobalMacroActionType()
    {
        return mGlobalMacroActionType;
    }

    public byte getGlobalMacroActionOrder()
    {
        return mGlobalMacroActionOrder;
    }

    public short getGlobalMacroActionDelay()
    {
        return mGlobalMacroActionDelay;
    }

    public String getGlobalMacroActionName()
    {
        return mGlobalMacroActionName;
    }
}
