package com.gl;

/**
 * 插座动作记录
 */
public final class PlugActRecord {
    /**
     *动作时间
     */
    public int mActTime;

    /**
     *动作个数
     *1表示一路插座的动作，2表示2路插座的动作，3表示3路插座的动作，4表示4路插座的动作
     */
    public byte mActNum;


    /**
     * 插座状态
     * 用字节的位表示，1表示开，0表示关
     * 如插座状态的值为3,其对应的二进制为0b00000011,最低位表示一路插座，1代表一路插座开启
     * 最高位表示4路插座状态，0代表4路插座为关闭
     *插座数量是1路的情况下，插座状态是1或0
     * 插座数量是2路的情况下，插座状态是0、1、2或3
     * 插座数量是3路的情况下，插座状态是0、1、2、3、4、5、6或7
     *插座数量是4路的情况下，插座状态是0、1、2、3、4、5、6、7、8、9、10、11、12、13、14或15
     */
    public byte mPlugState;

    /**
     * 控制类型
     * 1手机，2遥控器，3时钟，4定时，5系统,6WIFI遥控,7面板,8红外遥控,9一键布撤防,11其他
     * 0xFF:工厂模式
     */
    public byte mCtrlType;

    /**
     * 控制用户
     */
    public String mCtrlUser;

    /**
     * 插座动作记录
     * @param actTime       动作时间
     * @param actNum        动作个数
     *                      1表示一路插座的动作，2表示2路插座的动作，3表示3路插座的动作，4表示4路插座的动作
     * @param plugState     插座状态(用字节的位表示，1表示开，0表示关)
     *                      如插座状态的值为3,其对应的二进制为0b00000011,最低位表示一路插座，1代表一路插座开启
     *                      最高位表示4路插座状态，0代表4路插座为关闭
     *                      1路：插座状态是1或0
     *                      2路：插座状态是0、1、2或3
     *                      3路：插座状态是0、1、2、3、4、5、6或7
     *                      4路：插座状态是0、1、2、3、4、5、6、7、8、9、10、11、12、13、14或15
     * @param ctrlType      控制类型
     *                      1手机，2遥控器，3时钟，4定时，5系统,6WIFI遥控,7面板,8红外遥控,9一键布撤防,11其他
     *                      0xFF:工厂模式
     * @param ctrlUser      控制用户
     */
    public PlugActRecord(int actTime, byte actNum, byte plugState, byte ctrlType, String ctrlUser) {
        mActTime = actTime;
        mActNum = actNum;
        // Bit n-1 holds channel n, with 1 meaning on. Example: 5 is 0b0101, so channels 1 and 3
        // are on and 2 and 4 are off. With mActNum channels the valid range is 0 to 2^mActNum - 1,
        // e.g. 0 to 7 for three; nothing here checks the state against mActNum.
        mPlugState = plugState;
        mCtrlType = ctrlType;
        mCtrlUser = ctrlUser;
    }


    /**
     *动作时间
     * @return int mActTime
     */
    public int getActTime(){
        return mActTime;
    };


    /**
     *动作个数(1,2,3,4)
     * @return byte mActNum
     */
    public byte getActNum(){
        // Stored as given; values outside 1 to 4 are not rejected.
        return mActNum;
    };


    /**
     * 插座状态(用字节的位表示，1表示开，0表示关)
     * 如插座状态的值为3,其对应的二进制为0b00000011,最低位表示一路插座，1代表一路插座开启
     * 最高位表示4路插座状态，0代表4路插座为关闭
     * 1路：插座状态是1或0
     * 2路：插座状态是0、1、2或3
     * 3路：插座状态是0、1、2、3、4、5、6或7
     * 4路：插座状态是0、1、2、3、4、5、6、7、8、9、10、11、12、13、14或15
     * @return byte mPlugState;
     */
    public byte getPlugState(){
        return mPlugState;
    };


    /**
     * 控制类型
     * 1手机，2遥控器，3时钟，4定时，5系统,6WIFI遥控,7面板,8红外遥控,9一键布撤防,11其他
     * 0xFF:工厂模式
     * @return byte mCtrlType
     */
    public byte getCtrlType(){
        // Signed byte: the factory-mode code 0xFF reads back as -1. Compare with (byte) 0xFF or
        // with getCtrlType() & 0xFF, never with the int 0xFF.
        return mCtrlType;
    };


    /**
     * 控制用户
     * @return String mCtrlUser
     */
    public String getCtrlUser(){
        return mCtrlUser;
    };
}
