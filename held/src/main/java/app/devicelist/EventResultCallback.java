/*
 * Reports the result of a cloud file transfer request. Each result is first broadcast as a
 * CloudTransferFileEvent on the app event bus, then the file is handed to MediaFileHelper to be
 * moved and scanned.
 */
package app.devicelist;

import app.device4.MediaFileHelper;
import app.log.CloudTransferFileEvent;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.ld.cloudsdk.callback.RequestCallback;

import java.util.concurrent.ConcurrentHashMap;

public final class EventResultCallback implements RequestCallback {
    public final int event;
    public final int tag;
    public final String type;
    public final String key;

    public EventResultCallback(int event, int tag, String key, String type) {
        this.event = event;
        this.tag = tag;
        this.key = key;
        this.type = type;
    }

    @Override
    public void onResult(long code, String message) {
        // Posting comes before the file step, so observers receive the result code even if moving
        // the file later throws.
        LiveEventBus.get(CloudTransferFileEvent.class).post(new CloudTransferFileEvent(this.event, this.key, code, message));
        ConcurrentHashMap<String, String> fileMap = MediaFileHelper.fileMap;
        // The event id becomes its decimal string, and String.valueOf turns a null key into the
        // text "null".
        MediaFileHelper.moveAndScanFile(tag, String.valueOf(event), type, String.valueOf(key));
    }
}
