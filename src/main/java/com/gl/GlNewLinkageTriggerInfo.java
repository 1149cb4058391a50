/*
 * Holds one linkage trigger record: an id byte, two trigger types each paired with a command info,
 * a main action type and a macro id byte. The constructor stores each argument unchanged in the
 * public field of the same role, and each getter returns that field, so callers may read through
 * either and may also overwrite the fields directly.
 */
package com.gl;

public final class GlNewLinkageTriggerInfo {

    public byte mTriggerId;

    public GlLinkageTriggerType mTriggerType1;

    public GlLinkageTriggerType mTriggerType2;

    public GlLinkageTriggerCommandInfo mTriggerCommandInfo1;

    public GlLinkageTriggerCommandInfo mTriggerCommandInfo2;

    public GlLinkageActionType mTriggerActionMainType;

    public byte mTriggerActionMacroId;

    /**
     * No checks are made, so null types or command infos are kept as given and readers must handle
     * null.
     */
    public GlNewLinkageTriggerInfo(byte triggerId, GlLinkageTriggerType triggerType1, GlLinkageTriggerType triggerType2, GlLinkageTriggerCommandInfo triggerCommandInfo1, GlLinkageTriggerCommandInfo triggerCommandInfo2, GlLinkageActionType triggerActionMainType, byte triggerActionMacroId) {
        this.mTriggerId = triggerId;
        this.mTriggerType1 = triggerType1;
        this.mTriggerType2 = triggerType2;
        this.mTriggerCommandInfo1 = triggerCommandInfo1;
        this.mTriggerCommandInfo2 = triggerCommandInfo2;
        this.mTriggerActionMainType = triggerActionMainType;
        this.mTriggerActionMacroId = triggerActionMacroId;
    }

    public byte getTriggerId(){return mTriggerId;}
    public GlLinkageTriggerType getTriggerType1(){return mTriggerType1;}
    public GlLinkageTriggerType getTriggerType2(){return mTriggerType2;}
    public GlLinkageTriggerCommandInfo getTriggerCommandInfo1(){return mTriggerCommandInfo1;}
    public GlLinkageTriggerCommandInfo getTriggerCommandInfo2(){return mTriggerCommandInfo2;}
    public GlLinkageActionType getTriggerActionMainType(){return mTriggerActionMainType;}
    public byte getTriggerActionMacroId(){return mTriggerActionMacroId;}
}
