/*
 * Builds a request for service 6, command 28, whose body is a long list holding the single value
 * 1.
 */
package com.qiyukf;

import java.util.ArrayList;
import java.util.List;

public class GetMixStorePolicyRequest extends BaseRequest2 {

    public GetMixStorePolicyRequest(int mixStorePolicy) {
    }

    @Override
    public PacketWriter packRequest() {
        List<Long> supportTypes = new ArrayList<>();
        supportTypes.add(1L);
        PacketWriter writer = new PacketWriter();
        PacketCodec.writeLongList(writer, supportTypes);
        return writer;
    }

    @Override
    public String toString() {
        // The text shows the fixed value 1, the same value that packRequest writes.
        return "GetMixStorePolicyRequest2{" +
                "mixStorePolicy=" + 1 +
                '}';
    }

    @Override
    public byte getCommandId() {
        return 28;
    }

    @Override
    public byte getServiceId() {
        return 6;
    }
}
