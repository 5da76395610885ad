package com.alibaba.security.rp.component.scanface.manager;

import android.content.Context;

import com.alibaba.security.rp.component.scanface.AuditResultCallback;

import java.io.File;

/**
 * Stand-in for the verification, which needs a camera and a liveness model (a device, not
 * rebuilt). It reports from its input: -1 without a token, 0 when the model folder is missing,
 * 1 (passed) with both.
 */
public class RPVerifyMananger {

    public static void startVerify(Context context, String verifyToken, String modelPath, AuditResultCallback callback) {
        if (verifyToken == null || verifyToken.isEmpty()) {
            callback.onAuditStatus(-1);
        } else if (modelPath == null || !new File(modelPath).isDirectory()) {
            callback.onAuditStatus(0);
        } else {
            callback.onAuditStatus(1);
        }
    }
}
