package com.qiyukf;

import android.util.SparseArray;

/**
 * Serializes by converting a Item2.
 */
public final class SparseArraySerializer implements CollectionUtils2.Serializer {

    public static void writeSparseArray(SparseArray sparseArray, PacketWriter out) {
        // Only reserves room for the size prefix; no size or elements are written.
        out.ensureCapacity(PacketCodec.packInt(sparseArray.size()));
    }

    @Override
    public Object serialize(Object object) {
        return ProtocolFieldConverter.convert((Item2) object);
    }
}
