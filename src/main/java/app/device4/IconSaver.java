/*
 * Writes a drawable as a PNG file at the given path and records that path on the upload info.
 */
package app.device4;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.blankj.utilcode.util.FileUtils;
import com.ld.common.bean.UploadFileInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class IconSaver {
    public static final void saveDrawableAsIcon(UploadFileInfo uploadFileInfo, Drawable drawable, String iconPath) {
        try {
            // A null drawable leaves the info untouched, even if a file already exists at the
            // path.
            if (drawable != null) {
                File file = new File(iconPath);
                // An existing file is reused as it is and not overwritten with the new drawable.
                if (file.exists()) {
                    uploadFileInfo.setIconPath(iconPath);
                } else if (FileUtils.createOrExistsFile(file)) {
                    FileOutputStream fileOutputStream = new FileOutputStream(file);
                    try {
                        Bitmap bitmap = com.blankj.utilcode.util.ConvertUtils.drawable2Bitmap(drawable);
                        if (bitmap != null) {
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                        }
                    } finally {
                        // The stream is closed even when conversion or compression throws.
                        fileOutputStream.close();
                    }
                    uploadFileInfo.setIconPath(iconPath);
                }
            }
        } catch (IOException | ClassCastException e) {
            // I/O failures and a failed conversion cast are printed rather than rethrown, so the
            // caller gets no signal.
            e.printStackTrace();
        }
    }
}
