package android.taobao.windvane.jsbridge.utils;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the H5 container's file cache, which no registry serves: it keeps a copy of a file
 * under a numeric id, and names that id by a virtual path the page can use.
 */
public class WVUtils {

    private static final AtomicLong LAST_ID = new AtomicLong(System.currentTimeMillis());

    /**
     * Copies the file into the container's cache and returns its id, or 0 when it cannot.
     */
    public static long a(File file) {
        long id = LAST_ID.incrementAndGet();
        try {
            File dir = new File(System.getProperty("java.io.tmpdir"), "wvcache");
            dir.mkdirs();
            Files.copy(file.toPath(), new File(dir, String.valueOf(id)).toPath(), StandardCopyOption.REPLACE_EXISTING);
            return id;
        } catch (IOException e) {
            return 0;
        }
    }

    /** The virtual path of a cached file. */
    public static String a(long id) {
        return "//wvcache/photo?id=" + id;
    }
}
