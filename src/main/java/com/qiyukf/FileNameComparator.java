/*
 * Sorts File objects so directories precede files, then by name ignoring case: a directory "b"
 * sorts before a file "a". Non-File arguments throw ClassCastException.
 */
package com.qiyukf;

import java.io.File;
import java.util.Comparator;

public class FileNameComparator implements Comparator {
    @Override
    public int compare(Object lhs, Object rhs) {
        File lhsFile = (File) lhs;
        File rhsFile = (File) rhs;
        if (lhsFile == rhsFile) {
            return 0;
        }

        if (lhsFile.isDirectory() && rhsFile.isFile()) {
            return -1;
        }

        if (lhsFile.isFile() && rhsFile.isDirectory()) {
            return 1;
        }

        return lhsFile.getName().compareToIgnoreCase(rhsFile.getName());
    }
}
