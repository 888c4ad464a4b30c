/*
 * Accepts directories and files whose names end in one of the given suffixes, checked in
 * all-lowercase or all-uppercase form.
 */
package com.qiyukf;

import java.io.File;
import java.io.FileFilter;

public class SuffixFileFilter implements FileFilter {
    private String[] suffixes;

    public SuffixFileFilter(String[] suffixes) {
        this.suffixes = suffixes;
    }

    @Override // java.io.FileFilter
    public boolean accept(File file) {
        // Directories always pass, so a listing that recurses can still descend into them.
        if (file.isDirectory()) {
            return true;
        }
        String[] suffixes = this.suffixes;
        // A null or empty suffix list accepts every file.
        if (suffixes == null || suffixes.length <= 0) {
            return true;
        }
        for (int i = 0; i < this.suffixes.length; i++) {
            // Mixed case is not matched: for the suffix .jpg, a.JPG passes but a.Jpg does not.
            if (file.getName().endsWith(this.suffixes[i].toLowerCase()) || file.getName().endsWith(this.suffixes[i].toUpperCase())) {
                return true;
            }
        }
        return false;
    }
}
