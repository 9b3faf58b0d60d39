/*
 * Manages a drivingtesttemp folder in the app cache for temporary files. clearTempFiles wipes that
 * folder along with an older fixed-name image, and the create methods return fresh paths inside
 * it.
 */
package cn.branonex.coach.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class TempFileUtils {

	private TempFileUtils() {
	}

	public static void clearTempFiles(Context c) {
		// 清除以前用的临时文件
		final File tmp = new File(Environment.getExternalStorageDirectory(),
				"drivingtesttmp.jpg");
		if (tmp.exists() && tmp.isFile()) {
			tmp.delete();
		}

		// Uses the external cache when storage is mounted; if that cache is unavailable, the
		// internal cache directory is cleared instead.
		File cache = null;
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED))
			cache = StorageUtils.getExternalCacheDirectory(c);
		if (cache != null)
			StorageUtils.deleteDirectory(new File(cache, "drivingtesttemp")); // 先清除sd卡
																// 缓存的临时文件

		if (cache == null)
			cache = c.getCacheDir();
		if (cache != null)
			StorageUtils.deleteDirectory(new File(cache, "drivingtesttemp"));
	}

	public static File createTempFile(Context c) {
		final File cache = StorageUtils.getCacheDirectory(c);
		if (cache != null) {
			File tmpDir = new File(cache, "drivingtesttemp");
			// Reuses the directory if it exists and creates it otherwise, returning null if a
			// plain file has that name or mkdir fails. Only a path is returned, not a created
			// file, and two calls in the same millisecond get the same name.
			if ((tmpDir.exists() && !tmpDir.isFile()) || tmpDir.mkdir()) {
				return new File(tmpDir, System.currentTimeMillis() + ".tmp");
			}
		}
		return null;
	}

	public static File createTempImageFile(Context c) {
		final File cache = StorageUtils.getCacheDirectory(c);
		if (cache != null) {
			File tmpDir = new File(cache, "drivingtesttemp");
			if ((tmpDir.exists() && !tmpDir.isFile()) || tmpDir.mkdir()) {
				return new File(tmpDir, System.currentTimeMillis() + ".jpg");
			}
		}
		return null;
	}

}
