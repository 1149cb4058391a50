/*
 * Keeps two timer entries, one for a change and one for an add.
 */
package com.tordanor.socket.data;

import com.gl.PlugTimerInfo;

public class PlugTimerActionInfo_backup {
    /**
     * The public fields and their getters and setters read and write the same values, so either
     * path can change them.
     */
    public PlugTimerInfo mTimerInfo_chang;
    public PlugTimerInfo mTimerInfo_add;

    public PlugTimerInfo getmTimerInfo_chang() {
        return mTimerInfo_chang;
    }

    public void setmTimerInfo_chang(PlugTimerInfo mTimerInfo_chang) {
        this.mTimerInfo_chang = mTimerInfo_chang;
    }

    public PlugTimerInfo getmTimerInfo_add() {
        return mTimerInfo_add;
    }

    public void setmTimerInfo_add(PlugTimerInfo mTimerInfo_add) {
        this.mTimerInfo_add = mTimerInfo_add;
    }

    /**
     * Leaves both timer entries null.
     */
    public PlugTimerActionInfo_backup() {
    }



}
