/*
 * Processes receipt notifications arriving in three message types. A ScalarResponse answers a send
 * request: the matching request is looked up, a send receipt is saved and reported, and the event
 * is dispatched. ReceiptPacket and SyncAckPacket messages become ReceiptRecord lists for
 * saveReceipts. saveReceipts compares them with stored receipts and keeps only newer ones, then
 * saves them, informs ReceiptManager and tracks an observer event. Failed messages are dispatched
 * with no data.
 */
package com.qiyukf;

import com.qiyukf.nimlib.sdk.msg.model.MessageReceipt;
import com.qiyukf.nimlib.session.MsgDBHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ReceiptHandler extends NotifyHandler {

    @Override
    public void handle(ProtocolMessage msg) {
        if (!msg.isSuccess()) {
            dispatchEvent(msg, null);
            return;
        }

        if (msg instanceof ScalarResponse) {
            // Message receipt
            AckMessage ackMsg = (AckMessage) CommandDispatcher.getInstance().findRequest(msg);

            ScalarResponse scalarResponse = (ScalarResponse) msg;

            // The receipt time is the earlier of the request timestamp and the response value; for
            // example, 1000 and 1200 give 1000.
            MessageReceipt receipt =
                new MessageReceipt(ackMsg.getKey(), Math.min(ackMsg.getTimestamp(), scalarResponse.getValue()));
            MsgDBHelper.saveSendReceiptRecord(receipt);
            ReceiptManager.Holder.INSTANCE.onSendReceipt(receipt);

            dispatchEvent(msg, null);
        } else if (msg instanceof ReceiptPacket) {
            ReceiptPacket packet = (ReceiptPacket) msg;

            String sessionId = packet.getSessionId();
            String msgUuid = packet.getMessageUuid();
            long receiptTime = packet.getReceiptTime();
            long msgTime = MsgDBHelper.getMessageTimeByUuid(msgUuid);
            // An unknown message (time zero or less) or one newer than the receipt takes the
            // receipt time.
            if (msgTime <= 0 || msgTime > receiptTime) {
                msgTime = receiptTime;
            }
            ReceiptRecord receipt = new ReceiptRecord(sessionId, msgTime, receiptTime);
            List<ReceiptRecord> receiptList = new ArrayList<>(1);
            receiptList.add(receipt);
            saveReceipts(receiptList);
        } else if (msg instanceof SyncAckPacket) {
            SyncAckPacket packet = (SyncAckPacket) msg;
            saveReceipts(packet.getReceipts());
            // The sync packet's ack data is handed on only after its receipts are saved.
            SyncAckHelper.handleAck(packet.getAckData());
        }
    }

    private void saveReceipts(List<ReceiptRecord> receiptList) {
        if (receiptList == null || receiptList.isEmpty()) {
            return;
        }
        List<ReceiptRecord> saveList = new ArrayList<>(receiptList.size());
        List<String> sessionIds = new ArrayList<>(receiptList.size());
        // Session ids are gathered first so stored receipts for all of them come from one query.
        for (ReceiptRecord r : receiptList) {
            sessionIds.add(r.sessionId);
        }
        Map<String, ReceiptRecord> receiptMap = MsgDBHelper.queryMessageReceipt(sessionIds);
        for (ReceiptRecord r : receiptList) {
            ReceiptRecord record = receiptMap.get(r.sessionId);
            // A record is kept only if its session has no stored receipt or its time is strictly
            // later. For example, with 500 stored, an incoming 500 is skipped and 600 is kept. Two
            // records for one session in one list are each compared with the stored receipt, not
            // with each other.
            if (record == null || r.receiptTime > record.receiptTime) {
                saveList.add(r);
            }
        }
        if (saveList.isEmpty()) {
            return;
        }
        MsgDBHelper.saveMessageReceipt(saveList);
        ReceiptManager.Holder.INSTANCE.onReceipts(saveList);

        List<MessageReceipt> list = new ArrayList<>(saveList.size());
        for (ReceiptRecord r : saveList) {
            // Observers receive the session id with the message time, not the receipt time.
            list.add(new MessageReceipt(r.sessionId, r.msgTime));
        }
        final List<MessageReceipt> finalList = list;
        Tracker.track("MsgServiceObserve/observeMessageReceipt", finalList);
    }

}
