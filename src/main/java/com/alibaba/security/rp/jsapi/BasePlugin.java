package com.alibaba.security.rp.jsapi;

import android.content.Context;
import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.taobao.windvane.standardmodal.WVStandardEventCenter;

/**
 * A call the H5 page makes into the app. The container hands the plug-in its context, the
 * callback of the call and the page to send events to, then the call's params.
 */
public abstract class BasePlugin {

    protected Context context;
    protected WVCallBackContext callbackContext;
    protected WVStandardEventCenter.Listener eventContext;

    public boolean execute(Context context, WVCallBackContext callbackContext,
                           WVStandardEventCenter.Listener eventContext, String params) {
        this.context = context;
        this.callbackContext = callbackContext;
        this.eventContext = eventContext;
        return execute(params);
    }

    /**
     * Runs the call; its result goes to callbackContext.
     */
    protected abstract boolean execute(String params);
}
