/*
 * Orders files for listing: null or nonexistent entries come first, then directories ahead of
 * regular files, with ties broken by File.compareTo path order.
 */
package app.device4;

import java.io.File;
import java.util.Comparator;

public final class FileOrderComparator implements Comparator<File> {
    @Override // java.util.Comparator
    public final int compare(File file, File file2) {
        int firstMissing = (file == null || !file.exists()) ? 1 : 0;
        int secondMissing = (file2 == null || !file2.exists()) ? 1 : 0;
        // Two missing entries compare equal, so several absent files do not upset the ordering.
        if (firstMissing != 0 && secondMissing != 0) {
            return 0;
        }
        // missing files sort first
        if (firstMissing != 0) {
            return -1;
        }
        if (secondMissing != 0) {
            return 1;
        }
        // directories before files, otherwise by path
        return file.isDirectory() ? file2.isFile() ? -1 : file.compareTo(file2) : file2.isDirectory() ? 1 : file.compareTo(file2);
    }
}
