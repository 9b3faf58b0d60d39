package com.dratetia.support.util;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * Static helpers for zipping, unzipping, copying, sizing and deleting files. The string path
 * helpers split on File.separator.
 */
public class FileUtils {

    public static final String EXTENSION_SEPARATOR = ".";
    private static final int BUFFER_SIZE = 2048;

    /**
     * Compress files as zip
     *
     * @param sourceFiles the files(include path) need to be compressed,
     * @param zipFile     the compressed file(include path), make sure it is a zip file.
     * @throws IOException
     */
    public static void zipFiles(String[] sourceFiles, String zipFile) throws IOException {
        // The output file is created or truncated before any source is opened. If a source then
        // fails to open, the outer finally still closes the partly written archive.
        ZipOutputStream zos = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(zipFile)));
        try {
            byte[] buffer = new byte[BUFFER_SIZE];
            for (int i = 0; i < sourceFiles.length; i++) {
                FileInputStream fis = new FileInputStream(sourceFiles[i]);
                BufferedInputStream origin = new BufferedInputStream(fis, BUFFER_SIZE);
                try {
                    // Entries are flat: only the part after the last "/" is kept, so
                    // "/sdcard/a/log.txt" becomes "log.txt". Two sources with the same base name
                    // give a duplicate entry, which ZipOutputStream rejects with a ZipException.
                    ZipEntry entry = new ZipEntry(sourceFiles[i].substring(
                            sourceFiles[i].lastIndexOf("/") + 1));
                    zos.putNextEntry(entry);
                    int count;
                    while ((count = origin.read(buffer, 0, BUFFER_SIZE)) != -1) {
                        zos.write(buffer, 0, count);
                    }
                } finally {
                    // Closing the buffered stream also closes fis.
                    origin.close();
                }
            }
        } finally {
            zos.close();
        }
    }

    /**
     * Decompress the file to the targetDirectory.
     *
     * @param zipFile         the source file need to be decompressed.
     * @param targetDirectory the target directory to decompress the source file.
     * @throws IOException
     */
    public static void unzipFile(File zipFile, File targetDirectory) throws IOException {
        // The stream opened here is closed inside unzip when zis is closed.
        unzip(new FileInputStream(zipFile), targetDirectory);
    }

    /**
     * Decompress the InputStream to the targetDirectory.
     *
     * @param is              InputStream of the source zip file need to be decompressed.
     * @param targetDirectory the target directory to decompress the zip InputStream.
     * @throws IOException
     */
    public static void unzip(InputStream is, File targetDirectory) throws IOException {
        if (!targetDirectory.exists() || !targetDirectory.isDirectory()) {
            targetDirectory.mkdirs();
        }

        // Closing zis in the finally also closes the caller's stream.
        ZipInputStream zis = new ZipInputStream(is);
        try {
            // Computed once. Both sides of the check below are canonical, so ".." segments and
            // symlinks are resolved before comparing.
            String targetRoot = targetDirectory.getCanonicalPath();
            ZipEntry ze;
            while ((ze = zis.getNextEntry()) != null) {
                File file = new File(targetDirectory, ze.getName());
                // reject entries that would be written outside the target directory
                String entryPath = file.getCanonicalPath();
                // The appended separator stops a sibling such as "/data/out2" from matching a root
                // of "/data/out". An entry that resolves to the root itself is allowed, which
                // covers "./" directory entries.
                if (!entryPath.equals(targetRoot) && !entryPath.startsWith(targetRoot + File.separator)) {
                    throw new IOException("Zip entry is outside of the target directory: " + ze.getName());
                }
                if (ze.isDirectory()) {
                    if (!file.isDirectory()) {
                        file.mkdirs();
                    }
                } else {
                    // An archive may hold no entry for a file's folder.
                    file.getParentFile().mkdirs();
                    // false truncates an existing file, so a repeated unzip overwrites instead of
                    // appending.
                    FileOutputStream outputStream = new FileOutputStream(file, false);
                    try {
                        StreamUtils.copy(zis, outputStream);
                    } finally {
                        // closeEntry runs even when the copy fails, moving zis past the rest of
                        // this entry's data.
                        zis.closeEntry();
                        StreamUtils.closeQuietly(outputStream);
                    }
                }
            }
        } finally {
            zis.close();
        }
    }

    /**
     * Description:Copy the sourceDirectory folder to the destinationDirectory folder.
     *
     * @param sourceDirectory      the source directory to copy.
     * @param destinationDirectory the destination directory to copy to.
     * @throws IOException
     */
    public static void copyDirectory(String sourceDirectory,
                                     String destinationDirectory) throws IOException {
        if (sourceDirectory == null || destinationDirectory == null) {
            return;
        }
        copyDirectory(new File(sourceDirectory), new File(destinationDirectory));
    }

    /**
     * Description:Copy the sourceDirectory folder to the destinationDirectory folder.
     *
     * @param sourceDirectory      the source directory to copy.
     * @param destinationDirectory the destination directory to copy to.
     * @throws IOException
     */
    public static void copyDirectory(File sourceDirectory,
                                     File destinationDirectory) throws IOException {
        // Null arguments or a missing source return silently instead of throwing.
        if (sourceDirectory == null || destinationDirectory == null) {
            return;
        }

        if (!sourceDirectory.exists()) {
            return;
        }

        if (!destinationDirectory.exists()) {
            destinationDirectory.mkdirs();
        }

        // listFiles gives null when the source is not a directory or cannot be read, and then
        // nothing is copied.
        File[] files = sourceDirectory.listFiles();
        if (files == null) {
            return;
        }

        for (int i = 0; i < files.length; i++) {
            if (files[i].isFile()) {
                StreamUtils.copyFile(files[i], (new File(destinationDirectory, files[i].getName())));
            }
            if (files[i].isDirectory()) {
                copyDirectory(new File(sourceDirectory, files[i].getName()), (new File(destinationDirectory,
                        files[i].getName())));
            }
        }
    }

    /**
     * Description:Move the sourceDirectory folder to the destinationDirectory folder.
     *
     * @param sourceDirectory      the source directory to move.
     * @param destinationDirectory the destination directory to move to.
     * @throws IOException
     */
    public static void moveDirectory(File sourceDirectory, File destinationDirectory) throws IOException {
        // The copy finishes before any delete is attempted, so an IOException from the copy leaves
        // the source untouched.
        copyDirectory(sourceDirectory, destinationDirectory);
        deleteRecursively(sourceDirectory);
    }

    /**
     * Returns 0 for null or missing paths, the length for a file, and the summed size of the tree
     * for a directory.
     */
    public static long getSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }

        if (!file.isDirectory()) {
            return file.length();
        } else {
            return getDirectorySize(file);
        }
    }

    private static long getDirectorySize(File file) {
        long size = 0;

        File[] subFiles = file.listFiles();
        if (subFiles == null) {
            return size;
        }

        for (File f : subFiles) {
            // An entry whose link check throws is left out of the total.
            try {
                // Symbolic links are skipped, so linked trees are not counted twice and link
                // cycles cannot recurse forever.
                if (isSymlink(f)) {
                    continue;
                }

                size += getSize(f);
                // A sum that wrapped past Long.MAX_VALUE stops the walk, and the negative total is
                // returned as is.
                if (size < 0) {
                    break;
                }
            } catch (IOException ioe) {
                // ignored
            }
        }
        return size;
    }

    /**
     * True when the last path component is a link. The parent is canonicalized first, so links
     * among the ancestors do not count. With /a/link pointing to /b/t, the canonical /b/t differs
     * from the absolute /a/link.
     */
    public static boolean isSymlink(File file) throws IOException {
        if (file == null) {
            throw new NullPointerException("File must not be null");
        }

        File fileInCanonicalDir;
        if (file.getParent() == null) {
            fileInCanonicalDir = file;
        } else {
            File parent = file.getParentFile().getCanonicalFile();
            fileInCanonicalDir = new File(parent, file.getName());
        }
        return !fileInCanonicalDir.getCanonicalFile().equals(fileInCanonicalDir.getAbsoluteFile());
    }

    /**
     * Returns the result of deleting the top-level path only; failures on children are not
     * reported. Any child left behind makes the final directory delete fail. Null or missing paths
     * count as success.
     */
    public static boolean deleteRecursively(File file) {
        boolean success = true;

        if (file == null) {
            return success;
        }

        if (!file.exists()) {
            return success;
        }

        if (file.isFile()) {
            success = file.delete();
        } else if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null) {
                for (File f : files) {
                    if (f.isFile()) {
                        f.delete();
                    } else if (f.isDirectory()) {
                        deleteRecursively(f);
                    }
                }
            }

            success = file.delete();
        } else {
            // neither a regular file nor a directory: nothing is deleted
            success = false;
        }

        return success;
    }

    /**
     * An empty path returns true without touching the file system.
     */
    public static boolean deletePath(String path) {
        if (StringUtils.isEmpty(path)) {
            return true;
        }
        return deleteRecursively(new File(path));
    }

    /**
     * "/x/photo.tar.gz" gives "photo.tar" and "/x/a.b/c" gives "c". Empty input is returned
     * unchanged.
     */
    public static String getFileNameWithoutExtension(String filename) {
        if (StringUtils.isEmpty(filename)) {
            return filename;
        } else {
            int dotIndex = filename.lastIndexOf(EXTENSION_SEPARATOR);
            int lastSeparator = filename.lastIndexOf(File.separator);
            int start = (lastSeparator == -1) ? 0 : (lastSeparator + 1);
            // a dot before the last separator belongs to a directory name, not to an extension
            int end = (dotIndex == -1 || dotIndex <= lastSeparator) ? filename.length() : dotIndex;
            return filename.substring(start, end);
        }
    }

    public static String getFileName(String filePath) {
        if (StringUtils.isEmpty(filePath)) {
            return filePath;
        } else {
            int fileIndex = filePath.lastIndexOf(File.separator);
            // With no separator the whole string is the name: "b.txt" stays "b.txt", and "a/b.txt"
            // gives "b.txt".
            return (fileIndex == -1) ? filePath : filePath.substring(fileIndex + 1);
        }
    }

    public static String getParentPath(String filePath) {
        if (StringUtils.isEmpty(filePath)) {
            return filePath;
        } else {
            int fileIndex = filePath.lastIndexOf(File.separator);
            // A path with no separator yields "". So does "/a", whose separator is at index 0.
            return (fileIndex == -1) ? "" : filePath.substring(0, fileIndex);
        }
    }

    public static String getFileExtension(String filename) {
        if (StringUtils.isEmpty(filename)) {
            return filename;
        } else {
            int dotIndex = filename.lastIndexOf(EXTENSION_SEPARATOR);
            int lastSeparator = filename.lastIndexOf(File.separator);
            // A dot at or before the last separator is not an extension. "a.d/file" gives "",
            // "a.tar.gz" gives "gz", and a trailing dot gives "".
            return (dotIndex == -1) ? "" : (lastSeparator >= dotIndex) ? "" : filename.substring(dotIndex + 1);
        }
    }

    public static boolean createParentDirectory(String filePath) {
        String filePathParent = getParentPath(filePath);
        // False when the path has no parent part, e.g. a bare name or "/a".
        if (StringUtils.isEmpty(filePathParent)) {
            return false;
        }

        File file = new File(filePathParent);
        // True when the directory already exists, otherwise the result of mkdirs.
        return (file.exists() && file.isDirectory()) ? true : file.mkdirs();
    }

    public static boolean isFile(String filePath) {
        if (StringUtils.isEmpty(filePath))
            return false;

        File file = new File(filePath);
        return file.exists() && file.isFile();
    }

    public static boolean isDirectory(String filePath) {
        if (StringUtils.isEmpty(filePath))
            return false;

        File file = new File(filePath);
        return file.exists() && file.isDirectory();
    }
}
