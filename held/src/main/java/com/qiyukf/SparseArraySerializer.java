package com.qiyukf;

import android.util.SparseArray;

/**
 * Serializes by converting a ProtocolField.
 */
public final class SparseArraySerializer implements CollectionUtils2.Serializer {

    public static void writeSparseArray(SparseArray sparseArray, PacketWriter out) {
        // Only reserves room for the size prefix; no size or elements are written.
        out.ensureCapacity(PacketCodec.encodeSize(sparseArray.size()));
    }

    @Override
    public Object serialize(Object object) {
        return ProtocolFieldConverter.convert((ProtocolField) object);
    }
}
