package cn.branonex.coach.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Where the app may keep files: external storage when mounted, else internal storage.
 */
public class StorageUtils {

    /** Mounted external storage; with requireWriteable a read-only mount does not count. */
    public static boolean hasExternalStorage(boolean requireWriteable) {
        String state = Environment.getExternalStorageState();
        return Environment.MEDIA_MOUNTED.equals(state)
                || (!requireWriteable && Environment.MEDIA_MOUNTED_READ_ONLY.equals(state));
    }

    /** The app's external cache directory, or null when external storage is not available. */
    public static File getExternalCacheDirectory(Context context) {
        return hasExternalStorage(true) ? context.getExternalCacheDir() : null;
    }

    /** External cache when available, else the internal cache directory. */
    public static File getCacheDirectory(Context context) {
        File dir = getExternalCacheDirectory(context);
        return dir != null ? dir : context.getCacheDir();
    }

    /** The directory downloads are saved to; created when missing. */
    public static File getDownloadDir(Context context) {
        File dir = hasExternalStorage(true) ? context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) : null;
        if (dir == null) dir = new File(context.getFilesDir(), "download");
        dir.mkdirs();
        return dir;
    }

    /** Deletes the directory and everything in it; false when something could not be deleted. */
    public static boolean deleteDirectory(File dir) {
        if (dir == null || !dir.exists()) return true;
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) deleteDirectory(child);
                else child.delete();
            }
        }
        return dir.delete();
    }
}
