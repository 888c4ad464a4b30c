/*
 * Loads a native library by name and returns true on success. Any Throwable, including
 * UnsatisfiedLinkError, is logged and reported as a failed load operation, and false is returned
 * instead of the error propagating.
 */
package com.qiyukf;

import com.qiyukf.nimlib.report.enums.EMLibraryOperationType;

public class NativeLibLoader {

    public static boolean loadLibrary(String libraryName) {
        try {
            System.loadLibrary(libraryName);
            return true;
        } catch (Throwable t) {
            Logger2.error("SystemUtil", "load library " + libraryName + " failed", t);
            LibraryReporter.report(libraryName, EMLibraryOperationType.kLoad, t.toString(), "load library " + libraryName + " failed");
        }
        return false;
    }

}
