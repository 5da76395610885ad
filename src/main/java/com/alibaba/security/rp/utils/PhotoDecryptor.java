package com.alibaba.security.rp.utils;

import android.content.Context;
import android.util.Base64;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;

/**
 * The liveness part keeps its photos Base64-encoded; this writes a decoded copy to the temp folder.
 */
public class PhotoDecryptor {

    /**
     * The decoded copy's path, or null when the photo cannot be read or decoded.
     */
    public static String decrypt(String photoType, String path, Context context) {
        try {
            byte[] photo = Base64.decode(Files.readAllBytes(new File(path).toPath()), Base64.DEFAULT);
            File dest = new File(CacheUtils.getTempDirPath(), photoType + "_" + new File(path).getName());
            try (FileOutputStream out = new FileOutputStream(dest)) {
                out.write(photo);
            }
            return dest.getAbsolutePath();
        } catch (IOException | IllegalArgumentException e) {
            return null;
        }
    }
}
