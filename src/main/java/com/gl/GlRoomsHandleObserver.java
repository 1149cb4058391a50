/*
 * Abstract callbacks for key learning and sending, Fb1 control and smart matching; a subclass must
 * implement all four.
 */
package com.gl;

import java.util.ArrayList;

/**
 * Receives the responses that GlRoomsHandle.init registers it for.
 */
public abstract class GlRoomsHandleObserver {

    public abstract void onKeyStudyBackResponse(int roomId, int deviceId, int keyId, KeyStudyStateAck studyAck, KeySubtype subtype);

    public abstract void onSendKeyResponse(KeySendStateAck sendAck);

    /**
     * roomId and deviceId are bytes here but ints in onKeyStudyBackResponse.
     */
    public abstract void onControlFb1Response(byte roomId, byte deviceId, Fb1StateInfo stateInfo);

    public abstract void onSmartMatchResponse(byte result, ArrayList<String> matchList);
}
