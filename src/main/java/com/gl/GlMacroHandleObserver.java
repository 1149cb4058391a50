/*
 * Abstract callbacks for macro and linkage results, in three groups: NewLinkage trigger, linkage
 * and action answers keyed by ret and status; older move answers; and device-level or global
 * macro, linkage and action answers. All twenty methods are abstract, so a subclass must define
 * each of them, even to ignore it.
 */
package com.gl;

import java.util.ArrayList;

/**
 * Receives the responses that GlMacroHandle.macroInit registers it for.
 */
public abstract class GlMacroHandleObserver {

    /**
     * Among the NewLinkage answers, set results come with a GlNormalAction, move results with a
     * boolean isSuccess, and get results with a list.
     */
    public abstract void onMacroNewLinkageTriggerSetResponse(int ret, byte sourceAddress, byte event, boolean isEnable, GlNormalAction state);

    public abstract void onMacroNewLinkageTriggerGetResponse(int ret, byte status, ArrayList<GlNewLinkageTriggerInfo> triggerList);

    public abstract void onMacroNewLinkageSetResponse(int ret, byte status, GlMacroAckState actionState, GlNormalAction glNormalAction);

    public abstract void onMacroNewLinkageMoveResponse(int ret, byte status, boolean isSuccess);

    public abstract void onMacroNewLinkageGetResponse(int ret, ArrayList<GlNewLinkageInfo> linkageList);

    public abstract void onMacroNewLinkageActionSetResponse(int ret, byte status, byte actionStatus, GlMacroAckState actionState, GlNormalAction glNormalAction);

    public abstract void onMacroNewLinkageActionMoveResponse(int ret, byte status, byte actionStatus, byte macroActionStatus, boolean isSuccess);

    public abstract void onMacroNewLinkageActionGetResponse(int ret, byte status, byte macroActionStatus, ArrayList<GlMacroActionInfo> actionList);

    public abstract void onMacroMoveResponse(int ret, byte status, boolean isSuccess);

    public abstract void onMacroLinkageMoveResponse(int ret, byte status, boolean isSuccess);

    /**
     * From here through onMacroActionMoveResponse, the first argument is an int device id rather
     * than ret.
     */
    public abstract void onMacroListGetResponse(int devId, ArrayList<GlMacroInfo> list);

    public abstract void onMacroLinkageActResponse(int devId, GlLinkageActAckInfo info);

    public abstract void onMacroGetLinkageListResponse(int devId, ArrayList<GlLinkageSimpleInfo> list);

    public abstract void onMacroActResponse(int devId, GlMacroActAckInfo info);

    public abstract void onMacroActionActResponse(int devId, byte status, GlMacroActionActAckInfo info);

    public abstract void onMacroActionListGetResponse(int devId, byte status, ArrayList<GlMacroActionInfo> list);

    public abstract void onMacroActionMoveResponse(int devId, byte status, byte offset_status, boolean isSuccess);

    public abstract void onGlobalMacroActResponse(GlGlobalMacroActAckInfo info);

    public abstract void onGlobalMacroActionActResponse(GlGlobalMacroActionAckInfo info);

    /**
     * devId is a byte here, unlike the int ids above, so mask it with 0xFF before comparing; for
     * example, (byte)-100 then matches 156.
     */
    public abstract void onGlobalMacroActionListUpdate(byte devId);
}
