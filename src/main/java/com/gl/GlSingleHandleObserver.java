/*
 * Abstract callbacks for single devices: PM2.5 parameters, Cogas hand state, per-device linkages
 * and their actions, and check notices. Every method takes the int device id first.
 */
package com.gl;

import java.util.ArrayList;

/**
 * Receives the responses that GlSingleHandle.init registers it for.
 */
public abstract class GlSingleHandleObserver {

    /**
     * firstValue and secondValue are signed bytes, so a value above 127 arrives negative unless it
     * is masked with 0xFF.
     */
    public abstract void onSinglePm25ParameterResponse(int devId, byte action, boolean success, byte firstValue, byte secondValue);

    public abstract void onSingleCogasHandStateResponse(int devId, byte action, byte state, boolean success);

    public abstract void onSingleNewLinkageActionSetResponse(int devId, byte linkageId, byte actionId, boolean success, GlNormalAction normalAction);

    public abstract void onSingleNewLinkageGetResponse(int devId, ArrayList<GlNewLinkageInfo> linkageList);

    public abstract void onSingleNewLinkageSetResponse(int devId, byte linkageId, boolean success, GlNormalAction normalAction);

    public abstract void onSingleNewLinkageActionGetResponse(int devId, byte linkageId, byte actionId, ArrayList<GlMacroActionInfo> actionList);

    public abstract void onSingleNewLinkageActionMoveResponse(int devId, byte linkageId, byte fromIndex, byte toIndex, boolean success);

    /**
     * Both check notices carry nothing but the device id.
     */
    public abstract void onSingleCheckPm25Response(int devId);

    public abstract void onSingleCheckCogasResponse(int devId);
}
