/*
 * Returns the client info held by SdkInfoHolder to the H5 page as one JSON object under
 * clientInfo, or the NO_INFO error code when nothing could be copied.
 */
package com.alibaba.security.rp.jsapi;

import android.taobao.windvane.jsbridge.WVResult;
import android.util.Log;

import com.alibaba.security.rp.utils.SdkInfoHolder;

import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 使用android原生端获取到的客户端信息
 */
public class ClientInfoPlugin extends BasePlugin {

    private static final String TAG = "ClientInfoPlugin";
    /**
     * 无客户端信息
     */
    private static final String NO_INFO_CODE = "NO_INFO";

    /**
     * 接口调用完成时通过callbackContext返回调用结果。
     *
     * @param params 接口参数，json格式
     */
    @Override
    protected boolean execute(String params) {
        final WVResult result = new WVResult();
        JSONObject jsonObject = new JSONObject();
        Map<String, String> infos = SdkInfoHolder.getInstance().getClientInfo();
        Iterator<Entry<String, String>> iterator = infos.entrySet().iterator();
        while (iterator.hasNext()) {
            Entry<String, String> entry = iterator.next();
            String key = entry.getKey();
            String value = entry.getValue();
            // An entry that put rejects is logged and skipped, so the remaining entries are still
            // copied.
            try {
                jsonObject.put(key, value);
            } catch (JSONException e) {
                Log.e("RPSDKLOG", e.getLocalizedMessage());
            }
        }
        // Checking the built object rather than the map means that an empty map, and a map whose
        // entries were all rejected, both yield NO_INFO.
        if (jsonObject.length() == 0) {
            result.a("errorMsg", NO_INFO_CODE);
            callbackContext.b(result);
        } else {
            result.a();
            result.a("clientInfo", jsonObject);
            Log.i(TAG, "clientInfo:" + result.b());
            callbackContext.a(result);
        }
        return true;
    }
}
