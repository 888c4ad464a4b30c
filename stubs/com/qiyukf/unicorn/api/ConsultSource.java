// Stand-in for the Qiyu (NetEase) customer-service SDK, written for this project from its callers.
package com.qiyukf.unicorn.api;

import java.io.Serializable;

/** Where a chat was opened from: page uri, page title and a free-form tag. */
public class ConsultSource implements Serializable {
    public final String uri;
    public final String title;
    public final String custom;

    public ConsultSource(String uri, String title, String custom) {
        this.uri = uri;
        this.title = title;
        this.custom = custom;
    }
}
