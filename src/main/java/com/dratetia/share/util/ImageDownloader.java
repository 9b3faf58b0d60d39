package com.dratetia.share.util;

import java.io.InputStream;
import java.net.HttpURLConnection;

public class ImageDownloader {

	/** Downloads url into dir/name (blocking). Returns 0 when saved, -1 otherwise. */
	public static int download(String url, String dir, String name) {
		try {
			HttpURLConnection conn = HttpUtil.open(url);
			if (conn.getResponseCode() != 200) return -1;
			try (InputStream in = conn.getInputStream()) {
				FileUtil.saveStream(dir, name, in);
			}
			return 0;
		} catch (Exception e) {
			return -1;
		}
	}
}
