// Stand-in for Mintegral (MBridge) SDK, written for this project from its callers.
package com.mbridge.msdk;

public final class MBridgeConstans {
    public static boolean DEBUG;
    public static String DEVELOPER_CUSTOM_PACKAGE;

    private MBridgeConstans() {}
}
