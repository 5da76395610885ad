package com.alibaba.security.rp.utils;

import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The uploads under way, by photo id. An upload that finishes before it is registered is
 * remembered, so its late register adds nothing.
 */
public class UploadTaskRegistry {

    private static final UploadTaskRegistry INSTANCE = new UploadTaskRegistry();
    private final Map<String, OSSAsyncTask<?>> tasks = new HashMap<>();
    private final Set<String> finished = new HashSet<>();

    public static UploadTaskRegistry getInstance() {
        return INSTANCE;
    }

    public synchronized void register(String photoId, OSSAsyncTask<?> task) {
        if (!finished.remove(photoId)) {
            tasks.put(photoId, task);
        }
    }

    public synchronized void unregister(String photoId) {
        if (tasks.remove(photoId) == null) {
            finished.add(photoId);
        }
    }
}
