package app.callbacks2;

import android.content.Context;

import com.applovin.impl.aw;
import com.blankj.utilcode.util.ThreadUtils;

import java.util.LinkedHashMap;

import app.log.ServiceLocator;
import app.util.ImageSaver;

/**
 * Saves screenshot bytes under fileName on a background task.
 */
public final class SaveScreenshotTask extends ThreadUtils.b_2 {
    public final Context context;
    public final byte[] imageBytes;
    public final String fileName;

    public SaveScreenshotTask(Context context, byte[] imageBytes, String fileName) {
        this.context = context;
        this.imageBytes = imageBytes;
        this.fileName = fileName;
    }

    @Override
    public final Object a() throws Throwable {
        return ImageSaver.saveImageBytes(this.context, this.imageBytes, this.fileName);
    }

    @Override
    public final void b(Throwable throwable) {
        LinkedHashMap cache = ServiceLocator.tagCache;
        // The message may be null, which logs "save screenshot fail:null".
        ServiceLocator.logErrorMessage("save screenshot fail:" + throwable.getMessage());
    }

    @Override
    public final void c(Object obj) {
        String str = (String) obj;
        // The saved result is handed on together with the context.
        ThreadUtils.d(new aw(3, str, this.context));
    }
}
