/*
 * Helpers for saving files through the Storage Access Framework. One call builds the
 * create-document intent that lets the user pick a destination. The returned Uri is then written
 * either by copying a local file or by compressing a bitmap to JPEG. The write helpers report
 * success as a boolean and log any exception instead of throwing.
 */
package com.qiyukf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.text.TextUtils;

import com.qiyukf.module.log.base.AbsUnicornLog;
import com.qiyukf.unicorn.UnicornCore;

import java.io.FileInputStream;
import java.io.OutputStream;

public class SafStorageUtil {

    public static boolean isSafEnabled() {
        // SAF is used only when the option is on and NetworkUtils2 does not report a restricted
        // state.
        return UnicornCore.getOptions().isUseSAF && !NetworkUtils2.isRestricted();
    }

    /**
     * 创建保存文件用的 Intent
     *
     * @param mimeType 文件类型（如 "image/jpeg"）
     * @param fileName 文件名
     */
    public static Intent createSaveIntent(String mimeType, String fileName) {
        Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(mimeType);
        intent.putExtra(Intent.EXTRA_TITLE, fileName);
        // An initial folder hint is added only on API 26 and above, and only when a MIME type is
        // given.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !TextUtils.isEmpty(mimeType)) {
            String directory;
            // Image types start in Pictures and video types start in Movies. Any other type gets
            // no hint.
            if (mimeType.startsWith("image/")) {
                directory = Environment.DIRECTORY_PICTURES;
            } else if (mimeType.startsWith("video/")) {
                directory = Environment.DIRECTORY_MOVIES;
            } else {
                directory = null;
            }
            // 设置初始目录
            if (!TextUtils.isEmpty(directory)) {
                // Builds a document Uri on the primary external volume, such as
                // "primary:Pictures".
                Uri uri = DocumentsContract.buildDocumentUri("com.android.externalstorage.documents", "primary:" + directory);
                intent.putExtra("android.provider.extra.INITIAL_URI", uri);
            }
        }
        return intent;
    }

    /**
     * 将本地文件写入指定 Uri
     */
    public static boolean saveFileToUri(Context context, String srcPath, Uri saveUri) {
        // Returns false at once if the context, source path or target Uri is missing.
        if (context == null || saveUri == null || TextUtils.isEmpty(srcPath)) {
            return false;
        }

        // Try-with-resources closes both streams, including on failure.
        try (FileInputStream fis = new FileInputStream(srcPath);
             OutputStream os = context.getContentResolver().openOutputStream(saveUri)) {
            // The resolver can return a null stream, which is treated as a failure.
            if (os == null) return false;
            byte[] buffer = new byte[8 * 1024];
            int len;
            // Copies in 8 KiB chunks until read returns -1 at end of file.
            while ((len = fis.read(buffer)) != -1) {
                os.write(buffer, 0, len);
            }
            os.flush();
            return true;
        } catch (Exception e) {
            AbsUnicornLog.i("YsfSafStorageUtil", "saveFileToUri is error", e);
            return false;
        }
    }

    /**
     * 将图片以 JPEG 格式写入指定 Uri
     */
    public static boolean saveBitmapToUri(Context context, Bitmap bitmap, Uri saveUri) {
        // This check does not cover context, so callers must pass a non-null one. A recycled
        // bitmap is rejected before any stream is opened.
        if (saveUri == null || bitmap == null || bitmap.isRecycled()) {
            return false;
        }

        try (OutputStream os = context.getContentResolver().openOutputStream(saveUri)) {
            if (os == null) return false;
            // The JPEG is written at quality 90 out of 100.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, os);
            os.flush();
            return true;
        } catch (Exception e) {
            AbsUnicornLog.i("YsfSafStorageUtil", "saveBitmapToUri is error", e);
            return false;
        }
    }
}
