// Stand-in for the chat SDK's core (not in the tree, served by no registry), written from its callers:
// reports a native library operation that failed; the report goes to the log.
package com.qiyukf;

import android.util.Log;

import com.qiyukf.nimlib.report.enums.EMLibraryOperationType;

public final class LibraryReporter {
    public static void report(String library, EMLibraryOperationType type, String error, String description) {
        Log.w("LibraryReporter", type + " " + library + ": " + description + " (" + error + ")");
    }
}
