/*
 * Packs a custom event report as one item of numbered fields under service 14, command 1. The
 * constructor wraps the caller's event, and packRequest stamps a fresh UUID as the event id before
 * writing the fields. Each call to packRequest therefore gives the event a new id, which getEvent
 * then exposes.
 */
package com.qiyukf;

import android.text.TextUtils;

import com.qiyukf.nimlib.sdk.event.model.Event;

/**
 * 发送报告事件的的request
 */
public class EventRequest extends BaseRequest2 {

    private EventImpl event;

    public EventRequest(Event event) {
        this.event = new EventImpl(event);
    }

    @Override
    public PacketWriter packRequest() {

        // The id is set on the wrapped event itself, so packing twice replaces the id read back
        // through getEvent.
        String uuid = StringUtils.generateUuid();
        event.setEventId(uuid);
        PacketWriter writer = new PacketWriter();
        Item2 item = new Item2();
        // 事件类型
        item.put(1, event.getEventType());
        // 事件产生数值
        item.put(2, event.getEventValue());
        // 事件标识
        item.put(3, event.getEventId());
        // 附加配置
        if (!TextUtils.isEmpty(event.getConfig())) {
            item.put(4, event.getConfig());
        }
        // 过期时间
        item.put(5, event.getExpiry());
        // 是否只对在线用户发送
        item.put(6, event.isBroadcastOnlineOnly() ? 1 : 2);
        // 是否需要自己接收到自己广播事件
        item.put(7, event.isSyncSelfEnable() ? 1 : 0);

        item.writeTo(writer);
        return writer;
    }

    @Override
    public byte getServiceId() {
        return 14;
    }

    @Override
    public byte getCommandId() {
        return 1;
    }

    public EventImpl getEvent() {
        return event;
    }
}
