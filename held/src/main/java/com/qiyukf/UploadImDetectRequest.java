/*
 * Builds a service 32, command 6 request from an ImDetectInfo by copying its fields into a
 * property map under numeric tags, then writes that map as the body and logs a dump of it. Fields
 * that are null or empty are left out rather than sent blank. Tag 103 always carries the current
 * time in milliseconds.
 */
package com.qiyukf;

import android.text.TextUtils;

public class UploadImDetectRequest extends BaseRequest2 {

    private ProtocolField params = new ProtocolField();

    public UploadImDetectRequest(ImDetectInfo info) {
        ImDetectEvent eventInfo = info.getEvent();
        if (eventInfo != null) {
            params.put(1, eventInfo.getValue());
        }

        String platformSdkVersion = info.getPlatformSdkVersion();
        if (!TextUtils.isEmpty(platformSdkVersion)) {
            params.put(2, platformSdkVersion);
        }

        String eventInfoList = info.getEventInfoList();
        if (!TextUtils.isEmpty(eventInfoList)) {
            params.put(3, eventInfoList);
        }

        Long startTime = info.getStartTime();
        if (null != startTime) {
            params.put(100, startTime.longValue());
        }
        Long endTime = info.getEndTime();
        if (null != endTime) {
            params.put(101, endTime.longValue());
        }
        Long eventsSize = info.getEventsSize();
        if (null != eventsSize) {
            params.put(102, eventsSize.longValue());
        }
        // This time is stamped when the request object is built, not when it is encoded.
        params.put(103, System.currentTimeMillis());
    }

    @Override
    public byte getServiceType() {
        return 32;
    }

    @Override
    public byte getCommandType() {
        return 6;
    }

    @Override
    public PacketWriter encodeBody() {
        PacketWriter out = new PacketWriter();
        // Only the property map is written; nothing else goes into the body.
        params.writeTo(out);

        Logger3.v("************ UploadIMDetectRequest begin ****************");
        Logger3.dumpProperty(getCommandType(), getServiceType(), "property", params);
        Logger3.v("************ UploadIMDetectRequest end ****************");

        return out;
    }
}
