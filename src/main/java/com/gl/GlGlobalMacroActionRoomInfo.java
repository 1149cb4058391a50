/*
 * Carries, for one action of a global macro, fields for several kinds of target at once: room,
 * room button and remote key details, Fb1 control data and a rollback flag, plug state, a delay, a
 * name, raw key-code bytes, a curtain byte and an AcPanelStateInfo. It is a plain holder: the
 * constructor stores each of its 13 arguments as given and each getter returns the stored field.
 */
package com.gl;

public final class GlGlobalMacroActionRoomInfo {
    public byte mGlobalMacroId;

    public byte mGlobalMacroActionId;

    /**
     * Object fields such as this one are stored without null checks, so any of them may come back
     * null from its getter.
     */
    public RoomInfo mGlobalMacroActionRoomInfo;

    public RoomButtonInfo mGlobalMacroActionButtonInfo;

    public RcKeyInfo mGlobalMacroActionKeyInfo;

    public Fb1ControlInfo mGlobalMacroActionFb1CtlInfo;

    public boolean mGlobalMacroActionFb1Rollback;

    public PlugCtrlState mGlobalMacroActionPlugState;

    /**
     * Signed short: the range is -32768 to 32767, the same type as the delay in
     * GlGlobalMacroActionInfo.
     */
    public short mGlobalMacroActionDelay;

    public String mGlobalMacroActionName;

    /**
     * The constructor keeps the given array reference and the getter returns that same array, so
     * writing into it through either one changes what every holder of this object sees.
     */
    public byte[] mGlobalMacroActionKeyCodeData;

    public byte mGlobalMacroActionCurtain;

    public AcPanelStateInfo mAcPanelState;

    /**
     * Arguments are positional and several share a type, such as the two leading byte ids, so
     * swapping mGlobalMacroId and mGlobalMacroActionId compiles without error and silently stores
     * them in the wrong fields.
     */
    public GlGlobalMacroActionRoomInfo(byte mGlobalMacroId,
            byte mGlobalMacroActionId,
            RoomInfo mGlobalMacroActionRoomInfo,
            RoomButtonInfo mGlobalMacroActionButtonInfo,
            RcKeyInfo mGlobalMacroActionKeyInfo,
            Fb1ControlInfo mGlobalMacroActionFb1CtlInfo,
            boolean mGlobalMacroActionFb1Rollback,
            PlugCtrlState mGlobalMacroActionPlugState,
            short mGlobalMacroActionDelay,
            String mGlobalMacroActionName,
            byte[] mGlobalMacroActionKeyCodeData,
            byte mGlobalMacroActionCurtain,
            AcPanelStateInfo mAcPanelState)
    {
        this.mGlobalMacroId = mGlobalMacroId;
        this.mGlobalMacroActionId = mGlobalMacroActionId;
        this.mGlobalMacroActionRoomInfo = mGlobalMacroActionRoomInfo;
        this.mGlobalMacroActionButtonInfo = mGlobalMacroActionButtonInfo;
        this.mGlobalMacroActionKeyInfo = mGlobalMacroActionKeyInfo;
        this.mGlobalMacroActionFb1CtlInfo = mGlobalMacroActionFb1CtlInfo;
        this.mGlobalMacroActionFb1Rollback = mGlobalMacroActionFb1Rollback;
        this.mGlobalMacroActionPlugState = mGlobalMacroActionPlugState;
        this.mGlobalMacroActionDelay = mGlobalMacroActionDelay;
        this.mGlobalMacroActionName = mGlobalMacroActionName;
        this.mGlobalMacroActionKeyCodeData = mGlobalMacroActionKeyCodeData;
        this.mGlobalMacroActionCurtain = mGlobalMacroActionCurtain;
        this.mAcPanelState = mAcPanelState;
    }

    public byte getGlobalMacroId()
    {
        return mGlobalMacroId;
    }

    public byte getGlobalMacroActionId()
    {
        return mGlobalMacroActionId;
    }

    public RoomInfo getGlobalMacroActionRoomInfo()
    {
        return mGlobalMacroActionRoomInfo;
    }

    public RoomButtonInfo getGlobalMacroActionButtonInfo()
    {
        return mGlobalMacroActionButtonInfo;
    }

    public RcKeyInfo getGlobalMacroActionKeyInfo()
    {
        return mGlobalMacroActionKeyInfo;
    }

    public Fb1ControlInfo getGlobalMacroActionFb1CtlInfo()
    {
        return mGlobalMacroActionFb1CtlInfo;
    }

    public boolean getGlobalMacroActionFb1Rollback()
    {
        return mGlobalMacroActionFb1Rollback;
    }

    public PlugCtrlState getGlobalMacroActionPlugState()
    {
        return mGlobalMacroActionPlugState;
    }

    public short getGlobalMacroActionDelay()
    {
        return mGlobalMacroActionDelay;
    }

    public String getGlobalMacroActionName()
    {
        return mGlobalMacroActionName;
    }

    public byte[] getGlobalMacroActionKeyCodeData()
    {
        return mGlobalMacroActionKeyCodeData;
    }

    public byte getGlobalMacroActionCurtain()
    {
        return mGlobalMacroActionCurtain;
    }

    public AcPanelStateInfo getAcPanelState()
    {
        return mAcPanelState;
    }
}
