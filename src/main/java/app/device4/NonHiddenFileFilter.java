/*
 * Accepts only entries whose name does not begin with a dot; the directory argument is ignored.
 */
package app.device4;

import java.io.File;
import java.io.FilenameFilter;

public final class NonHiddenFileFilter implements FilenameFilter {
    @Override // java.io.FilenameFilter
    public final boolean accept(File file, String name) {
        return !name.startsWith(".");
    }
}
