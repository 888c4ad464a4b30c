/*
 * Gathers app details in the background and passes them, with the app key and the stored callback,
 * to AppInfoUploader: a fixed "Android" OS name, the host package name, its language and the
 * configured template id.
 */
package com.qiyukf;

import com.qiyukf.nimlib.sdk.RequestCallback;
import com.qiyukf.unicorn.UnicornCore;
import com.qiyukf.unicorn.util.BackgroundTask;

class AppInfoUploadTask extends BackgroundTask<Void, Void, Void> {

    final RequestCallback callback;

    public AppInfoUploadTask(UIConfigManager config, String imei, RequestCallback callback) {
        // Only the imei goes to the parent task; the config argument is not kept.
        super(imei);
        this.callback = callback;
    }

    @Override
    public Void doInBackground(Void... params) {
        String os = "Android";
        String packageName = UnicornCore.getContext().getPackageName();
        String lang = LocaleUtils.getLanguage(UnicornCore.getContext());
        String templateId = UnicornCore.getOptions().templateId;
        AppInfoUploader.upload(UnicornCore.getAppKey(), os, packageName, lang, templateId, callback);
        return null;
    }
}
