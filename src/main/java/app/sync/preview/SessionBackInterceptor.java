/*
 * Back-press interceptor for the preview dialog that dismisses the standalone preview and always
 * returns true, reporting the back press as handled.
 */
package app.sync.preview;

import com.ld.lib_sdk.preview.ObdeZaDialog;

public final class SessionBackInterceptor extends ObdeZaDialog.BackInterceptor {
    public final StandaloneSyncPreview preview;

    public SessionBackInterceptor(StandaloneSyncPreview preview) {
        this.preview = preview;
    }

    @Override
    public final boolean onBack() {
        preview.dismissPreview();
        return true;
    }
}
