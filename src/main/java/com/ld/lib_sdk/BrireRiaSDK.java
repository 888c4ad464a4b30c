package com.ld.lib_sdk;

/**
 * Session of the cloud-phone SDK: the logged-in account's uid and token, set by the login manager
 * on login and cleared on logout, and whether device tokens are sent as JSON.
 */
public final class BrireRiaSDK {

    private static volatile BrireRiaSDK instance;

    private volatile String uid = "";
    private volatile String token = "";

    /**
     * null or false: DeviceController sends the bare token; true: a JSON object of uid, token and
     * deviceId.
     */
    private volatile Boolean jsonToken;

    private BrireRiaSDK() {
    }

    public static BrireRiaSDK getInstance() {
        if (instance == null) {
            synchronized (BrireRiaSDK.class) {
                if (instance == null) {
                    instance = new BrireRiaSDK();
                }
            }
        }
        return instance;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public Boolean isJsonToken() {
        return jsonToken;
    }

    public void setJsonToken(Boolean jsonToken) {
        this.jsonToken = jsonToken;
    }
}
