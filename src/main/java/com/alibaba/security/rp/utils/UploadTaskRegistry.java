package com.alibaba.security.rp.utils;

import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;

import java.util.HashMap;
import java.util.Map;

/**
 * The uploads under way, by photo id.
 */
public class UploadTaskRegistry {

    private static final UploadTaskRegistry INSTANCE = new UploadTaskRegistry();
    private final Map<String, OSSAsyncTask<?>> tasks = new HashMap<>();

    public static UploadTaskRegistry getInstance() {
        return INSTANCE;
    }

    public synchronized void register(String photoId, OSSAsyncTask<?> task) {
        tasks.put(photoId, task);
    }

    public synchronized void unregister(String photoId) {
        tasks.remove(photoId);
    }
}
