// Stand-in for the Qiyu (NetEase) customer-service SDK, written for this project from its callers.
package com.qiyukf.unicorn.api;

/** The app user shown to the customer-service staff. data is a JSON array of {key, value, label}. */
public class YSFUserInfo {
    public String userId;
    public String authToken;
    public String data;
}
