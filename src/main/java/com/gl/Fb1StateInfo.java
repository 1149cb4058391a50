/*
 * Holds four byte states for positions one to four, the same four values that Fb1ControlInfo pairs
 * with its control flags. The constructor stores them in order and the getters return them
 * unchanged.
 */
package com.gl;

public final class Fb1StateInfo {
    public byte mOneState;
    public byte mTwoState;
    public byte mThreeState;
    public byte mFourState;

    public Fb1StateInfo(
        byte one_state,
        byte two_state,
        byte three_state,
        byte four_state) {
        this.mOneState = one_state;
        this.mTwoState = two_state;
        this.mThreeState = three_state;
        this.mFourState = four_state;
    }

    public byte getOneState() {
        return this.mOneState;
    }

    public byte getTwoState() {
        return this.mTwoState;
    }

    public byte getThreeState() {
        return this.mThreeState;
    }

    public byte getFourState() {
        return this.mFourState;
    }

}
