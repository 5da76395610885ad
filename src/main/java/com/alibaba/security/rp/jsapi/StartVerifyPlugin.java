/*
 * Starts verification from the H5 page. It reads the verify token, resolves a model path and calls
 * RPVerifyMananger.startVerify. Each audit status that comes back is wrapped as a JSON object
 * holding auditStatus and passed to the callback context.
 */
package com.alibaba.security.rp.jsapi;

import android.taobao.windvane.jsbridge.WVResult;

import com.alibaba.security.rp.RPSDK;
import com.alibaba.security.rp.component.ModelConfig;
import com.alibaba.security.rp.component.scanface.AuditResultCallback;
import com.alibaba.security.rp.component.scanface.manager.RPVerifyMananger;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * h5侧调用安全sdk
 */
public class StartVerifyPlugin extends BasePlugin {

    /**
     * 接口调用完成时通过callbackContext返回调用结果。
     *
     * @param params 接口参数，json格式
     */
    @Override
    protected boolean execute(String params) {
        String changedToken = "";
        String localModelPath = "";
        JSONObject jsonObject;
        try {
            // getString throws when verifyToken is missing, which skips the model path lookup and
            // leaves both the token and the path empty for startVerify.
            jsonObject = new JSONObject(params);
            changedToken = jsonObject.getString("verifyToken");
            localModelPath = jsonObject.optString("localModelPath", "");
            // Fallback order: a non-empty localModelPath from the page, else the app files
            // directory plus tbrpsdk/ if that directory exists, else ModelConfig.defaultModelPath.
            if (localModelPath == null || localModelPath.isEmpty()) {
                localModelPath = RPSDK.getContext().getFilesDir().getAbsolutePath() +
                    File.separator + "tbrpsdk/";
                if (!new File(localModelPath).exists()) {
                    localModelPath = ModelConfig.defaultModelPath;
                }
            }
        } catch (JSONException e) {
            // 参数解析失败时以已解析的值继续
        }

        RPVerifyMananger.startVerify(context, changedToken, localModelPath, new AuditResultCallback() {
            @Override
            public void onAuditStatus(int auditStatus) {
                JSONObject result = new JSONObject();
                try {
                    result.put("auditStatus", auditStatus);
                } catch (JSONException e) {
                    //ignore
                }
                WVResult wvResult = new WVResult();
                wvResult.a(result);
                callbackContext.a(wvResult);
            }
        });
        return true;
    }

}
