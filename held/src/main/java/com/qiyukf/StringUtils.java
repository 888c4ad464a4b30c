/*
 * Static helpers for strings and file names: emptiness checks, last path segment, alphanumeric
 * extension, dashless UUIDs, a "type/subtype" shape test, a user-agent string, and a signed-byte
 * preview of a ByteBuffer.
 */
package com.qiyukf;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.nio.ByteBuffer;
import java.util.Locale;
import java.util.UUID;

public class StringUtils {
    public static boolean isEmpty(@Nullable CharSequence cs) {
        return cs == null || cs.length() <= 0;
    }

    public static boolean isNotEmpty(@Nullable CharSequence cs) {
        return cs != null && cs.length() > 0;
    }

    /**
     * 获取文件名
     */
    public static String getFileName(String path) {
        // Example: "a/b/c.txt" yields "c.txt". A path without '/' comes back unchanged, and a path
        // ending in '/' yields "".
        int index = path.lastIndexOf('/');
        if (index != -1) {
            path = path.substring(index + 1, path.length());
        }
        return path;
    }

    /**
     * 生产uuid
     */
    public static String generateUuid() {
        // Removing the dashes leaves the 32 hex characters of a random UUID.
        return UUID.randomUUID().toString().replaceAll("-", "");
    }

    public static boolean isSlashPair(String string) {
        if (TextUtils.isEmpty(string)) {
            return false;
        }
        // Example: "image/png" splits into 2 parts and passes, while "a/b/c" gives 3 and fails.
        // split drops trailing empty strings, so "a/" gives 1 part and fails, but "/a" gives ["",
        // "a"] and passes.
        String[] split = string.split("/");
        return split.length == 2;
    }

    /**
     * 获取文件后缀
     */
    public static String getFileExtension(String fileName) {
        int index = fileName.lastIndexOf('.');
        if (index != -1) {
            index = index + 1;
            // Every character after the last dot must be an ASCII letter or digit. "a.tar.gz"
            // yields "gz" and "x.j-p" yields "". "file." yields "", since the loop does not run
            // and the substring is empty.
            for (int i = index; i < fileName.length(); i++) {
                char c = fileName.charAt(i);
                if (c >= 'a' && c <= 'z'
                    || c >= 'A' && c <= 'Z'
                    || c >= '0' && c <= '9') {
                    // 符合字母和数字
                } else {
                    // 不符合
                    return "";
                }
            }
            return fileName.substring(index, fileName.length());
        }
        return "";
    }

    /**
     * 构造UserAgent。
     */
    public static String getUserAgent() {
        Locale locale = Locale.ENGLISH;
        String manu = Build.MANUFACTURER;
        int api = Build.VERSION.SDK_INT;
        String sdkVer = com.qiyukf.nimlib.SdkContext.getUserAgentSuffix();
        return android.support.v4.media.k_2.g(api, "NIM/AOS/", manu, "/", "/9.20.12/").append(sdkVer).toString();
    }

    public static String bufferPreview(ByteBuffer body, int previewSize) {
        if (!body.hasArray()) {
            return "";
        }

        // Bytes are counted from index 0 of the backing array, not from the buffer's position.
        // Direct buffers have no accessible array and were turned away above with "".
        byte[] packetBodyArray = body.array();

        // Example: bytes {1, -2, 3} with limit 3 and previewSize 2 give "[1, -2]". Bytes print as
        // signed values, and a previewSize of 0 or less yields "[]".
        int totalReadableBytes = Math.min(body.limit(), previewSize);
        if (totalReadableBytes <= 0) {
            return "[]";
        }
        try {
            StringBuilder tf_stringBuilder = new StringBuilder();
            tf_stringBuilder.append("[");
            for (int i1 = 0; i1 < totalReadableBytes; i1++) {
                tf_stringBuilder.append(packetBodyArray[i1]);
                if (i1 < totalReadableBytes - 1) {
                    tf_stringBuilder.append(", ");
                }
            }
            tf_stringBuilder.append("]");
            return tf_stringBuilder.toString();
        } catch (Throwable throwable) {
            Logger2.error("StringUtil", "getStringByteFromByteBuffer exception", throwable);
            return "";
        }
    }
}
