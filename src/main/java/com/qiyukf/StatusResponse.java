/*
 * Response for service 23, command "9", carrying a single integer result code.
 */
package com.qiyukf;

@ResponseType(service = 23, command = "9")
public class StatusResponse extends Response2 {

    private int resultCode = 0;

    @Override
    public PacketReader unpackBody(PacketReader reader) throws Exception {
        resultCode = reader.readInt();
        return null;
    }

    public int getResultCode() {
        return resultCode;
    }
}
