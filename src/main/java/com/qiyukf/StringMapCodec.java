package com.qiyukf;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class StringMapCodec implements PayloadCallback {

    /**
     * 是否保留空的项。
     */
    private boolean keepEmpty;

    /**
     * 保存要编码的键值对。
     */
    private Map<String, String> entries = new HashMap<>();

    public StringMapCodec(boolean keepEmpty) {
        this.keepEmpty = keepEmpty;
    }

    @Override
    public void onPayload(PacketWriter writer) {
        // The count written is the full map size, even when empty pairs are skipped below, so a
        // reader of that count may expect more pairs than were written.
        writer.writeRawBytes(PacketCodec.packInt(entries.size()));
        for (String key : entries.keySet()) {
            String value = entries.get(key);
            // Unless keepEmpty is set, a pair is kept only when both key and value are non-empty.
            if (keepEmpty || (!keepEmpty && !TextUtils.isEmpty(key) && !TextUtils.isEmpty(value))) {
                writer.writeString(key);
                writer.writeString(value);
            }
        }
    }

    public Map<String, String> getEntries() {
        return entries;
    }

    /**
     * Adds to the existing entries rather than replacing them; duplicate keys overwrite earlier
     * values.
     */
    public void read(PacketReader reader) {
        int size = PacketCodec.readLength(reader);
        for (int i = 0; i < size; i++) {
            String key = reader.readString();
            String value = reader.readString();
            // The same filter as when writing; pairs still consume two strings from the reader
            // even when dropped.
            if (keepEmpty || (!keepEmpty && !TextUtils.isEmpty(key) && !TextUtils.isEmpty(value))) {
                entries.put(key, value);
            }
        }
    }
}
