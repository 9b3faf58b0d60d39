package com.dratetia.share.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtil {

	/** Writes the stream to dir/name, making dir when missing. */
	public static void saveStream(String dir, String name, InputStream in) throws IOException {
		File folder = new File(dir);
		folder.mkdirs();
		try (OutputStream out = new FileOutputStream(new File(folder, name))) {
			byte[] buf = new byte[8192];
			int n;
			while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
		}
	}

	public static boolean exists(String path) {
		return path != null && new File(path).exists();
	}
}
