// Stand-in for Walle (com.meituan.android.walle), written for this project from its callers.
package com.meituan.android.walle;

import java.util.Map;

/** The channel written into an APK, with any extra key/value pairs written beside it. */
public class ChannelInfo {
    private final String channel;
    private final Map<String, String> extraInfo;

    public ChannelInfo(String channel, Map<String, String> extraInfo) {
        this.channel = channel;
        this.extraInfo = extraInfo;
    }

    public String getChannel() {
        return channel;
    }

    public Map<String, String> getExtraInfo() {
        return extraInfo;
    }
}
