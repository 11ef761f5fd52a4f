/*
 * Reads device details: the hardware address of the first network interface that has one, the app
 * version through CommonUtil, and the system version, brand and model from Build.
 */
package com.velvitia.aestheticshow.util;

import android.content.Context;
import android.os.Build;

import java.net.NetworkInterface;
import java.util.Collections;

public class SystemUtil {

    /** The MAC address of the first network interface that has one, "" when none does. */
    public static String getMac() {
        try {
            // Interfaces with no hardware address are skipped; any exception while listing them,
            // including a null enumeration reaching Collections.list, is logged and yields the
            // empty string.
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                byte[] mac = ni.getHardwareAddress();
                if (mac == null || mac.length == 0) {
                    continue;
                }
                StringBuilder sb = new StringBuilder();
                for (byte b : mac) {
                    if (sb.length() > 0) {
                        sb.append(':');
                    }
                    // Each byte becomes two uppercase hex digits, unsigned, so byte -1 gives FF;
                    // colons go only between pairs.
                    sb.append(String.format("%02X", b));
                }
                return sb.toString();
            }
        } catch (Exception e) {
            MsLLogUtil.d("SystemUtil", "no MAC: " + e);
        }
        return "";
    }

    public static String GetAppVersion(Context context) {
        return CommonUtil.GetAppVersion(context);
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getSystemModel() {
        return Build.MODEL;
    }
}
