package app.callbacks2;

import android.content.Context;

import com.blankj.utilcode.util.ThreadUtils;

import app.bootstrap.ToastUtils2;
import app.log.ServiceLocator;
import app.util.ImageSaver;

/**
 * Saves screenshot bytes under fileName on a background task.
 */
public final class SaveScreenshotTask extends ThreadUtils.SimpleTask<String> {
    public final Context context;
    public final byte[] imageBytes;
    public final String fileName;

    public SaveScreenshotTask(Context context, byte[] imageBytes, String fileName) {
        this.context = context;
        this.imageBytes = imageBytes;
        this.fileName = fileName;
    }

    @Override
    public final String doInBackground() throws Throwable {
        return ImageSaver.saveImageBytes(this.context, this.imageBytes, this.fileName);
    }

    @Override
    public final void onFail(Throwable throwable) {
        // The message may be null, which logs "save screenshot fail:null".
        ServiceLocator.logErrorMessage("save screenshot fail:" + throwable.getMessage());
    }

    @Override
    public final void onSuccess(String result) {
        // The saved result is shown on the main thread: an empty path means the save failed and
        // the generic failure toast is shown, otherwise the saved path itself.
        ThreadUtils.runOnUiThread(() -> {
            if (result == null || result.isEmpty()) {
                ToastUtils2.show(context.getString(com.ld.common.R.string.toast_screenshot_failed1));
            } else {
                ToastUtils2.show(result);
            }
        });
    }
}
