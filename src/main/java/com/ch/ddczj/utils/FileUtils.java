/*
 * Helpers around the app's private storage. They build image files under files/DCIM, convert
 * between File and content Uri through the app's FileProvider, and map a Uri back to a path. They
 * also copy files and measure, clear and format the size of the cache directory. Methods without a
 * Context use ThisApp.getInstance(), so the application instance must exist before they are
 * called. Path resolution tries file Uris, then this provider's Uris, then a MediaStore query.
 */
package com.ch.ddczj.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.ch.ddczj.ThisApp;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

/**
 * 文件工具: 应用存储目录, 拍照文件, FileProvider Uri, 缓存大小和清理
 */
public class FileUtils {

    /**
     * 与AndroidManifest中FileProvider的authorities一致
     */
    private static final String PROVIDER_AUTHORITY = "com.ch.ddczj.provider";

    /**
     * 应用文件存储根目录(应用私有目录, 属于res/xml/file_paths.xml的files路径)
     */
    public static String getStorageDir(Context context) {
        return context.getFilesDir().getAbsolutePath();
    }

    /**
     * 在DCIM目录下新建一个jpg文件路径, 用于拍照、裁剪和保存图片
     */
    public static File createImageFile() {
        File dir = new File(getStorageDir(ThisApp.getInstance()), "DCIM");
        // The mkdirs result is ignored; it is also false when the directory already exists.
        dir.mkdirs();
        // A millisecond timestamp names the file, so two calls within the same millisecond return
        // the same path.
        return new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
    }

    /**
     * 文件的content Uri, 可交给其他应用读写
     */
    public static Uri getUri(File file) {
        // FileProvider throws IllegalArgumentException for a file outside the roots configured for
        // this authority.
        return FileProvider.getUriForFile(ThisApp.getInstance(), PROVIDER_AUTHORITY, file);
    }

    public static Uri getUriFromFile(File file) {
        return getUri(file);
    }

    /**
     * Uri对应的文件路径: file Uri, 本应用FileProvider的Uri, 媒体库的content Uri; 无法解析时返回null
     */
    public static String getPathFromUri(Context context, Uri uri) {
        // A file Uri carries the path directly.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (PROVIDER_AUTHORITY.equals(uri.getAuthority())) {
            // Paths are /<root name>/<relative path>, with the root names of res/xml/file_paths.xml.
            String root = uri.getPathSegments().get(0);
            // For /files/DCIM/IMG_1.jpg the root is files, and substring(5 + 2) skips it and both
            // slashes around it, giving DCIM/IMG_1.jpg.
            String relative = uri.getPath().substring(root.length() + 2);
            if ("external".equals(root)) {
                return new File(android.os.Environment.getExternalStorageDirectory(), relative).getAbsolutePath();
            }
            // Every root other than external and cache maps to the files directory.
            File base = "cache".equals(root) ? context.getCacheDir() : context.getFilesDir();
            return new File(base, relative).getAbsolutePath();
        }
        String path = null;
        // Any other Uri is queried for the MediaStore DATA column; the result stays null when the
        // cursor is null or empty, or when the column holds null.
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
            cursor.close();
        }
        return path;
    }

    public static File getFileFromUri(Context context, Uri uri) {
        String path = getPathFromUri(context, uri);
        // Passes the null from an unresolvable Uri through instead of building a File.
        return path == null ? null : new File(path);
    }

    public static void deleteFile(String path) {
        // A null path is ignored, and the delete result is not reported.
        if (path != null) {
            new File(path).delete();
        }
    }

    /**
     * 复制文件, 目标目录不存在时创建; 失败时目标文件可能不存在或不完整
     */
    public static void copyFile(String sourcePath, String destPath) {
        File dest = new File(destPath);
        dest.getParentFile().mkdirs();
        InputStream in = null;
        OutputStream out = null;
        // IOExceptions are printed and swallowed, so the caller gets no signal of whether the copy
        // completed.
        try {
            in = new FileInputStream(sourcePath);
            out = new FileOutputStream(dest);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Each stream is closed on its own, so an error closing one still lets the other
            // close.
            close(in);
            close(out);
        }
    }

    private static void close(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 新建一个缓存文件(应用缓存目录), 失败时返回null
     */
    public static File getCacheFile() {
        try {
            // createTempFile inserts a unique part between prefix and suffix, so each call creates
            // a new empty file.
            return File.createTempFile("tmp_", ".jpg", ThisApp.getInstance().getCacheDir());
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 应用缓存目录的大小(字节)
     */
    public static long getCacheSize() {
        return getSize(ThisApp.getInstance().getCacheDir());
    }

    /**
     * 清空应用缓存目录
     */
    public static void clearCache() {
        // Only the contents are deleted; the cache directory itself stays. listFiles is null for
        // an unreadable directory, which clears nothing.
        File[] files = ThisApp.getInstance().getCacheDir().listFiles();
        if (files != null) {
            for (File file : files) {
                delete(file);
            }
        }
    }

    private static long getSize(File file) {
        // A file counts its length, and a directory sums its children recursively. A missing or
        // unreadable path falls through with listFiles null and counts as 0.
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                size += getSize(child);
            }
        }
        return size;
    }

    private static void delete(File file) {
        // Children go first because File.delete fails on a non-empty directory; for a plain file
        // listFiles is null and only the file is deleted.
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                delete(child);
            }
        }
        file.delete();
    }

    /**
     * 字节数格式化, 如 512B, 1.50KB, 23.00MB, 1.20GB
     */
    public static String formatSize(long size) {
        // 1536 is at least 1024 but under 1048576, so it prints 1536 / 1024.0 as 1.50KB. The
        // decimal separator follows the default locale.
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return String.format(Locale.getDefault(), "%.2fKB", size / 1024.0);
        } else if (size < 1024 * 1024 * 1024) {
            return String.format(Locale.getDefault(), "%.2fMB", size / 1024.0 / 1024.0);
        }
        return String.format(Locale.getDefault(), "%.2fGB", size / 1024.0 / 1024.0 / 1024.0);
    }

    /**
     * 存储目录所在分区的可用空间(字节)
     */
    public static long getAvailableSize() {
        // Usable bytes on the partition holding the files directory; File returns 0 when the path
        // names no partition.
        return new File(getStorageDir(ThisApp.getInstance())).getUsableSpace();
    }

    public static long getAvailableSpace() {
        return getAvailableSize();
    }
}
