/*
 * Handles the download of a remote anti-spam thesaurus file; only the completion callback does any
 * work, and the others are empty. On completion it compares the MD5 of the file at tempPath with
 * the remote item's MD5. On a match it removes the current local file, records the remote item in
 * ThesaurusCache and posts an AntiSpamUpdateTask for it on the MISC handler; otherwise it deletes
 * the downloaded temp file.
 */
package com.qiyukf;

import java.io.File;

class AntiSpamDownloadListener implements DownloadCallback {

    final AntiSpamManager owner;
    final String tempPath;
    final ProxyListPage remoteItem;
    final ProxyListPage localItem;

    public AntiSpamDownloadListener(AntiSpamManager owner, String tempPath, ProxyListPage remoteItem, ProxyListPage localItem) {
        this.owner = owner;
        this.tempPath = tempPath;
        this.remoteItem = remoteItem;
        this.localItem = localItem;
    }

    @Override
    public void onStart(CacheEntry card) {
    }

    @Override
    public void onGetLength(CacheEntry card, long totalSize) {
    }

    @Override
    public void onProgress(CacheEntry card, long percent) {
    }

    @Override
    public void onCancel(CacheEntry card) {
    }

    @Override
    public void onFail(CacheEntry card, String error) {
    }

    @Override
    public void onExpire(CacheEntry card, String url) {
    }

    @Override
    public void onOK(CacheEntry card) {
        // A null hash fails the check below and is handled as a mismatch.
        String downloadFileMd5 = FileHashUtils.computeMd5(this.tempPath);
        // 如果md5相同, 说明下载的文件没问题, 设置为新的配置文件
        if (downloadFileMd5 != null && downloadFileMd5.equals(this.remoteItem.getMd5())) {
            // 先删掉本地的文件
            String localPath = AntiSpamManager.getLocalPath(this.owner, this.localItem);
            File localFile = new File(localPath);
            if (localFile.exists()) {
                localFile.delete();
            }
            Logger2.debug("download local anti spam thesaurus success");
            ThesaurusCache.add(this.remoteItem);
            HandlerManager.getInstance().getHandler("MISC").post(new AntiSpamUpdateTask(this.owner, this.remoteItem));
        } else { // 如果md5不同, 说明下载的文件有问题, 删除下载的文件
            File tempFile = new File(this.tempPath);
            if (tempFile.exists()) {
                tempFile.delete();
            }
        }
    }

}
