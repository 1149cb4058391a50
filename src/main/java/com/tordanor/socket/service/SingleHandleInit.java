/*
 * Implements the com.gl single-device observer for Pm25 parameters, Cogas hand state, new-linkage
 * and linkage-action set, get and move, and the Pm25 and Cogas checks. Every override is empty, so
 * each response is discarded without logging, storing or broadcasting.
 */
package com.tordanor.socket.service;

import com.gl.GlMacroActionInfo;
import com.gl.GlNewLinkageInfo;
import com.gl.GlNormalAction;
import com.gl.GlSingleHandleObserver;

import java.util.ArrayList;

/**
 * No override calls super, so any base handling of these responses is replaced by nothing for
 * instances of this class.
 */
public class SingleHandleInit extends GlSingleHandleObserver {

	@Override
	public void onSinglePm25ParameterResponse(int devId, byte action,
			boolean success, byte firstValue, byte secondValue) {
	}

	@Override
	public void onSingleCogasHandStateResponse(int devId, byte action, byte state,
			boolean success) {
	}
 
	@Override
	public void onSingleNewLinkageActionSetResponse(int devId, byte linkageId,
			byte actionId, boolean success, GlNormalAction normalAction) {
	}

	@Override
	public void onSingleNewLinkageGetResponse(int devId, ArrayList<GlNewLinkageInfo> linkageList) {
	}

	@Override
	public void onSingleNewLinkageSetResponse(int devId, byte linkageId, boolean success,
			GlNormalAction normalAction) {
	}

	@Override
	public void onSingleNewLinkageActionGetResponse(int devId, byte linkageId,
			byte actionId, ArrayList<GlMacroActionInfo> actionList) {
	}

	@Override
	public void onSingleNewLinkageActionMoveResponse(int devId, byte linkageId,
			byte fromIndex, byte toIndex,boolean success) {
	}

	@Override
	public void onSingleCheckPm25Response(int devId) {
	}

	@Override
	public void onSingleCheckCogasResponse(int devId) {
	}

}
