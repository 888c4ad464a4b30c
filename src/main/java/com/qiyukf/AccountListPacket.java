/*
 * Parses a reply holding a length-prefixed list of items, reading the count and then that many
 * items in order; a count of 0 gives an empty list.
 */
package com.qiyukf;

import java.util.ArrayList;
import java.util.List;

@PacketType(command = "15", service = 4)
public class AccountListPacket extends ProtocolMessage {

    private List<Item2> accounts;

    @Override
    public PacketReader parse(PacketReader reader) throws Exception {
        int size = PacketCodec.readLength(reader);
        accounts = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            Item2 item = PacketCodec.readItem(reader);
            accounts.add(item);
        }
        return null;
    }

    public List<Item2> getAccounts() {
        return accounts;
    }
}
