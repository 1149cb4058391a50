/*
 * Receives the device library's macro and linkage replies: new-style linkage triggers and actions,
 * macro and macro-action lists, moves, and global macros. Each callback shown has an empty body,
 * so the ret codes, status bytes, device ids and info objects it receives are discarded. No shared
 * state is written and no broadcast is sent, unlike the device observer, which stores each reply
 * in GlobalVars and then announces it.
 */
package com.tordanor.socket.service;

import com.gl.GlGlobalMacroActAckInfo;
import com.gl.GlGlobalMacroActionAckInfo;
import com.gl.GlLinkageActAckInfo;
import com.gl.GlLinkageSimpleInfo;
import com.gl.GlMacroAckState;
import com.gl.GlMacroActAckInfo;
import com.gl.GlMacroActionActAckInfo;
import com.gl.GlMacroActionInfo;
import com.gl.GlMacroHandleObserver;
import com.gl.GlMacroInfo;
import com.gl.GlNewLinkageInfo;
import com.gl.GlNewLinkageTriggerInfo;
import com.gl.GlNormalAction;

import java.util.ArrayList;

/*
 * 联动设置回调
 */
public class GlMacroHandleInit extends GlMacroHandleObserver {

	/**
	 * New-linkage replies carry an int ret plus status bytes and action objects. None of them is
	 * read, so trigger, set, move and get results leave no trace in the app.
	 */
	@Override
	public void onMacroNewLinkageTriggerSetResponse(int ret,
			byte sourceAddress, byte event, boolean isEnable,
			GlNormalAction state) {

	}

	@Override
	public void onMacroNewLinkageTriggerGetResponse(int ret, byte status,
			ArrayList<GlNewLinkageTriggerInfo> triggerList) {

	}

	@Override
	public void onMacroNewLinkageSetResponse(int ret, byte status,
			GlMacroAckState actionState, GlNormalAction glNormalAction) {

	}

	@Override
	public void onMacroNewLinkageMoveResponse(int ret, byte status,
			boolean isSuccess) {

	}

	@Override
	public void onMacroNewLinkageGetResponse(int ret,
			ArrayList<GlNewLinkageInfo> linkageList) {

	}

	@Override
	public void onMacroNewLinkageActionSetResponse(int ret, byte status,
			byte actionStatus, GlMacroAckState actionState,
			GlNormalAction glNormalAction) {

	}

	@Override
	public void onMacroNewLinkageActionMoveResponse(int ret, byte status,
			byte actionStatus, byte macroActionStatus, boolean isSuccess) {

	}

	@Override
	public void onMacroNewLinkageActionGetResponse(int ret, byte status,
			byte macroActionStatus, ArrayList<GlMacroActionInfo> actinoList) {

	}

	@Override
	public void onMacroMoveResponse(int ret, byte status, boolean isSuccess) {

	}

	@Override
	public void onMacroLinkageMoveResponse(int ret, byte status,
			boolean isSuccess) {

	}

	/**
	 * Per-device macro and linkage list replies arrive with a device id and a list that is neither
	 * copied nor kept after the call returns.
	 */
	@Override
	public void onMacroListGetResponse(int devId, ArrayList<GlMacroInfo> list) {

	}

	@Override
	public void onMacroLinkageActResponse(int devId, GlLinkageActAckInfo info) {

	}

	@Override
	public void onMacroGetLinkageListResponse(int devId,
			ArrayList<GlLinkageSimpleInfo> list) {

	}

	@Override
	public void onMacroActResponse(int devId, GlMacroActAckInfo info) {

	}

	@Override
	public void onMacroActionActResponse(int devId, byte status,
			GlMacroActionActAckInfo info) {

	}

	@Override
	public void onMacroActionListGetResponse(int devId, byte status,
			ArrayList<GlMacroActionInfo> list) {

	}

	@Override
	public void onMacroActionMoveResponse(int devId, byte status,
			byte offset_status, boolean isSuccess) {

	}

	/**
	 * Global macro acknowledgements and the list-update notice, which carries only a byte device
	 * id, are dropped in the same way as the rest.
	 */
	@Override
	public void onGlobalMacroActResponse(GlGlobalMacroActAckInfo info) {

	}

	@Override
	public void onGlobalMacroActionActResponse(
			GlGlobalMacroActionAckInfo info) {

	}

	@Override
	public void onGlobalMacroActionListUpdate(byte devId) {

	}

}
