/*
 * Decodes a service 7, command 20 reply made of a count followed by that many key and string
 * pairs. Keys 1 to 5 are then mapped onto a token, an expiry time, the main and backup server URLs
 * and a retry count. parse returns null after filling the fields.
 */
package com.qiyukf;

import android.text.TextUtils;
import android.util.SparseArray;

@ResponseCommand(command = "20", service = 7)
public class AppConfigResponse extends ProtocolMessage {

    private String token;
    private long expireTime;
    private String serverUrl;
    private String backupUrl;
    private int retryCount;

    @Override
    public PacketReader parse(PacketReader in) throws Exception {
        SparseArray<String> field = new SparseArray<>();
        SparseArray<String> property = new SparseArray<String>(1);
        int size = PacketCodec.readLength(in);
        for (int i = 0; i < size; ++i) {
            int key = PacketCodec.readLength(in);
            String value = in.readString();
            // A repeated key overwrites the earlier value.
            field.put(key, value);
        }
        this.token = field.get(1);
        String expire = field.get(2);
        // A missing or empty expiry becomes 0, while non-numeric text throws NumberFormatException
        // out of parse.
        this.expireTime = TextUtils.isEmpty(expire) ? 0 : Long.parseLong(expire);
        this.serverUrl = field.get(3);
        this.backupUrl = field.get(4);
        String count = field.get(5);
        int retry = 0;
        // Unlike the expiry, a bad retry count is ignored and stays 0.
        if (count != null && !count.equals("")) {
            try {
                retry = Integer.parseInt(count);
            } catch (Exception ignored) {

            }
        }
        this.retryCount = retry;
        return null;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public String getBackupUrl() {
        return backupUrl;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public String getToken() {
        return token;
    }

    public long getExpireTime() {
        return expireTime;
    }
}
