/*
 * Response handler that starts an FCS download once a token request finishes, whether or not it
 * succeeded. It carries all download arguments, captured at construction, and passes them on
 * unchanged.
 */
package com.qiyukf;

import android.text.TextUtils;

import com.qiyukf.nimlib.report.enums.EMExceptionService;

import java.util.Map;

class ExceptionReportingTask extends BaseRequestHandler {
    public ExceptionReportingTask(FcsDownloadManager downloadManager,
                                  BaseRequest2 request, String url, long length, EmptyMarker marker, String path,
                                  boolean append, Map headers, int offset, int count,
                                  SourceHolder diagnosticMetadata, EMExceptionService service) {
        super(request);
        this.manager = downloadManager;
        this.url = url;
        this.length = length;
        this.marker = marker;
        this.path = path;
        this.append = append;
        this.headers = headers;
        this.offset = offset;
        this.count = count;
        this.diagnosticMetadata = diagnosticMetadata;
        this.service = service;
    }

    final FcsDownloadManager manager;

    final String url;

    final long length;

    final EmptyMarker marker;

    final String path;

    final boolean append;

    final Map headers;

    final int offset;

    final int count;

    final SourceHolder diagnosticMetadata;

    final EMExceptionService service;

    @Override
    public void handle(Response2 data) {
        if (data.isSuccess()) {
            String result = ((RawPayloadResponse) data).getToken();
            if (!TextUtils.isEmpty(result)) {
                // With a token, the token goes in the slot right after the manager and the url
                // moves to the next slot.
                FcsDownloadManager.download(this.manager, result, url, length, marker, path, append, headers, offset, count, diagnosticMetadata, service);
                return;
            }
        }
        // Without a token, the url is passed in the first slot and null in the second.
        FcsDownloadManager.download(this.manager, url, null, length, marker, path, append, headers, offset, count, diagnosticMetadata, service);
    }
}
