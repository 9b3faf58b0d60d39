/*
 * Stores and reloads one Java-serialized object per name, as a file named after it plus ".bin" in
 * the app's private files directory. A stored object counts as valid only while its file is
 * younger than a given age. Read and write failures are swallowed, so a failed save gives no
 * signal and a failed load returns null.
 */
package com.dratetia.support.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * 一个简单的对象缓存工具类，支持基于File的缓存读写
 */
public class ObjectCache {

    private ObjectCache() {
    }

    /**
     * 存储到cache
     *
     * @param context 上下文
     * @param obj     待存储对象
     * @param path    文件path
     */
    public static void saveObject(Context context, Object obj, String path) {
        // The name becomes e.g. <filesDir>/user.bin; saving again under the same name overwrites
        // that file.
        path = String.format(context.getFilesDir() + "/%s.bin", path);

        try {
            ObjectOutputStream outputStream = new ObjectOutputStream(new FileOutputStream(path));
            outputStream.writeObject(obj);
            outputStream.close();
        } catch (Exception ignore) {
        }
    }

    /**
     * 从cache读取（文件修改时间距今不超过ms毫秒）
     *
     * @param context 上下文
     * @param path    文件path
     * @param ms      缓存有效时长，单位毫秒
     */
    public static Object loadObject(Context context, String path, long ms) {
        Object result = null;
        path = String.format(context.getFilesDir() + "/%s.bin", path);

        try {
            File file = new File(path);
            // A missing file has lastModified 0, so its age is huge and the read is skipped; a
            // negative ms rejects every file.
            if (System.currentTimeMillis() - file.lastModified() <= ms) {
                ObjectInputStream inputStream = new ObjectInputStream(new FileInputStream(file));
                Object object = inputStream.readObject();
                inputStream.close();
                result = object;
            }
        } catch (Exception ignore) {
        }

        return result;
    }

    /**
     * 从cache读取（默认小于一个小时）
     *
     * @param context 上下文
     * @param path    文件path
     */
    public static Object loadObject(Context context, String path) {
        // 3600000 ms is one hour.
        return loadObject(context, path, 3600000L);
    }

}
