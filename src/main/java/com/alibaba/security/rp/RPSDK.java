package com.alibaba.security.rp;

import android.content.Context;

/**
 * The verification SDK's entry: the context its caller hands in, and the listener told of the
 * audit result.
 */
public class RPSDK {

    public enum AUDIT {
        AUDIT_IN_AUDIT,
        AUDIT_FAIL,
        AUDIT_PASS,
        AUDIT_NOT,
        AUDIT_EXCEPTION
    }

    public interface RPCompletedListener {
        void onAuditResult(AUDIT audit, String code, String msg);
    }

    private static Context context;
    private static RPCompletedListener completedListener;

    public static void initialize(Context appContext) {
        context = appContext.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    public static RPCompletedListener getRPCompletedListener() {
        return completedListener;
    }

    public static void setRPCompletedListener(RPCompletedListener listener) {
        completedListener = listener;
    }
}
