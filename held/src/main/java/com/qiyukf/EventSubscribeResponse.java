/*
 * Parses the subscription-result reply for service 14, commands 6 and 7, into a list of results.
 * Each result is built from one LPObject read off the packet.
 */
package com.qiyukf;

import com.qiyukf.nimlib.sdk.event.model.EventSubscribeResult;

import java.util.ArrayList;

@CommandMapping(command = {"6", "7"}, service = 14)
public class EventSubscribeResponse extends ProtocolMessage {

    /**
     * 订阅结果的列表
     */
    private ArrayList<EventSubscribeResult> subscribeResults;

    public ArrayList<EventSubscribeResult> getSubscribeResults() {
        return subscribeResults;
    }

    @Override
    public PacketReader parse(PacketReader reader) throws Exception {

        // An empty packet or a count of zero leaves subscribeResults null, so getSubscribeResults
        // can return null rather than an empty list.
        if(reader.remaining()>0){
            int subscribeResultsSize = PacketCodec.readCount(reader);
            if(subscribeResultsSize>0){
                subscribeResults = new ArrayList<>(subscribeResultsSize);
                for(int i = 0; i < subscribeResultsSize; i++){
                    LPObject item = PacketCodec.readObject(reader);
                    EventSubscribeResult result = new EventSubscribeInfo(item);
                    subscribeResults.add(result);
                }
            }
        }

        return null;
    }
}
