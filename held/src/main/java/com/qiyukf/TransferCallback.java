/*
 * Reports one NOS download to transfer listeners and to the waiting MethodEvent. Status becomes
 * transferring on start, and transferred on success, after which the sender gets a null result.
 * Cancel, failure and expiry all set the fail status. Failure also reports code 415 and expiry
 * code 4 through TransferManager, while cancel only updates the status. Progress is reported
 * against the length captured in onGetLength.
 */
package com.qiyukf;

import com.qiyukf.nimlib.sdk.nos.constant.NosTransferStatus;
import com.qiyukf.nimlib.sdk.nos.model.NosTransferInfo;

class TransferCallback implements DownloadCallback {

    final TransferManager manager;
    final NosTransferInfo transferInfo;
    final MethodEvent sender;
    final String taskKey;

    /**
     * Set by onGetLength; until then it is 0, and progress is reported with a total of 0.
     */
    private long length;

    public TransferCallback(TransferManager manager, NosTransferInfo transferInfo, MethodEvent sender, String taskKey) {
        this.manager = manager;
        this.transferInfo = transferInfo;
        this.sender = sender;
        this.taskKey = taskKey;
    }

    @Override
    public void onStart(CacheEntry task) {
        transferInfo.setStatus(NosTransferStatus.transferring);
        TransferNotifier.notifyStatus(transferInfo);
    }

    @Override
    public void onProgress(CacheEntry task, long bytes) {
        TransferNotifier.notifyProgress(taskKey, bytes, length);
    }

    @Override
    public void onCancel(CacheEntry task) {
        transferInfo.setStatus(NosTransferStatus.fail);
        TransferNotifier.notifyStatus(transferInfo);
    }

    @Override
    public void onFail(CacheEntry task, String error) {
        transferInfo.setStatus(NosTransferStatus.fail);
        TransferNotifier.notifyStatus(transferInfo);
        TransferManager.notifyFailure(manager, sender, 415);
    }

    @Override
    public void onOK(CacheEntry task) {
        transferInfo.setStatus(NosTransferStatus.transferred);
        TransferNotifier.notifyStatus(transferInfo);

        sender.setResult(null).send();
    }

    @Override
    public void onGetLength(CacheEntry task, long fileLength) {
        length = fileLength;
    }

    @Override
    public void onExpire(CacheEntry task, String error) {
        transferInfo.setStatus(NosTransferStatus.fail);
        TransferNotifier.notifyStatus(transferInfo);
        TransferManager.notifyFailure(manager, sender, 4);
    }

}
