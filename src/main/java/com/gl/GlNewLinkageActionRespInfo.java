/*
 * Holds the same first six fields as GlNewLinkageActionInfo (id, order, delay, main type, macro id
 * and name), without the device, FB1, plug or code payloads. The constructor assigns all six, and
 * getters read them back.
 */
package com.gl;

public final class GlNewLinkageActionRespInfo {
    public byte mActionId;
    public byte mActionOrder;
    public short mActionDelay;
    public GlLinkageActionType mActionMainType;
    public byte mActionMacroId;
    public String mActionNorName;

    /**
     * Parameters line up one-to-one with the fields, in the same order, and are assigned without
     * checks.
     */
    public GlNewLinkageActionRespInfo(
                byte actionId,         // 指令ID
                byte actionOrder,      // 指令次序
                short actionDelay,     // 指令延时执行时间
                GlLinkageActionType actionMainType,
                byte actionMacroId,
                String actionNorName
            ) {

            this.mActionId = actionId;

            this.mActionOrder = actionOrder;

            this.mActionDelay = actionDelay;

            this.mActionMainType = actionMainType;

            this.mActionMacroId = actionMacroId;

            this.mActionNorName = actionNorName;
    }

    public byte getActionId() {
        return this.mActionId;
    }

    public byte getActionOrder() {
        return this.mActionOrder;
    }

    public short getActionDelay() {
        return this.mActionDelay;
    }

    public GlLinkageActionType getActionMainType() {
        return this.mActionMainType;
    }

    public byte getActionMacroId() {
        return this.mActionMacroId;
    }

    public String getActionNorName() {
        return this.mActionNorName;
    }
}
