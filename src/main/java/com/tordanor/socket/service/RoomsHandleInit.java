/*
 * Accepts the com.gl rooms observer callbacks for key study, key send, Fb1 control and smart
 * match, and ignores all of them: every override has an empty body, so nothing is stored or
 * broadcast.
 */
package com.tordanor.socket.service;

import com.gl.Fb1StateInfo;
import com.gl.GlRoomsHandleObserver;
import com.gl.KeySendStateAck;
import com.gl.KeyStudyStateAck;
import com.gl.KeySubtype;

import java.util.ArrayList;

public class RoomsHandleInit extends GlRoomsHandleObserver {

	@Override
	public void onKeyStudyBackResponse(int roomId, int deviceId, int keyId,
			KeyStudyStateAck studyAck, KeySubtype subtype) {
	}

	@Override
	public void onSendKeyResponse(KeySendStateAck sendAck) {
	}

	@Override
	public void onControlFb1Response(byte roomId, byte deviceId, Fb1StateInfo stateInfo) {
	}

	@Override
	public void onSmartMatchResponse(byte result, ArrayList<String> matchList) {
	}
	
}
