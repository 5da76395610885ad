/*
 * Starts the native face scan for the H5 page. The JSON params are parsed, and the verify token,
 * user name, model path and liveness config are copied into a GlobalParams. ScanFaceLauncher then
 * receives the context, the raw params and a callback. Each of the four callback outcomes wraps
 * its JSON result in a WVResult and passes it to the callback context: failure and error share one
 * path, and success and complete share the other.
 */
package com.alibaba.security.rp.jsapi;

import android.taobao.windvane.jsbridge.WVResult;
import android.util.Log;

import com.alibaba.security.rp.component.ScanFaceCallback;
import com.alibaba.security.rp.component.ScanFaceLauncher;
import com.alibaba.security.rp.component.scanface.beans.GlobalParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * h5侧调用安全sdk
 */
public class ScanFacePlugin extends BasePlugin {

    private static final String TAG = "ScanFacePlugin";
    private static final int SCAN_REQUEST_CODE = 159;
    private static final int SCAN_RESULT_CODE = 100;

    /**
     * 接口调用完成时通过callbackContext返回调用结果。
     *
     * @param params 接口参数，json格式
     */
    @Override
    protected boolean execute(String params) {
        // The params carry the verify token and the user's identity, so they are not logged.
        Log.i("RPSDKLOG", "input params received");
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(params);
        } catch (JSONException e) {
            Log.i("RPSDKLOG", e.getLocalizedMessage());
        }
        // Unparseable params get the INPUT_PARAM_ERROR code, and true is still returned even
        // though the scan never starts.
        if (jsonObject == null) {
            WVResult result = new WVResult();
            result.a("errorMsg", "INPUT_PARAM_ERROR");
            callbackContext.b(result);
            return true;
        }
        // optString yields an empty string for a missing key, so these fields are never null here.
        String verifyToken = jsonObject.optString("verifyToken");
        String identityInfo = jsonObject.optString("identityInfo");
        GlobalParams globalParams = new GlobalParams();
        globalParams.verifyToken = verifyToken;
        globalParams.userName = parseUserName(identityInfo);
        globalParams.localModelPath = jsonObject.optString("localModelPath");
        globalParams.livenessConfig = jsonObject.optString("livenessConfig");
        ScanFaceLauncher launcher = new ScanFaceLauncher();
        launcher.launch(context, jsonObject, globalParams, new ScanFaceCallback() {
            @Override
            public void onFailure(JSONObject result) {
                WVResult wvResult = new WVResult();
                wvResult.a(result);
                callbackContext.b(wvResult);
            }

            @Override
            public void onSuccess(JSONObject result) {
                WVResult wvResult = new WVResult();
                wvResult.a(result);
                callbackContext.a(wvResult);
            }

            @Override
            public void onError(JSONObject result) {
                WVResult wvResult = new WVResult();
                wvResult.a(result);
                callbackContext.b(wvResult);
            }

            @Override
            public void onComplete(JSONObject result) {
                WVResult wvResult = new WVResult();
                wvResult.a(result);
                callbackContext.a(wvResult);
            }
        });
        return true;
    }

    /**
     * 获取姓名
     *
     * @param identityInfo 身份信息
     * @return 姓名
     */
    private String parseUserName(String identityInfo) {
        // Empty identity info, text that is not JSON and any other exception all give null, while
        // JSON without a name gives an empty string from optString.
        if (identityInfo == null || identityInfo.isEmpty()) {
            return null;
        }
        try {
            return new JSONObject(identityInfo).optString("name");
        } catch (Exception e) {
            return null;
        }
    }

}
