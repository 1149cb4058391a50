/*
 * Converts dotted IPv4 strings to and from an int whose lowest byte holds the first octet, and
 * checks whether a string is a dotted IPv4 address.
 */
package com.tordanor.socket.utils;

import android.util.Log;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class IpUtils {

    public static int ipToLong(String strIp) {
        int[] ip = new int[4];
        int position1 = strIp.indexOf(".");
        int position2 = strIp.indexOf(".", position1 + 1);
        int position3 = strIp.indexOf(".", position2 + 1);
        ip[0] = Integer.valueOf(strIp.substring(0, position1));
        ip[1] = Integer.valueOf(strIp.substring(position1 + 1, position2));
        ip[2] = Integer.valueOf(strIp.substring(position2 + 1, position3));
        ip[3] = Integer.valueOf(strIp.substring(position3 + 1));
        int changeIp = ((ip[3] & 0xFF) << 24) + ((ip[2] & 0xFF) << 16) + ((ip[1] & 0xFF) << 8) + (ip[0] & 0xFF);
        Log.e("IpUtils", " changeIp:::::" + changeIp);
        return (ip[3] & 0xFF) << 24 | (ip[2] & 0xFF) << 16 | (ip[1] & 0xFF) << 8 | (ip[0] & 0xFF);
    }

    //将int类型的ip地址转换成String类型
    public static String longToIP(int longIp) {
        Log.e("", " longIp:::" + longIp);
        StringBuffer sb = new StringBuffer("");
        //将高24位置0
        sb.append(String.valueOf((longIp & 0x000000FF)));
        //将高16位置0，然后右移8位
        sb.append(".");
        sb.append(String.valueOf((longIp & 0x0000FFFF) >>> 8));
        //将高8位置0，然后右移16位
        sb.append(".");
        sb.append(String.valueOf((longIp & 0x00FFFFFF) >>> 16));
        //直接右移24位
        sb.append(".");
        sb.append(String.valueOf((longIp >>> 24)));
        return sb.toString();
    }

    public static boolean isIP(String addr) {
        if (addr.length() < 7 || addr.length() > 15 || "".equals(addr)) {
            return false;
        }
        /**
         * 判断IP格式和范围
         */
        String rexp = "";

        Pattern pat = Pattern.compile(rexp);

        Matcher mat = pat.matcher(addr);

        // When the pattern matches, the string must split into exactly four parts, each parsing to
        // 0 to 255. A non-number such as "a" makes parseInt throw, which returns false.
        boolean ipAddress = mat.find();
        if (ipAddress) {
            String[] ips = addr.split("\\.");
            if (ips.length == 4) {
                try {
                    for (String ip : ips) {
                        if (Integer.parseInt(ip) < 0 || Integer.parseInt(ip) > 255) {
                            return false;
                        }
                    }
                } catch (Exception e) {
                    return false;
                }
                return true;
            } else {
                return false;
            }
        }
        // Only reached when the pattern did not match, so the result here is false.
        return ipAddress;

    }
}
