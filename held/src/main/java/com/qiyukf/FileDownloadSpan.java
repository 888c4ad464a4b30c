/*
 * Makes a run of text clickable so that a tap opens a download screen for a remote file. On click
 * it maps the file URL to a local write path and wraps the URL, path and names in a file message
 * for FileDownloadActivity.
 */
package com.qiyukf;

import android.content.Context;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.qiyukf.nimlib.sdk.msg.model.IMMessage;
import com.qiyukf.unicorn.ui.activity.FileDownloadActivity;

public class FileDownloadSpan extends ClickableSpan {

    private Context context;
    private String fileUrl;
    private String sessionId;
    private String fileName;

    public FileDownloadSpan(Context context, String url, String sessionId, String fileName) {
        this.context = context;
        this.fileUrl = url;
        this.sessionId = sessionId;
        this.fileName = fileName;
    }

    @Override
    public void onClick(@NonNull View widget) {
        // A null or empty URL makes the click do nothing.
        if (TextUtils.isEmpty(fileUrl)) return;
        String storageFilePath = StorageUtil.getWritePath(FileUtil.getStorageKey(fileUrl), StorageType.TYPE_FILE);
        String storageFileName = FileUtil.getFileName(storageFilePath);
        IMMessage message = FileMessageFactory.createFileMessage(fileName, sessionId, storageFileName, fileUrl, storageFilePath, 0L);
        FileDownloadActivity.start(context, message);
    }
}
