/*
 * Turns any byte array into lowercase hex, two characters per byte; an empty array gives "".
 */
package com.tordanor.socket.utils;

/**
 * MD5等字节串转成小写十六进制文本
 */
public class MD5Generator {
    private static final char[] HEX = "0123456789abcdef".toCharArray();

    public static String bytes2String(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // The masks undo sign extension: byte -1 gives 15 for both halves, so "ff".
            sb.append(HEX[(b >> 4) & 0x0f]).append(HEX[b & 0x0f]);
        }
        return sb.toString();
    }
}
