package com.gl;

 /**
  * Jellybean中时区动作回调使用的信息对象
  */
public final class TimezoneActionInfo {
    /**
     * The device id is an int here, wider than the byte ids used in the other info objects.
     */
    public int mDevId;
    public TimezoneAction mAction;
    /**
     * Timezone and language are signed shorts, stored exactly as received with no range check.
     */
    public short mTimezone;
    public short mLanguage;

    /**
     * The constructor for TimezoneActionInfo()
     * @param devId The timezone devId.
     * @param action The timezone action.
     * @param timezone The timezone status.
     * @param language The timezone language.
     */
    public TimezoneActionInfo(int devId, TimezoneAction action, short timezone, short language) {
        this.mDevId = devId;
        this.mAction = action;
        this.mTimezone = timezone;
        this.mLanguage = language;
    }

    /**
     * Get the timezone devId.
     * @return The timezone devId.
     */
    public int getDevId() {return this.mDevId;}

    /**
     * Get the timezone action.
     * @return The timezone action.
     */
    public TimezoneAction getAction() {return this.mAction;}

    /**
     * Get the timezone status.
     * @return The timezone status.
     */
    public short getTimezone() {return this.mTimezone;}

    /**
     * Get the timezone language.
     * @return The timezone language.
     */
    public short getLanguage() {return this.mLanguage;}
}
