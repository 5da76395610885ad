/*
 * Receives the final audit outcome from the H5 page and maps its status string onto RPSDK.AUDIT.
 * It passes that status, with the error code and message, to the listener registered in RPSDK, and
 * then ends the flow. The listener is cleared after one call, so a repeated report from the page
 * reaches no listener. The hosting Activity is finished when the context is one, and the temp
 * cache directory is deleted before the callback context is answered.
 */
package com.alibaba.security.rp.jsapi;

import android.app.Activity;
import android.util.Log;

import com.alibaba.security.rp.RPSDK;
import com.alibaba.security.rp.utils.CacheUtils;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 接收h5人脸核身结果
 */
public class AuditResultPlugin extends BasePlugin {

    /**
     * 接口调用完成时通过callbackContext返回调用结果。
     *
     * @param params 接口参数，json格式
     */
    @Override
    protected boolean execute(String params) {
        //默认值
        RPSDK.AUDIT audited = RPSDK.AUDIT.AUDIT_IN_AUDIT;
        // The three fields are read in order by getString, which throws on a missing key, so
        // parsing stops at the first gap; for example, a payload without errorCode still yields
        // its auditStatus but leaves errorCode and errorMsg null.
        String errorCode = null;
        String errorMsg = null;
        String auditStatus = null;
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(params);
            auditStatus = jsonObject.getString("auditStatus");
            errorCode = jsonObject.getString("errorCode");
            errorMsg = jsonObject.getString("errorMsg");
        } catch (JSONException e) {
            Log.w("RPSDKLOG", e.getLocalizedMessage());
        }

        // An unknown or missing status matches no branch and keeps the AUDIT_IN_AUDIT default.
        if ("AUDIT_IN_AUDIT".equals(auditStatus)) {
            audited = RPSDK.AUDIT.AUDIT_IN_AUDIT;
        } else if ("AUDIT_FAIL".equals(auditStatus)) {
            audited = RPSDK.AUDIT.AUDIT_FAIL;
        } else if ("AUDIT_PASS".equals(auditStatus)) {
            audited = RPSDK.AUDIT.AUDIT_PASS;
        } else if ("AUDIT_NOT".equals(auditStatus)) {
            audited = RPSDK.AUDIT.AUDIT_NOT;
        } else if ("AUDIT_EXCEPTION".equals(auditStatus)) {
            audited = RPSDK.AUDIT.AUDIT_EXCEPTION;
        }
        Log.i("RPSDKLOG",
            " errorCode: " + errorCode
                + " errorMsg: " + errorMsg);
        RPSDK.RPCompletedListener listener = RPSDK.getRPCompletedListener();
        if (listener != null) {
            listener.onAuditResult(audited, errorCode, errorMsg);
            RPSDK.setRPCompletedListener(null);
        }

        if (context != null && context instanceof Activity) {
            ((Activity) context).finish();
        }
        clearTempFiles();
        callbackContext.c();
        return true;
    }

    /**
     * 清除临时缓存
     */
    private void clearTempFiles() {
        if (CacheUtils.getTempDirPath() != null) {
            CacheUtils.deleteFile(new File(CacheUtils.getTempDirPath()));
        }
    }
}
