package com.alibaba.security.rp.component;

import org.json.JSONObject;

/**
 * Part of the face-scan stand-in (a camera device, not rebuilt): how a scan reports back.
 */
public interface ScanFaceCallback {

    void onFailure(JSONObject result);

    void onSuccess(JSONObject result);

    void onError(JSONObject result);

    void onComplete(JSONObject result);
}
