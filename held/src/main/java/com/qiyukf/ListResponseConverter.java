/*
 * Turns an ItemListPacket response into a list of BaseMessage, one per item, through
 * AttachmentSender.convert with both flags false, and dispatches that list together with the
 * packet. A null item list dispatches null, and responses of any other type dispatch nothing.
 */
package com.qiyukf;

import java.util.ArrayList;

public class ListResponseConverter extends AbstractEventDispatcher {

    @Override
    public void onResponse(Response2 response) {
        if (response instanceof ItemListPacket) {
            ItemListPacket listPacket = (ItemListPacket) response;
            ArrayList<Item2> items = listPacket.getItems();
            if (items == null) {
                dispatchEvent(listPacket, null);
                return;
            }
            ArrayList<BaseMessage> result = new ArrayList<BaseMessage>(items.size());
            for (Item2 item : items) {
                result.add(AttachmentSender.convert(item, false, false));
            }
            dispatchEvent(listPacket, result);
        }
    }
}
