/*
 * Exposes one static method that accepts a GLRender listener and has an empty body.
 */
package com.ld.cloudsdk.gl;

public final class GlListenerUtil {
    public static void bindListener(GLRender.GlListener listener) {
    }
}
