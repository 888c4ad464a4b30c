/*
 * Decodes responses for service 14, commands 3 and 4, into a list of names.
 */
package com.qiyukf;

import java.util.ArrayList;
import java.util.List;

@CommandMapping(service = 14, command = {"3", "4"})
public class StringListResponse extends Response2 {

    private List<String> names;

    @Override
    public PacketReader decode(PacketReader r) throws Exception {
        names = PacketCodec.readStringList(r);
        return null;
    }

    // Each call returns a new ArrayList, so callers cannot change the stored list. Before
    // decoding, it returns null.
    public ArrayList<String> getNames() {
        if (names == null) {
            return null;
        }
        ArrayList<String> copy = new ArrayList<>(names.size());
        copy.addAll(names);
        return copy;
    }
}
