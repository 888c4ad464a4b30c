/*
 * Reads the multiport push setting from the local cache and sends a request to change it, encoding
 * open as 1 and closed as 2 in field 1.
 */
package com.qiyukf;

import com.qiyukf.nimlib.sdk.InvocationFuture;
import com.qiyukf.nimlib.sdk.settings.SettingsService;

public class SettingsServiceImpl extends ThreadLocalHolder implements SettingsService {

    @Override
    public boolean isMultiportPushOpen() {
        return CacheManager.isMultiportPushOpen();
    }

    @Override
    public InvocationFuture<Void> updateMultiportPushConfig(boolean isMultiportPushOpen) {
        Item2 item = new Item2();
        item.put(1, isMultiportPushOpen ? 1 : 2);

        final BaseRequest2 packet = new RequestPacket2(item);
        packet.attach(getCurrent());

        CommandDispatcher.getInstance().send(packet, Quota.DEFAULT);
        return null;
    }
}
