/*
 * Builds a product-query request attachment from a JSON configuration string plus a session id,
 * then shows it in a QueryProductDialog. Fields missing from the JSON fall back to fixed defaults.
 * Failures are logged instead of propagating.
 */
package com.qiyukf.uikit.session.helper;

import android.content.Context;

import com.qiyukf.JsonUtil;
import com.qiyukf.module.log.base.AbsUnicornLog;
import com.qiyukf.unicorn.protocol.attach.notification.QueryProductRequestAttachment;
import com.qiyukf.unicorn.ui.queryproduct.QueryProductDialog;

import org.json.JSONObject;

public class QueryProductHelper {

    private static final String KEY_PAGE_SIZE = "pageSize";
    private static final String KEY_REQUEST_URL = "requestUrl";
    private static final String KEY_SEARCH_BOX_DISPLAY = "searchBoxDisplay";
    private static final String KEY_QUERY_TYPE = "queryType";

    public static void showQueryProductDialog(Context context, String customData, long sessionId) {
        try {
            // Defaults are used as-is when customData does not parse to a JSON object.
            int pageSize = 5;
            String requestUrl = "";
            boolean searchBoxDisplay = false;
            int queryType = 0;
            JSONObject json = JsonUtil.parse(customData);
            if (json != null) {
                // pageSize and requestUrl are required: org.json getInt and getString throw when a
                // key is absent, so the catch logs it and no dialog is shown. For example,
                // {"pageSize":10,"requestUrl":"x"} yields pageSize 10, searchBoxDisplay false and
                // queryType 0.
                pageSize = json.getInt(KEY_PAGE_SIZE);
                requestUrl = json.getString(KEY_REQUEST_URL);
                // The remaining two keys are optional and are read only if present.
                if (json.has(KEY_SEARCH_BOX_DISPLAY)) {
                    searchBoxDisplay = json.getBoolean(KEY_SEARCH_BOX_DISPLAY);
                }
                if (json.has(KEY_QUERY_TYPE)) {
                    queryType = json.getInt(KEY_QUERY_TYPE);
                }
            }
            QueryProductRequestAttachment requestAttachment = new QueryProductRequestAttachment();
            requestAttachment.setSessionId(sessionId);
            requestAttachment.setPageSize(pageSize);
            requestAttachment.setRequestUrl(requestUrl);
            requestAttachment.setSearchBoxDisplay(searchBoxDisplay);
            requestAttachment.setQueryType(queryType);
            new QueryProductDialog(context, requestAttachment).show();
        } catch (Exception e) {
            AbsUnicornLog.e("QueryProductHelper", "showQueryProductDialog", e);
        }
    }
}
