package cn.branonex.coach;

import java.io.File;

/**
 * App-wide settings.
 */
public class AppConfig {

    /** Absolute, writable directory for the app's cached files (photos to crop and upload). */
    public static final String CACHE_DIR = new File(CustomApplication.getInstance() != null
            ? CustomApplication.getInstance().getCacheDir() : new File(System.getProperty("java.io.tmpdir")),
            "coach").getAbsolutePath();
}
