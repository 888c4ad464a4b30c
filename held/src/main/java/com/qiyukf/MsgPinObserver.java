/*
 * Keeps local message-pin storage in sync with protocol messages and reports the outcome. A failed
 * message is dispatched with a null result and nothing else. Three pairs of command ids build a
 * PinSyncResponse straight from the message, change the database and post it to a named EventBus
 * channel. Four single ids fetch the original request from CommandDispatcher to recover the key
 * and ext, change the database, then call dispatchEvent with a time or a batch result. Any other
 * id is ignored.
 */
package com.qiyukf;

import com.qiyukf.nimlib.SdkContext;
import com.qiyukf.nimlib.sdk.msg.model.MessageKey;
import com.qiyukf.nimlib.session.MsgDBHelper;

import java.util.ArrayList;

public class MsgPinObserver extends AbstractEventDispatcher {

    @Override
    public void handleEvent(ProtocolMessage message) {

        // failed responses are dispatched without a result
        if(!message.isSuccess()) {
            dispatchEvent(message, null);
            return;
        }

        // The two ids in each pair are cast to the same message type and handled identically.
        switch (message.getCommandId()) {
            case (byte)0x73:
                case (byte)0x12:
                {
                MessageKeyResponse messageKeyResponse = (MessageKeyResponse) message;
                // Key and pin option are wrapped once, so the same object is both stored and
                // posted.
                PinSyncResponse pinSyncResponse = new PinSyncResponse(messageKeyResponse.getKey(), messageKeyResponse.getPinOption());

                ArrayList<PinSyncResponse> resultList = new ArrayList<>(1);
                resultList.add(pinSyncResponse);
                // saveMsgPin takes a list, so the single pin goes into a one-element list.
                com.qiyukf.nimlib.session.MsgDBHelper.saveMsgPin(resultList);
                EventBus.post("MsgServiceObserve/observeAddMsgPin", pinSyncResponse);
                return;
            }

            case (byte)0x74 :
                case (byte)0x13: {
                PinInfoUpdateEvent updateEvent  = (PinInfoUpdateEvent) message;
                PinSyncResponse pinSyncResponse = new PinSyncResponse(updateEvent.getKey(), updateEvent.getPinOption());

                MessageKey key = pinSyncResponse.getKey();
                MsgPinOptionData pinOptionData = pinSyncResponse.getPinOption();
                // When either the key or the option is missing, the database is left untouched,
                // but observers still get the update event.
                if (key == null || pinOptionData == null) {
                    EventBus.post("MsgServiceObserve/observeUpdateMsgPin", pinSyncResponse);
                    return;
                } else {
                    // The row is matched by the message uuid together with the key string from
                    // AttachmentSender.getKeyString.
                    MsgDBHelper.updateMsgPin(key.getUuid(), AttachmentSender.getKeyString(key), pinOptionData.getExt(), pinOptionData.getUpdateTime());
                    EventBus.post("MsgServiceObserve/observeUpdateMsgPin", pinSyncResponse);
                    return;
                 }
            }

            case (byte)0x75 :case (byte)0x14: {
                MessageRecordResponse  messageRecordRequest   = (MessageRecordResponse) message;
                PinSyncResponse pinSyncResponse = new PinSyncResponse(messageRecordRequest.getKey(), messageRecordRequest.getPinOption());

                MessageKey key = pinSyncResponse.getKey();
                // A null key skips the delete, but the remove event is posted either way.
                if (key != null) {
                    com.qiyukf.nimlib.session.MsgDBHelper.deleteMsgPin(key.getUuid(), AttachmentSender.getKeyString(key));
                }

                EventBus.post("MsgServiceObserve/observeRemoveMsgPin", pinSyncResponse);
                return;
            }

            case (byte)0x0f: {
                PinSaveEvent pinSaveEvent = (PinSaveEvent)message;
                long timeTag1 = pinSaveEvent.getTime();
                // This message supplies only the time, so the key and ext come from the request
                // registered for it, which is assumed to be a PinSaveContext.
                PinSaveContext pinSaveContext = (PinSaveContext) CommandDispatcher.getInstance().getRequest(message);

                // The current account, the request's ext and the server time are used, and the
                // time is passed for both of the last two arguments.
                PinSyncResponse pinSyncResponse = new PinSyncResponse(pinSaveContext.getKey(), new MsgPinOptionData(SdkContext.getAccount(), pinSaveContext.getExt(), timeTag1, timeTag1));

                ArrayList<PinSyncResponse> pinSyncResponses = new ArrayList<>(1);
                pinSyncResponses.add(pinSyncResponse);
                MsgDBHelper.saveMsgPin(pinSyncResponses);
                // Callers receive the server time as the result of the save.
                dispatchEvent(message, timeTag1);
                return;
            }

            case (byte)0x10: {
                ServerTimeResponse2 response = (ServerTimeResponse2) message;
                long timeTag12 = response.getTime();
                // The key and ext come from the original request, and the update time comes from
                // this response.
                SessionMessageKeyPacket contextObj = (SessionMessageKeyPacket) CommandDispatcher.getInstance().getRequest(message);
                MessageKey messageKey = contextObj.getKey();
                String ext = contextObj.getExt();
                MsgDBHelper.updateMsgPin(messageKey.getUuid(), AttachmentSender.getKeyString(messageKey), ext, timeTag12);
                dispatchEvent(message, timeTag12);
                return;
            }

            case (byte)0x11: {
                PinDeleteEvent pinDeleteEvent = (PinDeleteEvent)message;
                MessageKeyRequest contextObj12 = (MessageKeyRequest)CommandDispatcher.getInstance().getRequest(message);
                MessageKey messageKey = contextObj12.getKey();
                MsgDBHelper.deleteMsgPin(messageKey.getUuid(), AttachmentSender.getKeyString(messageKey));
                // The result dispatched for a delete is the time carried by the delete message.
                dispatchEvent(message, pinDeleteEvent.getTime());
                return;
            }

            case (byte)0x15: {
                PinBatchEvent pinBatchEvent       = (PinBatchEvent)message;
                long            time               = pinBatchEvent.getTimestamp();
                boolean         isRemote = pinBatchEvent.isChanged();
                ArrayList<PinSyncResponse> allMsgPin = pinBatchEvent.getPins();
                SessionQueryPacket session = (SessionQueryPacket) CommandDispatcher.getInstance().getRequest(message);
                // Only when the changed flag is set is every stored pin of the session deleted and
                // the received list saved, replacing the local set; otherwise storage is left as
                // it is.
                if (isRemote) {
                    MsgDBHelper.deleteMsgPin(session.getSessionId());
                    MsgDBHelper.saveMsgPin(allMsgPin);

                }
                // The result is dispatched whatever the flag says, and bundles the timestamp, the
                // flag and the pin list.
                dispatchEvent(message, new PinBatchResult(time, isRemote, allMsgPin));
                return;
            }

            default:
                // Unlisted ids produce no dispatch at all, so no callback fires for them.
                return;
        }
    }
}
