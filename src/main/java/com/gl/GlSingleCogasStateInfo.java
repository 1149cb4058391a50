package com.gl;

/**
 * 单品甲醛状态信息. No field of it is read in Java.
 */
public final class GlSingleCogasStateInfo {

    public GlSingleCogasStateInfo() {
    }

}
