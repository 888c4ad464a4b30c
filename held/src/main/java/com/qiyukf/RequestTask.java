/*
 * Background task on a named thread that uploads app info for the stored account, using the
 * current id from AccountIds and reporting to the given callback.
 */
package com.qiyukf;

import com.qiyukf.nimlib.sdk.RequestCallback;
import com.qiyukf.unicorn.util.NamedAsyncTask;

class RequestTask extends NamedAsyncTask<Void, Void, Void> {
    final String account;
    final RequestCallback callback;

    public RequestTask(SessionAccountManager manager, String threadName, String account, RequestCallback callback) {
        super(threadName);
        this.account = account;
        this.callback = callback;
    }

    @Override
    public Void doInBackground(Void[] params) {
        String sk = AccountIds.getCurrentId();
        AppInfoUploader.upload(account, sk, callback);
        return null;
    }
}
