/*
 * Keeps fixed name and version strings for the SDK and its liveness part in one shared instance,
 * and builds a map that describes the device.
 */
package com.alibaba.security.rp.utils;

import android.os.Build;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The SDK's name and version, its liveness part's, and the device's client info.
 */
public class SdkInfoHolder {

    private static final SdkInfoHolder INSTANCE = new SdkInfoHolder();

    public final String rpSdkName = "rpsdk";
    public final String rpSdkVersion = "1.0.0";
    public final String livenessSdkName = "liveness";
    public final String livenessSdkVersion = "1.0.0";

    public static SdkInfoHolder getInstance() {
        return INSTANCE;
    }

    public Map<String, String> getClientInfo() {
        // LinkedHashMap keeps the keys in the order they are put: os, osVersion, brand, model,
        // sdkVersion.
        Map<String, String> info = new LinkedHashMap<>();
        info.put("os", "android");
        info.put("osVersion", Build.VERSION.RELEASE);
        info.put("brand", Build.BRAND);
        info.put("model", Build.MODEL);
        // sdkVersion repeats rpSdkVersion, not livenessSdkVersion.
        info.put("sdkVersion", rpSdkVersion);
        return info;
    }
}
