/*
 * Keeps one map shared across callers from photo id strings to the local file path and md5 of each
 * cached photo. cachePhoto stores a plain file under an id computed by WVUtils.a, and
 * decryptAndCachePhoto stores the output of PhotoDecryptor.decrypt under a random id. Both return
 * "0" without storing anything when the md5 step fails. Lookups return null for unknown ids, and
 * every method that reads or changes the map synchronizes on it.
 */
package com.alibaba.security.rp.utils;

import android.content.Context;
import android.taobao.windvane.jsbridge.utils.WVUtils;

import com.alibaba.security.rp.monitor.RpMonitor;

import java.io.File;
import java.util.HashMap;

/**
 * 图片集中访问控制类
 */
public class PhotoCache {
    /**
     * Created on the first getInstance call and reused afterwards.
     */
    static PhotoCache instance;
    private HashMap<String, CacheEntry> entries;
    private long counter;

    /**
     * 内部类，用来保存图片路径和md5
     */
    class CacheEntry {
        String path;
        String md5;
    }

    private PhotoCache() {
        entries = new HashMap<String, CacheEntry>();
        counter = 0;
    }

    /**
     * 获取图片缓存实例
     */
    public static PhotoCache getInstance() {
        if (instance == null) {
            instance = new PhotoCache();
        }
        return instance;
    }

    /**
     * 参数的路径image进行cache
     */
    public String cachePhoto(String absPath) {
        synchronized (entries) {
            String ret;
            long photoId = WVUtils.a(new File(absPath)); //缓存
            if (photoId == 0) {
                // 如果photoId==0,说明是windvane保存cache出现了问题
                RpMonitor.report("RPException", "RPPhotoCache", "windvane save cache fail."
                        , null, null, null);
            }
            // An id of 0 is still stored as "0" when the md5 step below succeeds.
            ret = String.valueOf(photoId);

            CacheEntry entry = new CacheEntry();
            String md5 = CacheUtils.md5(new File(absPath));
            if (md5 == null) {
                // 返回photoId=0,相当于进行失败回调
                RpMonitor.report("RPException", "RPPhotoCache", "md5 fail."
                        , null, null, null);
                return "0";
            }
            entry.md5 = md5;
            entry.path = absPath;

            // An existing entry with the same id is replaced.
            entries.put(ret, entry);

            return ret;
        }
    }

    /**
     * 对加密的图片进行解密，并cache
     */
    public String decryptAndCachePhoto(String absPath, String photoType, Context context) {
        synchronized (entries) {
            // Stays null when decryption fails, so the caller gets null rather than "0" in that
            // case.
            String ret = null;
            String destPath = PhotoDecryptor.decrypt(photoType, absPath, context);
            if (destPath != null) {
                // Random id from 10000000 to 99999999. Math.random() in [0,1) gives a factor in
                // [1,10), which is then multiplied by 1E07. For example, 0.5 gives 5.5 * 1E07 =
                // 55000000. An id that repeats an existing one replaces that entry.
                ret = String.valueOf((int) ((Math.random() * 9.0 + 1.0) * 1E07));
                CacheEntry entry = new CacheEntry();
                String md5 = CacheUtils.md5(new File(destPath));
                if (md5 == null) {
                    RpMonitor.report("RPException", "RPPhotoCache", "liveness md5 fail."
                            , null, null, null);
                    // 返回photoId=0,相当于进行失败回调
                    return "0";
                }
                entry.md5 = md5;
                entry.path = destPath;
                entries.put(ret, entry);
            } else {
                RpMonitor.report("RPException", "RPPhotoCache", "liveness decrypt fail."
                        , null, null, null);
            }
            return ret;
        }
    }

    /**
     * 将图片 id 转换成虚拟路径
     */
    public String getVirtualPath(String photoId) {
        // Long.parseLong throws NumberFormatException for a null or non-numeric id.
        return WVUtils.a(Long.parseLong(photoId));
    }

    /**
     * 根据图片 id 获取本地地址
     */
    public String getCachedPath(String photoId) {
        synchronized (entries) {
            // Looks the key up twice, once with containsKey and once with get, both while holding
            // the lock.
            if (entries.containsKey(photoId)) {
                return entries.get(photoId).path;
            }
            return null;
        }
    }

    /**
     * 根据图片 id 获取 md5
     */
    public String getCachedMd5(String photoId) {
        synchronized (entries) {
            if (entries.containsKey(photoId)) {
                return entries.get(photoId).md5;
            }
            return null;
        }
    }

    /**
     * 删除特定缓存图片
     * 目前直接返回，不进行任何操作。
     */
    void removeCache(String photoId) {
        synchronized (entries) {
            if (entries.containsKey(photoId)) {
                return;
            }
            entries.remove(photoId);
        }
    }

    /**
     * 清空所有缓存图片
     */
    void clearCache() {
        synchronized (entries) {
            // Drops every map entry; the files on disk are not touched here.
            entries.clear();
        }
    }
}
