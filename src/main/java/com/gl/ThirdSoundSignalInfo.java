package com.gl;

 /**
  * Jellybean中第三方声光报警器获取信号回调使用的信息对象
  */
public final class ThirdSoundSignalInfo {
    /**
     * Both enums are stored without a null check, so either getter may return null.
     */
    public ThirdSoundSignalType mSignalType;
    public SoundAlarmAction mSignalAction;

    /**
     * The constructor for ThirdSoundSignalInfo()
     * @param signalType The sound alarm signal type.
     * @param signalAction The sound alarm ALARM action.
     */
    public ThirdSoundSignalInfo(ThirdSoundSignalType signalType, SoundAlarmAction signalAction) {
        this.mSignalType = signalType;
        this.mSignalAction = signalAction;
    }

    /**
     * Get the sound alarm signal type.
     * @return The sound alarm signal type.
     */
    public ThirdSoundSignalType getSignalType() {return this.mSignalType;}

    /**
     * Get the sound alarm ALARM action.
     * @return The sound alarm ALARM action.
     */
    public SoundAlarmAction getSignalAction() {return this.mSignalAction;}
}
