/*
 * Decodes the service 23, command "2" response: a length prefix, then that many entries collected
 * into a list. The count also sets the list's initial capacity, and decode returns null rather
 * than the reader.
 */
package com.qiyukf;

import java.util.ArrayList;
import java.util.List;

@ResponseMapping(service = 23, command = "2")
public class EntryListResponse2 extends ProtocolMessage {
    private List<Item2> entries;

    @Override
    public PacketReader decode(PacketReader reader) throws Exception {
        int count = PacketCodec.readLength(reader);
        entries = new ArrayList<>(count);
        // the entries are read into the list by the loop's step call
        for (int i = 0; i < count; i = androidx.constraintlayout.motion.widget.d_2.a(reader, entries, i, 1)) {
        }
        return null;
    }

    public List<Item2> getEntries() {
        return entries;
    }
}
