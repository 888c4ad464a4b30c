// Stand-in for the chat SDK's core (not in the tree, served by no registry), written from its callers:
// the chat service's core; the service is not rebuilt (the chat opens a stand-in screen), so an
// update has nothing to refresh and no locale is configured beyond the device's.
package com.qiyukf.unicorn;

import java.util.Locale;

public final class UnicornCore {
    private static final UnicornCore INSTANCE = new UnicornCore();

    public static UnicornCore getInstance() {
        return INSTANCE;
    }

    /** The language configured for the chat, or null for the device's own. */
    public static Locale getLocale() {
        return null;
    }

    public void update() {
    }
}
