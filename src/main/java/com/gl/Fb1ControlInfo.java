/*
 * Holds four boolean control flags and four byte states, paired by position, so mControlTwo goes
 * with mTwoState. Compared with Fb1StateInfo, which carries only the four states, it adds one flag
 * per position. Fields are set once by the constructor and read back unchanged.
 */
package com.gl;

public final class Fb1ControlInfo {
    public boolean mControlOne;
    public boolean mControlTwo;
    public boolean mControlThree;
    public boolean mControlFour;
    /**
     * A state byte belongs to the flag in the same position; the pairing rests on field order
     * alone.
     */
    public byte mOneState;
    public byte mTwoState;
    public byte mThreeState;
    public byte mFourState;

    public Fb1ControlInfo(
        boolean control_one,
        boolean control_two,
        boolean control_three,
        boolean control_four,
        byte one_state,
        byte two_state,
        byte three_state,
        byte four_state) {
        // Constructor order is all four flags first, then all four states, so (true, false, false,
        // true, 1, 0, 0, 1) sets flags one and four and states one and four to 1.
        this.mControlOne = control_one;
        this.mControlTwo = control_two;
        this.mControlThree = control_three;
        this.mControlFour = control_four;
        this.mOneState = one_state;
        this.mTwoState = two_state;
        this.mThreeState = three_state;
        this.mFourState = four_state;
    }

    public boolean getControlOne() {
        return this.mControlOne;
    }

    public boolean getControlTwo() {
        return this.mControlTwo;
    }

    public boolean getControlThree() {
        return this.mControlThree;
    }

    public boolean getControlFour() {
        return this.mControlFour;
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
