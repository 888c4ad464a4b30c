/*
 * A service 7, command 25 request carrying one Item2 per (session id, type) pair. The constructor
 * maps the pairs through CollectionUtils2.map with a MultiCallback, and mapEntry is the static
 * route into buildEntry.
 */
package com.qiyukf;

import android.text.TextUtils;
import android.util.Pair;

import com.qiyukf.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.util.List;

public class SessionEntryList extends BaseRequest2 {
    private List<Item2> entries;

    public SessionEntryList(List<Pair<String, SessionTypeEnum>> sessionList) {
        entries = CollectionUtils2.map(sessionList, new MultiCallback(this, 1));
    }

    private Item2 buildEntry(Pair<String, SessionTypeEnum> pair) {
        // The time tag is looked up even when the id or type is missing.
        long timetag = SessionTimeTags.getTimeTag(pair.first, pair.second);

        Item2 item = new Item2();
        String sessionId = pair.first;
        // An empty id or a null type still yields an Item2, just with no fields, and it stays in
        // the list.
        if (!TextUtils.isEmpty(sessionId)) {
            SessionTypeEnum type = pair.second;
            if (type != null) {
                // Key 1 holds 1 for a Team session and 0 otherwise, key 2 the session id, and key
                // 3 the time tag.
                item.put(1, SessionTypeEnum.Team == type ? 1 : 0);
                item.put(2, sessionId);
                item.put(3, timetag);
            }
        }
        return item;
    }

    public static Item2 mapEntry(SessionEntryList thiz, Pair entry) {
        return thiz.buildEntry(entry);
    }

    @Override
    public PacketWriter packRequest() {
        PacketWriter writer = new PacketWriter();

        // The packet is a count followed by each entry. An empty or null list writes nothing, not
        // even a zero count.
        if (!CollectionUtils2.isEmpty(entries)) {
            writer.writeRawBytes(PacketCodec.packInt(entries.size()));
            for (Item2 entry : entries) {
                entry.writeTo(writer);
            }
        }

        return writer;
    }

    @Override
    public byte getCommandId() {
        return 25;
    }

    @Override
    public byte getServiceId() {
        return 7;
    }

    public List<Item2> getEntries() {
        return entries;
    }
}
