package cn.branonex.coach.utils;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Blocking file download into a folder, reporting progress in percent.
 */
public class DownloadManager {

    public interface DownloadListener {
        void onProgress(String url, String destinationPath, int progress);
    }

    /** Downloads url into destDir (named after the url's last segment) and returns the saved path. */
    public static String download(Context context, String url, String destDir, DownloadListener listener) throws IOException {
        File dest = new File(destDir, Uri.parse(url).getLastPathSegment());
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            if (conn.getResponseCode() / 100 != 2) {
                throw new IOException("HTTP " + conn.getResponseCode() + " for " + url);
            }
            long total = conn.getContentLength();
            long done = 0;
            byte[] buffer = new byte[8192];
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(dest)) {
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                    done += n;
                    if (listener != null && total > 0) {
                        listener.onProgress(url, dest.getAbsolutePath(), (int) (done * 100 / total));
                    }
                }
            }
            if (listener != null) {
                listener.onProgress(url, dest.getAbsolutePath(), 100);
            }
            return dest.getAbsolutePath();
        } finally {
            conn.disconnect();
        }
    }
}
