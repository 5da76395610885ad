/*
 * Records the page's verify token with RpMonitor. It then answers with the SDK names and versions
 * from SdkInfoHolder, plus sdkNoUI, which tells whether the page runs inside RPH5Activity.
 */
package com.alibaba.security.rp.jsapi;

import android.taobao.windvane.jsbridge.WVResult;
import android.util.Log;

import com.alibaba.security.rp.activity.RPH5Activity;
import com.alibaba.security.rp.monitor.RpMonitor;
import com.alibaba.security.rp.utils.SdkInfoHolder;

import org.json.JSONException;
import org.json.JSONObject;

public class SdkInfoPlugin extends BasePlugin {

    @Override
    protected boolean execute(String params) {
        // Stays empty when the params are not JSON or lack verifyToken, and RpMonitor is given the
        // empty value regardless.
        String verifyToken = "";
        try {
            JSONObject jsonObject = new JSONObject(params);
            verifyToken = jsonObject.getString("verifyToken");
        } catch (JSONException e) {
            Log.e("RPSDKLOG", e.getLocalizedMessage());
        }
        RpMonitor.setVerifyToken(verifyToken);
        WVResult result = new WVResult();
        SdkInfoHolder info = SdkInfoHolder.getInstance();
        String rpSdkName = info.rpSdkName;
        String rpSdkVersion = info.rpSdkVersion;
        String livenessSdkName = info.livenessSdkName;
        String livenessSdkVersion = info.livenessSdkVersion;
        // Only the RP SDK name and version decide success; the liveness name and version are
        // passed on even when they are null.
        if (rpSdkName != null && rpSdkVersion != null) {
            result.a("rpSdkName", rpSdkName);
            result.a("rpSdkVersion", rpSdkVersion);
            result.a("livenessSdkName", livenessSdkName);
            result.a("livenessSdkVersion", livenessSdkVersion);
            // sdkNoUI is the string false only inside RPH5Activity, and true for any other context
            // or a null one.
            if (context != null && context instanceof RPH5Activity) {
                result.a("sdkNoUI", "false");
            } else {
                result.a("sdkNoUI", "true");
            }
            callbackContext.a(result);
        } else {
            result.a("errorMsg", "NO_INFO");
            callbackContext.b(result);
        }

        return true;
    }

}
