package com.alibaba.security.rp.component;

import android.content.Context;

import com.alibaba.security.rp.component.scanface.beans.GlobalParams;
import com.alibaba.security.rp.utils.PhotoCache;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the face scan, which needs a camera and a liveness model (a device, not rebuilt).
 * The camera's frame is the image file the params name as "facePhoto"; the scan caches it and
 * reports from its input: no token is an error, no frame a failure, else the cached photo's id.
 */
public class ScanFaceLauncher {

    public void launch(Context context, JSONObject params, GlobalParams globalParams, ScanFaceCallback callback) {
        try {
            if (globalParams.verifyToken == null || globalParams.verifyToken.isEmpty()) {
                callback.onError(new JSONObject().put("errorMsg", "TOKEN_MISSING"));
                return;
            }
            String frame = params.optString("facePhoto");
            if (frame.isEmpty() || !new File(frame).isFile()) {
                callback.onFailure(new JSONObject().put("errorMsg", "NO_FACE"));
                return;
            }
            String photoId = PhotoCache.getInstance().cachePhoto(frame);
            if ("0".equals(photoId)) {
                callback.onFailure(new JSONObject().put("errorMsg", "PHOTO_CACHE_FAIL"));
                return;
            }
            callback.onSuccess(new JSONObject().put("photoId", photoId).put("photoType", "face")
                    .put("userName", globalParams.userName));
            callback.onComplete(new JSONObject().put("verifyToken", globalParams.verifyToken));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
