package com.anythink.basead.exoplayer.e.a;

/**
 * Helper under the R8 outline name that the held callers use; written from those calls.
 * {@code n_2.a(value, text, separator)} gives text + separator + value: "host:port" in QuicConnection,
 * "uid_deviceId" in PreviewDeviceObserver, "packageName_index" in AppManagerService, the
 * "My device-deviceId" names in PopLeftDialog and HomeDeviceAdapter, "device frameCount" in
 * HttpResponseFunction1. The value is an int or an id, so it is taken as Object; its text is the same
 * as appending the primitive.
 */
public final class n_2 {

    private n_2() {
    }

    public static String a(Object value, String text, String separator) {
        StringBuilder sb = new StringBuilder();
        sb.append(text);
        sb.append(separator);
        sb.append(value);
        return sb.toString();
    }
}
