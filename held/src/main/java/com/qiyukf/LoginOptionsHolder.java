/*
 * Pairs a LoginInfo with SDKOptions and moves both through a JSONObject. toJson stores the login
 * info and a SdkOptionsSnapshot of the options under two fixed keys. fromJson reverses this by
 * reading the snapshot object key by key, using a default for each absent key, and copying every
 * value into a new SDKOptions. Either part may be null on both sides. A round trip restores only
 * the fields read below; all other SDKOptions fields keep whatever a new SDKOptions starts with.
 */
package com.qiyukf;

import androidx.annotation.Nullable;

import com.qiyukf.nimlib.sdk.SDKOptions;
import com.qiyukf.nimlib.sdk.SecondTimeoutConfig;
import com.qiyukf.nimlib.sdk.ServerAddresses;
import com.qiyukf.nimlib.sdk.auth.LoginInfo;
import com.qiyukf.nimlib.sdk.mixpush.MixPushConfig;
import com.qiyukf.nimlib.sdk.msg.model.CaptureDeviceInfoConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginOptionsHolder {
    /**
     * Both fields are final and may be null, and the getters return them as given.
     */
    @Nullable
    private final LoginInfo loginInfo;
    @Nullable
    private final SDKOptions sdkOptions;

    public LoginOptionsHolder(@Nullable LoginInfo loginInfo, @Nullable SDKOptions sdkOptions) {
        this.loginInfo = loginInfo;
        this.sdkOptions = sdkOptions;
    }

    @Nullable
    public LoginInfo getLoginInfo() {
        return loginInfo;
    }

    @Nullable
    public SDKOptions getSdkOptions() {
        return sdkOptions;
    }

    /**
     * Top-level keys shared by toJson and fromJson. Changing either one makes previously written
     * JSON lose that part when it is read.
     */
    private static final String KEY_LOGIN_INFO = "KEY_LOGIN_INFO";
    private static final String KEY_SDK_OPTIONS_INIT_PUSH = "KEY_SDK_OPTIONS_INIT_PUSH";

    /**
     * Builds a fresh object on each call. putOpt skips a null value, so a null loginInfo leaves
     * KEY_LOGIN_INFO absent rather than storing JSON null.
     */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.putOpt(KEY_LOGIN_INFO, loginInfo == null ? null : loginInfo.toJson());
            // The snapshot key is written only when fromOptions returns non-null, so a reader must
            // treat its absence as no options.
            SdkOptionsSnapshot sdkOptionsSnapshot = SdkOptionsSnapshot.fromOptions(sdkOptions);
            if (sdkOptionsSnapshot != null) json.putOpt(KEY_SDK_OPTIONS_INIT_PUSH, sdkOptionsSnapshot.toJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Returns null only for null input. Otherwise it always returns a holder, whose sdkOptions is
     * null when the snapshot key is absent or does not hold a JSON object.
     */
    @Nullable
    public static LoginOptionsHolder fromJson(@Nullable JSONObject json) {
        if (json == null) {
            return null;
        }
        // optJSONObject gives null for a missing or non-object entry, and that null goes straight
        // to LoginInfo.fromJson.
        LoginInfo loginInfo = LoginInfo.fromJson(json.optJSONObject(KEY_LOGIN_INFO));
        JSONObject snapshotJson = json.optJSONObject(KEY_SDK_OPTIONS_INIT_PUSH);
        int snapshotVersion = SdkOptionsSnapshot.VERSION;
        SDKOptions sdkOptions = null;
        SdkOptionsSnapshot snapshot;
        // Without a snapshot object the options stay null and the copy block below is skipped.
        if (snapshotJson == null) {
            snapshot = null;
        } else {
            // Each field is read with an explicit default, so a missing key never throws. A key
            // spelled differently from the one written at save time silently falls back to that
            // default.
            snapshot = new SdkOptionsSnapshot();
            // String fields with a null fallback, such as app_key here, come back null when the
            // key is absent.
            snapshot.appKey = snapshotJson.optString("app_key", null);
            snapshot.useAssetServerAddressConfig = snapshotJson.optBoolean("use_asset_server_address_config", false);
            snapshot.sdkStorageRootPath = snapshotJson.optString("sdk_storage_root_path", null);
            snapshot.databaseEncryptKey = snapshotJson.optString("database_encrypt_key", null);
            // Several booleans default to true rather than false: preload_attach,
            // improve_sdk_process_priority, pre_load_servers, enable_back_off_reconnect_strategy,
            // enable_lbs_optimize, use_nt_server and key_open_log.
            snapshot.preloadAttach = snapshotJson.optBoolean("preload_attach", true);
            // Numeric defaults apply per key when it is absent: thumbnail size 350, server-time
            // fetch interval 2000, CDN request interval 3000 and core-process start timeout -1.
            snapshot.thumbnailSize = snapshotJson.optInt("thumbnail_size", 350);
            snapshot.sessionReadAck = snapshotJson.optBoolean("session_read_ack", false);
            snapshot.improveSdkProcessPriority = snapshotJson.optBoolean("improve_sdk_process_priority", true);
            // Nested configurations are passed to their own fromJson with the possibly-null child
            // object; each of those types decides how to handle null.
            snapshot.serverConfig = ServerAddresses.fromJson(snapshotJson.optJSONObject("server_config"));
            snapshot.preLoadServers = snapshotJson.optBoolean("pre_load_servers", true);
            snapshot.teamNotificationMessageMarkUnread = snapshotJson.optBoolean("team_notification_message_mark_unread", false);
            snapshot.useXLog = snapshotJson.optBoolean("use_x_log", false);
            snapshot.animatedImageThumbnailEnabled = snapshotJson.optBoolean("animated_image_thumbnail_enabled", false);
            snapshot.asyncInitSdk = snapshotJson.optBoolean("async_init_sdk", false);
            snapshot.reducedIm = snapshotJson.optBoolean("reduced_im", false);
            snapshot.checkManifestConfig = snapshotJson.optBoolean("check_manifest_config", false);
            snapshot.mixPushConfig = MixPushConfig.fromJson(snapshotJson.optJSONObject("mix_push_config"));
            snapshot.enableBackOffReconnectStrategy = snapshotJson.optBoolean("enable_back_off_reconnect_strategy", true);
            snapshot.enableBackgroundKeepAlive = snapshotJson.optBoolean("enable_background_keep_alive", false);
            snapshot.enableLbsOptimize = snapshotJson.optBoolean("enable_lbs_optimize", true);
            snapshot.enableTeamMsgAck = snapshotJson.optBoolean("enable_team_msg_ack", false);
            snapshot.shouldConsiderRevokedMessageUnreadCount = snapshotJson.optBoolean("should_consider_revoked_message_unread_count", false);
            snapshot.useNtServer = snapshotJson.optBoolean("use_nt_server", true);
            snapshot.loginCustomTag = snapshotJson.optString("login_custom_tag", null);
            snapshot.disableAwake = snapshotJson.optBoolean("disable_awake", false);
            snapshot.fetchServerTimeInterval = snapshotJson.optLong("fetch_server_time_interval", 2000L);
            snapshot.reportImLog = snapshotJson.optBoolean("report_im_log", false);
            // custom_push_content_type falls back to an empty string rather than null.
            snapshot.customPushContentType = snapshotJson.optString("custom_push_content_type", "");
            snapshot.notifyStickTopSession = snapshotJson.optBoolean("notify_stick_top_session", false);
            snapshot.enableForegroundService = snapshotJson.optBoolean("enable_foreground_service", false);
            snapshot.cdnRequestDataInterval = snapshotJson.optInt("cdn_request_data_interval", 3000);
            snapshot.rollbackSqlCipher = snapshotJson.optBoolean("rollback_sql_cipher", false);
            snapshot.coreProcessStartTimeout = snapshotJson.optInt("core_process_start_timeout", -1);
            snapshot.clearTimeTagAtBeginning = snapshotJson.optBoolean("clear_time_tag_at_beginning", false);
            snapshot.enableDatabaseBackup = snapshotJson.optBoolean("enable_database_backup", false);
            snapshot.captureDeviceInfoConfig = CaptureDeviceInfoConfig.fromJson(snapshotJson.optJSONObject("capture_device_info_config"));
            snapshot.secondTimeoutForSendMessage = SecondTimeoutConfig.fromJson(snapshotJson.optJSONObject("second_timeout_for_send_message"));
            // The one-argument optString and optBoolean calls here and on the next two lines use
            // the library fallbacks, an empty string and false.
            snapshot.flutterSdkVersion = snapshotJson.optString("flutter_sdk_version");
            snapshot.enableLoseConnection = snapshotJson.optBoolean("enable_lose_connection");
            snapshot.consoleLogEnabled = snapshotJson.optBoolean("console_log_enabled");
            // The last two keys carry a key_ prefix, unlike the rest of the snapshot keys.
            snapshot.openLog = snapshotJson.optBoolean("key_open_log", true);
            snapshot.strictTlsVerifier = snapshotJson.optBoolean("key_strict_tls_verifier", false);
        }
        if (snapshot != null) {
            // Every field read into the snapshot is copied into the options.
            sdkOptions = new SDKOptions();
            // Snapshot fields map one-to-one onto SDKOptions fields, though several differ in
            // capitalisation, such as asyncInitSdk to asyncInitSDK and enableLbsOptimize to
            // enableLBSOptimize.
            sdkOptions.appKey = snapshot.appKey;
            sdkOptions.useAssetServerAddressConfig = snapshot.useAssetServerAddressConfig;
            sdkOptions.sdkStorageRootPath = snapshot.sdkStorageRootPath;
            sdkOptions.databaseEncryptKey = snapshot.databaseEncryptKey;
            sdkOptions.preloadAttach = snapshot.preloadAttach;
            sdkOptions.thumbnailSize = snapshot.thumbnailSize;
            sdkOptions.sessionReadAck = snapshot.sessionReadAck;
            sdkOptions.improveSDKProcessPriority = snapshot.improveSdkProcessPriority;
            sdkOptions.serverConfig = snapshot.serverConfig;
            sdkOptions.preLoadServers = snapshot.preLoadServers;
            sdkOptions.teamNotificationMessageMarkUnread = snapshot.teamNotificationMessageMarkUnread;
            sdkOptions.useXLog = snapshot.useXLog;
            sdkOptions.animatedImageThumbnailEnabled = snapshot.animatedImageThumbnailEnabled;
            sdkOptions.asyncInitSDK = snapshot.asyncInitSdk;
            sdkOptions.reducedIM = snapshot.reducedIm;
            sdkOptions.checkManifestConfig = snapshot.checkManifestConfig;
            sdkOptions.mixPushConfig = snapshot.mixPushConfig;
            sdkOptions.enableBackOffReconnectStrategy = snapshot.enableBackOffReconnectStrategy;
            sdkOptions.enableBackgroundKeepAlive = snapshot.enableBackgroundKeepAlive;
            sdkOptions.enableLBSOptimize = snapshot.enableLbsOptimize;
            sdkOptions.enableTeamMsgAck = snapshot.enableTeamMsgAck;
            sdkOptions.shouldConsiderRevokedMessageUnreadCount = snapshot.shouldConsiderRevokedMessageUnreadCount;
            sdkOptions.useNtServer = snapshot.useNtServer;
            sdkOptions.loginCustomTag = snapshot.loginCustomTag;
            sdkOptions.disableAwake = snapshot.disableAwake;
            sdkOptions.fetchServerTimeInterval = snapshot.fetchServerTimeInterval;
            sdkOptions.reportImLog = snapshot.reportImLog;
            sdkOptions.customPushContentType = snapshot.customPushContentType;
            sdkOptions.notifyStickTopSession = snapshot.notifyStickTopSession;
            sdkOptions.enableForegroundService = snapshot.enableForegroundService;
            sdkOptions.cdnRequestDataInterval = snapshot.cdnRequestDataInterval;
            sdkOptions.rollbackSQLCipher = snapshot.rollbackSqlCipher;
            sdkOptions.coreProcessStartTimeout = snapshot.coreProcessStartTimeout;
            sdkOptions.clearTimeTagAtBeginning = snapshot.clearTimeTagAtBeginning;
            sdkOptions.enableDatabaseBackup = snapshot.enableDatabaseBackup;
            sdkOptions.captureDeviceInfoConfig = snapshot.captureDeviceInfoConfig;
            sdkOptions.secondTimeoutForSendMessage = snapshot.secondTimeoutForSendMessage;
            sdkOptions.flutterSdkVersion = snapshot.flutterSdkVersion;
            sdkOptions.enableLoseConnection = snapshot.enableLoseConnection;
            sdkOptions.consoleLogEnabled = snapshot.consoleLogEnabled;
            sdkOptions.openLog = snapshot.openLog;
            sdkOptions.strictTlsVerifier = snapshot.strictTlsVerifier;
        }
        // loginInfo comes from LoginInfo.fromJson even when the key was absent, so whatever that
        // method returns for null input ends up in the holder.
        return new LoginOptionsHolder(loginInfo, sdkOptions);
    }
}
