/*
 * Static helpers for file names and sizes. They extract the extension or last path segment,
 * classify a path as image or video by its extension, and format a byte count with binary units.
 */
package com.qiyukf;

import android.text.TextUtils;

import com.qiyukf.module.log.base.AbsUnicornLog;

import java.util.Locale;

public class FileUtil {

    /**
     * 获取文件后缀名
     */
    public static String getFileExtension(String filename) {
        // Returns the text after the last '.', or "" when there is no dot, the dot is the last
        // character, or the name is null or empty. "a.tar.gz" gives "gz" and ".bashrc" gives
        // "bashrc".
        if ((filename != null) && (filename.length() > 0)) {
            int i = filename.lastIndexOf('.');
            if ((i > -1) && (i < (filename.length() - 1))) {
                return filename.substring(i + 1);
            }
        }
        return "";
    }

    /**
     * 获取文件名
     */
    public static String getFileName(String filename) {
        // Returns the text after the last '/'. Null, empty or slash-free input and a name ending
        // in '/' come back unchanged, so "dir/" stays "dir/".
        if ((filename != null) && (filename.length() > 0)) {
            int i = filename.lastIndexOf('/');
            if ((i > -1) && (i < (filename.length() - 1))) {
                return filename.substring(i + 1);
            }
        }
        return filename;
    }

    public static boolean isImage(String path) {
        try {
            if (TextUtils.isEmpty(path)) {
                return false;
            }
            // The extension is compared case-insensitively, so "A.PNG" is an image. With no dot,
            // the whole path must equal a bare extension such as "png", and that comparison is
            // case-sensitive. A trailing dot, as in "a.", also lands there and gives false.
            int lastDotIndex = path.lastIndexOf('.');
            if (lastDotIndex != -1 && lastDotIndex != path.length() - 1) {
                String fileExtension = path.substring(lastDotIndex + 1).toLowerCase();
                return fileExtension.equals("jpg") || fileExtension.equals("png") || fileExtension.equals("jpeg") || fileExtension.equals("bmp")
                        || fileExtension.equals("gif") || fileExtension.equals("webp");
            } else {
                return path.equals("jpg") || path.equals("png") || path.equals("jpeg") || path.equals("bmp")
                        || path.equals("gif") || path.equals("webp");
            }
        } catch (Throwable th) {
            // Any failure is logged and treated as not an image.
            AbsUnicornLog.e("FileUtil", "isImage error: " + th.getMessage());
            return false;
        }
    }

    public static boolean isVideo(String imagePath) {
        try {
            if (TextUtils.isEmpty(imagePath)) {
                return false;
            }
            // The same rules as isImage apply with the video extensions: "clip.MOV" is a video,
            // "mov" alone is too, and "MOV" alone is not.
            int lastDotIndex = imagePath.lastIndexOf('.');
            if (lastDotIndex != -1 && lastDotIndex != imagePath.length() - 1) {
                String fileExtension = imagePath.substring(lastDotIndex + 1).toLowerCase();
                return fileExtension.equals("mp4") || fileExtension.equals("avi") || fileExtension.equals("mkv")
                        || fileExtension.equals("rmvb") || fileExtension.equals("rm") || fileExtension.equals("flv")
                        || fileExtension.equals("3gp") || fileExtension.equals("wmv") || fileExtension.equals("mov")
                        || fileExtension.equals("m4v");
            } else {
                return imagePath.equals("mp4") || imagePath.equals("avi") || imagePath.equals("mkv")
                        || imagePath.equals("rmvb") || imagePath.equals("rm") || imagePath.equals("flv")
                        || imagePath.equals("3gp") || imagePath.equals("wmv") || imagePath.equals("mov")
                        || imagePath.equals("m4v");
            }
        } catch (Throwable th) {
            AbsUnicornLog.e("FileUtil", "isVideo error: " + th.getMessage());
            return false;
        }
    }

    public static String formatFileSize(long size) {
        // Each range starts at its unit size, so 1023 bytes stays in bytes while 1024 becomes KB.
        // The bounds below one GB fit in int; the TB bound is cast to long because 1024 to the
        // fourth power would overflow int.
        double data = size;
        FileSizeUnit unit = FileSizeUnit.Byte;
        if (data >= 1024 && data < 1024 * 1024) {
            unit = FileSizeUnit.KB;
        } else if (data >= 1024 * 1024 && data < 1024 * 1024 * 1024) {
            unit = FileSizeUnit.MB;
        } else if (data >= 1024 * 1024 * 1024 && data < (long) 1024 * 1024 * 1024 * 1024) {
            unit = FileSizeUnit.GB;
        } else if (data >= (long) 1024 * 1024 * 1024 * 1024) {
            unit = FileSizeUnit.TB;
        }
        switch (unit) {
            case Byte: {
                break;
            }
            case KB: {
                // KB is truncated to a whole number: 1536 bytes gives "1 KB", while 1572864 bytes
                // gives "1.5 MB".
                data = data / 1024.0;
                return String.format(Locale.US, "%d KB", (int) data);
            }
            case MB: {
                data = data / (1024.0 * 1024.0);
                // Locale.US keeps '.' as the decimal separator whatever the device locale.
                return String.format(Locale.US, "%.1f MB", data);
            }
            case GB: {
                data = data / (1024.0 * 1024.0 * 1024);
                return String.format(Locale.US, "%.1f GB", data);
            }
            case TB: {
                data = data / (1024.0 * 1024.0 * 1024 * 1024);
                return String.format(Locale.US, "%.1f TB", data);
            }
            default: {
                break;
            }
        }
        // Counts under 1024, including negative sizes, print the raw value, as in "512 B".
        return size + " B";
    }

    public enum FileSizeUnit {
        Byte,
        KB,
        MB,
        GB,
        TB,
        Auto
    }
}
