package com.qiyukf;

import android.util.SparseArray;

/**
 * Serializes by converting a Item2.
 */
public final class SparseArraySerializer implements CollectionUtils2.Serializer {

    public static void writeSparseArray(SparseArray sparseArray, PacketWriter out) {
        // The entry count; each entry follows as its key and value.
        out.writeRawBytes(PacketCodec.packInt(sparseArray.size()));
    }

    @Override
    public Object serialize(Object object) {
        return ProtocolFieldConverter.convert((Item2) object);
    }
}
