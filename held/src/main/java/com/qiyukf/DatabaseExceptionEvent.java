/*
 * Builds a report event for a failed database operation. The operation type's value becomes the
 * event type, the app key becomes the target and the exception text becomes the detail, with the
 * result code fixed at 0. The context is JSON text, built after Database2 is initialized and
 * ReportStatus is refreshed.
 */
package com.qiyukf;

import android.content.Context;

import com.qiyukf.nimlib.SdkContext;
import com.qiyukf.nimlib.report.enums.EMDatabaseOperationType;

import org.json.JSONObject;

public class DatabaseExceptionEvent extends MessageRequest {

    public DatabaseExceptionEvent(EMDatabaseOperationType type, String appKey, String description, String exception) {
        super();
        setType(type.getValue());
        setTarget(appKey);
        setResultCode(0);
        String context = this.generateContext(description, appKey);
        setContext(context);
        setDetail(exception);
    }

    private String generateContext(String description, String appKey) {
        Context context = SdkContext.getContext();
        if (context != null) {
            Database2.init(context, appKey);
        }

        ReportStatus.refresh();
        JSONObject jsonObject = new JSONObject();

        try {
            // A null description leaves the object empty, so the context becomes {}.
            if (description != null) {
                jsonObject.put("description", description);
            }
        } catch (Throwable e) {
            Logger2.e("DatabaseExceptionEventExtension", "generateContext failed when putting description, e=" + e.getMessage(), e);
        }

        return jsonObject.toString();
    }
}
