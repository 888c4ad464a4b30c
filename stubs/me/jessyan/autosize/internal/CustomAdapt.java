// Stand-in for AndroidAutoSize (me.jessyan.autosize), written for this project from its callers.
package me.jessyan.autosize.internal;

/** Implemented by an Activity that adapts to its own design size instead of the global one. */
public interface CustomAdapt {
    /** True to adapt on the screen width, false to adapt on the height. */
    boolean isBaseOnWidth();

    /** The design size in dp along the adapted axis; 0 means the configured default. */
    float getSizeInDp();
}
