/*
 * Lists time zone abbreviations in a fixed order, starting with IDLE.
 */
package com.tordanor.socket.data;

/**
 * @Description TimeZoneType
 */

public enum TopGetTimeZoneTypeEnum   {
    /**
     * The trailing comments mark ordinals, IDLE as 0 and CCT as 11, so any value mapped by ordinal
     * changes meaning if an entry is inserted or reordered.
     */
    IDLE,//0
    NZST,//1
    NZT,
    AESST,
    EAST,
    GST,
    LIGT,
    AWSST,
    JST,
    KST,
    AWST,
    CCT,//11
    WST,
    ALMST,
    CXT,
    ALMT,
    IOT,
    MVT,
    TFT,
    MUT,
    RET,
    SCT,
    BT,
    EETDST,
    CETDST,
    EET,
    FWT,
    IST,
    MEST,
    METDST,
    SST,
    BST,
    CET,
    DNT,
    FST,
    MET,
    MEWT,
    MEZ,
    NOR,
    SWT,
    WETDST,
    UST,
    GMT,
    WET,
    WAT,
    FNST,
    FNT,
    BRST,
    ADT,
    BRT,
    AST,
    ACST,
    EDT,
    ACT,
    CDT,
    EST,
    CST,
    MDT,
    MST,
    PDT,
    PST,
    YDT,
    HDT,
    YST,
    AHST,
    CAT,
    NT;



}
