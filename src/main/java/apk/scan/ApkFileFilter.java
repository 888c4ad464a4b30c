/*
 * Accepts files whose extension is "apk" in any letter case; a null file is compared as an empty
 * extension and rejected.
 */
package apk.scan;

import com.blankj.utilcode.util.FileUtils;

import java.io.File;
import java.io.FileFilter;

import kotlin.text.StringsKt;

public final class ApkFileFilter implements FileFilter {
    @Override
    public final boolean accept(File file) {
        return StringsKt.equals("apk", file == null ? "" : FileUtils.getFileExtension(file.getPath()), true);
    }
}
