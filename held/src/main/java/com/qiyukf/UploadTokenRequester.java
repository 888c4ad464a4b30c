/*
 * Requests an upload token from a server. requestUploadToken builds and signs a JSON body, posts
 * it to the current server URL with the token path appended, and hands an UploadTokenCallback the
 * backup URLs. When a request ends in an exception, the callback takes the next backup URL and
 * posts the same headers and body again with itself as callback. Otherwise it decodes the reply
 * and reports once to the caller's RequestCallback. A single shared instance comes from a lazily
 * initialised holder.
 */
package com.qiyukf;

import com.qiyukf.Callbacks.LogFormatter;
import com.qiyukf.Servers.ServerConfig;
import com.qiyukf.nimlib.SdkContext;
import com.qiyukf.nimlib.sdk.RequestCallback;

import java.security.SecureRandom;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class UploadTokenRequester {

    /**
     * The holder class is initialised on the first getInstance() call, so the instance is created
     * only when first needed, and JVM class-initialisation locking keeps it to one instance.
     */
    public static class InstanceHolder {
        private static final UploadTokenRequester INSTANCE = new UploadTokenRequester();

        public static UploadTokenRequester getInstance() {
            return INSTANCE;
        }
    }

    public static class UploadTokenCallback implements HttpClientManager.HttpCallback {
        /**
         * Remaining failover URLs; entries are removed from this list as retries use them.
         */
        private List<String> backupUrls;
        private RequestCallback<ObjectWrapper> callback;
        private String currentUrl;
        private Map<String, String> headers;
        private String requestBody;

        public UploadTokenCallback(String str, List<String> list, Map<String, String> map, String str2, RequestCallback<ObjectWrapper> requestCallback) {
            this.currentUrl = str;
            this.backupUrls = list;
            this.headers = map;
            this.requestBody = str2;
            this.callback = requestCallback;
        }

        private void handleResponse(String str, int i2, Throwable th) {
            // Outcomes are checked in order: a transport exception goes to onException, a non-200
            // HTTP status goes to onFailed with that status, a non-200 "code" in the body goes to
            // onFailed with that code, and anything else goes to onSuccess. With a null callback,
            // every branch does nothing apart from logging.
            if (th != null) {
                RequestCallback<ObjectWrapper> requestCallback = this.callback;
                if (requestCallback != null) {
                    requestCallback.onException(th);
                    return;
                }
                return;
            }
            try {
                if (i2 != 200) {
                    RequestCallback<ObjectWrapper> requestCallback2 = this.callback;
                    if (requestCallback2 != null) {
                        requestCallback2.onFailed(i2);
                        return;
                    }
                    return;
                }
                // Malformed JSON or a missing field throws here and reaches the caller as
                // onException through the catch below.
                JSONObject jSONObject = new JSONObject(str);
                int i3 = jSONObject.getInt("code");
                if (i3 != 200) {
                    RequestCallback<ObjectWrapper> requestCallback3 = this.callback;
                    if (requestCallback3 != null) {
                        requestCallback3.onFailed(i3);
                        return;
                    }
                    return;
                }
                JSONObject jSONObject2 = jSONObject.getJSONObject("data");
                ObjectWrapper objectWrapper = new ObjectWrapper();
                objectWrapper.setFileName(jSONObject2.getString("fileName"));
                objectWrapper.setXNosToken(jSONObject2.getString("xNosToken"));
                objectWrapper.setBucket(jSONObject2.getString("bucket"));
                RequestCallback<ObjectWrapper> requestCallback4 = this.callback;
                if (requestCallback4 != null) {
                    requestCallback4.onSuccess(objectWrapper);
                }
            } catch (Throwable th2) {
                Logger3.error("NimEventHttpHelper RequestUploadTokenCallback onResponse failed, e=" + th2);
                RequestCallback<ObjectWrapper> requestCallback5 = this.callback;
                if (requestCallback5 != null) {
                    requestCallback5.onException(th2);
                }
            }
        }

        @Override // com.qiyukf.HttpClientManager.HttpCallback
        public void onResponse(String str, int i2, Throwable th) {
            try {
                Logger3.info("NimEventHttpHelper RequestUploadTokenCallback onResponse response = " + str + " code = " + i2 + " e = " + th);
                // Only an exception triggers failover; a non-200 status or error code is final
                // even while backups remain. If there is an exception and no backup is left, the
                // exception reaches the caller.
                if (th == null || !CollectionUtils2.isNotEmpty(this.backupUrls)) {
                    Logger3.info("NimEventHttpHelper RequestUploadTokenCallback onResponse end currentUrl = " + this.currentUrl);
                    handleResponse(str, i2, th);
                    return;
                }
                // Taking the head of the list means each backup is tried at most once. Every
                // repost reuses the stored headers and body, so all attempts carry the same Nonce,
                // CurTime and CheckSum.
                String strRemove = this.backupUrls.remove(0);
                this.currentUrl = strRemove;
                Logger3.info("NimEventHttpHelper RequestUploadTokenCallback onResponse start request backupUrl = " + strRemove);
                HttpClientManager.getInstance().post(UploadTokenRequester.buildTokenUrl(strRemove), this.headers, this.requestBody, false, this);
            } catch (Throwable th2) {
                Logger3.error("NimEventHttpHelper RequestUploadTokenCallback onResponse failed, e=" + th2);
            }
        }
    }

    public static String buildTokenUrl(String str) {
        return appendTokenPath(str);
    }

    /**
     * Null passes through as null, and a base without a trailing slash gets one, so "host" and
     * "host/" both become "host/sdklog/getToken".
     */
    private static String appendTokenPath(String str) {
        if (str == null) {
            return null;
        }
        if (str.endsWith("/")) {
            return str + "sdklog/getToken";
        }
        return (str + "/") + "sdklog/getToken";
    }

    public static UploadTokenRequester getInstance() {
        return InstanceHolder.getInstance();
    }

    public void requestUploadToken(String str, String str2, boolean z, RequestCallback<ObjectWrapper> requestCallback) {
        HttpClientManager httpClientManager = HttpClientManager.getInstance();
        // The SDK context is made ready and the HTTP client prepared before the body reads the app
        // key.
        SdkContext.ensureInitialized();
        httpClientManager.prepare();
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("appkey", SdkContext.getAppKey());
            jSONObject.put("sdktype", "im");
            jSONObject.put("sdkver", "9.20.12");
            jSONObject.put("md5", str2);
            jSONObject.put("platform", "AOS");
            jSONObject.put("deviceInfo", DeviceInfo3.toJson());
            jSONObject.put("userkey", str);
            jSONObject.put("ext", "zip");
        } catch (Throwable th) {
            Logger2.error("NimEventHttpHelper", "getUploadTokenRequestBody failed, e=" + th);
        }
        String string = jSONObject.toString();
        // The random int nonce and the time in milliseconds go into the CheckSum and also into the
        // Nonce and CurTime headers, so the headers carry the exact strings that were signed.
        String strValueOf = String.valueOf(new SecureRandom().nextInt());
        String strValueOf2 = String.valueOf(System.currentTimeMillis());
        Map<String, String> mapCreateMap = LogFormatter.createMap("content-type", "application/json", "CheckSum", Sha1Signer.sha1Signature(string, strValueOf, strValueOf2, "YOUR_APP_SECRET"));
        mapCreateMap.put("Nonce", strValueOf);
        mapCreateMap.put("CurTime", strValueOf2);
        // The first attempt goes to the current URL; the callback keeps that URL for logging and
        // the backup list for failover.
        String currentUrl = ServerConfig.getInstance().getCurrentUrl();
        List<String> backupUrls = ServerConfig.getInstance().getBackupUrls();
        HttpClientManager.getInstance().post(appendTokenPath(currentUrl), mapCreateMap, string, z, new UploadTokenCallback(currentUrl, backupUrls, mapCreateMap, string, requestCallback));
    }
}
