package com.alibaba.security.rp.monitor;

import android.util.Log;

/**
 * Writes the SDK's reports to the log. The verification's token is kept but, being a credential,
 * is not written out.
 */
public class RpMonitor {

    private static final String TAG = "RpMonitor";
    private static String verifyToken;

    public static void setVerifyToken(String token) {
        verifyToken = token;
    }

    public static void report(String type, String module, String message, String detail, String code, String extra) {
        Log.w(TAG, "type=" + type + " module=" + module + " message=" + message
                + " detail=" + detail + " code=" + code + " extra=" + extra);
    }
}
