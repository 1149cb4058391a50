package com.gl;

/**
 * 学习到的红外信号数据
 */
public final class ThinkerStudyData {
    /**
     * The success flag and the data are set independently. The data may be null or non-empty
     * whatever the flag says.
     */
    public boolean mIsStudySuccess;
    public ThinkerStudyType mStudyType;
    public byte[] mStudyData;

    /**
     * The constructor for ThinkerStudyData()
     * @param isStudySuccess is success for study.
     * @param studyType The type of study infrared data.
     * @param studyData The infrared data after study.
     */
    public ThinkerStudyData(boolean isStudySuccess, ThinkerStudyType studyType, byte[] studyData) {
        this.mIsStudySuccess = isStudySuccess;
        this.mStudyType = studyType;
        // The infrared bytes are stored by reference; getStudyData() returns that same array.
        this.mStudyData = studyData;
    }

    /**
     * Get the state of study.
     * @return The state of study.
     */
    public boolean getIsStudySuccess() {return this.mIsStudySuccess;}

    /**
     * Get the type of study.
     * @return The type of study.
     */
    public ThinkerStudyType getStudyType() {return this.mStudyType;}

    /**
     * Get the data after study.
     * @return The data after study.
     */
    public byte[] getStudyData() {return this.mStudyData;}
}
