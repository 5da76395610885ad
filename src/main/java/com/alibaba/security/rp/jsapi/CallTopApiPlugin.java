/*
 * Lets the H5 page run a server call by method name. The JSON params are flattened into a string
 * map, TopHelper.callTopSync runs on a new background thread, and its result string is posted back
 * through a Handler. The callback context is therefore answered on the thread that ran execute,
 * not on the worker. A parse error or an empty result is reported with the UNKNOWN_ERROR code, and
 * execute returns before the server call finishes.
 */
package com.alibaba.security.rp.jsapi;

import android.os.Handler;
import android.os.Message;
import android.taobao.windvane.jsbridge.WVResult;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.security.rp.utils.TopHelper;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * H5侧调用调用客户服务器实现。
 */
public class CallTopApiPlugin extends BasePlugin {
    private static final String TAG = "CallTopApiPlugin";
    private static final String API_NAME = "CallTopApi";
    private static final String ERROR_UNKNOWN = "UNKNOWN_ERROR";
    private static final int RESULT_WHAT = 10;

    /**
     * 接口调用完成时通过callbackContext返回调用结果。
     *
     * @param params 接口参数，json格式
     */
    @Override
    protected boolean execute(String params) {
        // Filled before the worker thread starts and only read after that, so the thread sees the
        // complete map.
        final HashMap<String, String> arrParams = new HashMap<>();
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(params);
        } catch (JSONException e) {
            WVResult result = new WVResult();
            result.a("errorMsg", ERROR_UNKNOWN);
            Log.i(TAG, "call top api: parse params json error;apiName:" + API_NAME);
            callbackContext.b(result);
            // False is returned after the error has already been passed to the callback context.
            return false;
        }
        String methodName;
        try {
            methodName = jsonObject.getString("methodName");
            Log.i("callTop", "method:" + methodName);
            JSONObject jsonParams = jsonObject.getJSONObject("params");
            Log.i("callTop", "arrParams:" + jsonParams);
            // Each value under params is stored in its string form, so numbers or nested objects
            // reach the server call as text; a missing methodName or params object falls into the
            // catch below.
            Iterator<String> nameItr = jsonParams.keys();
            while (nameItr.hasNext()) {
                Log.i("callTop", "nameItr:" + nameItr.hasNext());
                String name = nameItr.next();
                Log.i("callTop", "nameItr:" + name + "{" + jsonParams.getString(name) + "}");
                arrParams.put(name, jsonParams.getString(name));
            }
        } catch (JSONException e) {
            WVResult result = new WVResult();
            result.a("errorMsg", ERROR_UNKNOWN);
            Log.i(TAG, "call top api: parse json error;apiName:" + API_NAME);
            callbackContext.b(result);
            return false;
        }

        // The no-argument Handler binds to the Looper of the thread running execute, so that
        // thread must have one for the result to be delivered.
        final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                WVResult result = new WVResult();
                // Only RESULT_WHAT messages are handled; a null or empty result counts as failure,
                // and anything else is passed on as the raw response string.
                if (msg.what == RESULT_WHAT) {
                    String resultStr = (String) msg.obj;
                    if (TextUtils.isEmpty(resultStr)) {
                        result.a("errorMsg", ERROR_UNKNOWN);
                        Log.i(TAG, "call top api: result is null;apiName:" + API_NAME);
                        callbackContext.b(result);
                    } else {
                        result.a();
                        result.a("response", resultStr);
                        callbackContext.c(resultStr);
                    }

                }
            }
        };
        new Thread(new Runnable() {
            @Override
            public void run() {
                String result = TopHelper.callTopSync(methodName, arrParams);
                Log.i("callTop", "method:" + methodName + " result:" + result);
                Message msg = Message.obtain();
                msg.what = RESULT_WHAT;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        }).start();
        return true;
    }
}
