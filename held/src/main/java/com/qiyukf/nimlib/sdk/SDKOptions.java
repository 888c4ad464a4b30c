/*
 * Holds every setting the SDK takes at start-up as public, mutable fields, each with a default set
 * at construction. Nothing here checks or links the values; a caller creates an instance, assigns
 * the fields it needs and hands the object on. Scalar options mostly default to false, true or a
 * fixed number, while provider and strategy objects stay null unless assigned. Only syncConfig and
 * captureDeviceInfoConfig get objects of their own per instance.
 */
package com.qiyukf.nimlib.sdk;

import androidx.annotation.NonNull;

import com.qiyukf.nimlib.sdk.auth.AuthProvider;
import com.qiyukf.nimlib.sdk.auth.ChatRoomAuthProvider;
import com.qiyukf.nimlib.sdk.auth.ChatRoomLoginExtProvider;
import com.qiyukf.nimlib.sdk.auth.LoginExtProvider;
import com.qiyukf.nimlib.sdk.misc.model.LogDesensitizationConfig;
import com.qiyukf.nimlib.sdk.mixpush.MixPushConfig;
import com.qiyukf.nimlib.sdk.msg.MessageNotifierCustomization;
import com.qiyukf.nimlib.sdk.msg.NotificationChannelProvider;
import com.qiyukf.nimlib.sdk.msg.model.CaptureDeviceInfoConfig;
import com.qiyukf.nimlib.sdk.sync.SyncConfig;
import com.qiyukf.nimlib.sdk.uinfo.UserInfoProvider;

/**
 * Fields are plain public members with no setters or validation, so any value, including negative
 * intervals or a null appKey, is kept as given.
 */
public class SDKOptions {

    /**
     * Value 3000; it is the default of qChatTypingEventMinInterval, so changing it changes that
     * default for every new instance.
     */
    public static final long MIN_MSG_TYPING_EVENT_INTERVAL = 3000L;

    /**
     * App Key
     */
    public String appKey;
    /**
     * [可选] 状态栏通知配置
     */
    public StatusBarNotificationConfig statusBarNotificationConfig;
    /**
     * [可选] 用户信息提供者
     */
    public UserInfoProvider userInfoProvider;
    /**
     * [可选] 使用assets下的配置
     */
    public boolean useAssetServerAddressConfig = false;
    /**
     * [可选] 配置app的服务器设置
     */
    public ServerAddresses serverConfig;
    /**
     * [可选] 配置云信提供的mixpush参数
     */
    public MixPushConfig mixPushConfig;
    /**
     * [可选] SDK在通知栏中可以显示自定义文案
     */
    public MessageNotifierCustomization messageNotifierCustomization;
    /**
     * [可选] 通知渠道提供者
     */
    public NotificationChannelProvider notificationChannelProvider;
    /**
     * [可选] SDK默认会对小图进行预下载, 不想下载可通过此选项进行配置
     */
    public boolean preloadAttach = true;
    /**
     * [可选] 缩略图大小, 默认350
     */
    public int thumbnailSize = 350;
    /**
     * [可选] 是否开启会话已读回执, 默认false
     */
    public boolean sessionReadAck = false;
    /**
     * [可选] 数据库加密密钥
     */
    public String databaseEncryptKey;

    /**
     * [可选] SDK存储根目录
     */
    public String sdkStorageRootPath;

    /**
     * [可选] flutter SDK 的版本号
     */
    public String flutterSdkVersion;

    /**
     * [可选] 是否开启日志, 默认true
     */
    public boolean openLog = true;

    /**
     * [可选] 是否提高SDK进程优先级, 默认true
     */
    public boolean improveSDKProcessPriority = true;

    /**
     * [可选] 是否在SDK初始化时预加载服务器, 默认false
     */
    public boolean preLoadServers = false;

    /**
     * 身份验证提供者
     */
    public AuthProvider authProvider;
    /**
     * 登录时的自定义标签
     */
    public String loginCustomTag;

    /**
     * 计算未读数时是否考虑被撤回的消息
     */
    public boolean shouldConsiderRevokedMessageUnreadCount;

    /**
     * 群通知消息是否计入未读数，默认false
     */
    public boolean teamNotificationMessageMarkUnread = false;

    /**
     * 是否启用Xlog. 默认为false
     */
    public boolean useXLog = false;

    /**
     * 是否通知置顶会话，默认false
     */
    public boolean notifyStickTopSession = false;

    /**
     * 是否支持动态图缩略图，默认false
     */
    public boolean animatedImageThumbnailEnabled = false;

    /**
     * 异步初始化Sdk
     */
    public boolean asyncInitSDK = false;

    /**
     * 是否启用精简IM模式，默认false
     */
    public boolean reducedIM = false;

    /**
     * 是否检查Manifest中的配置
     */
    public boolean checkManifestConfig = false;

    /**
     * 是否启用退避重连策略，默认true
     */
    public boolean enableBackOffReconnectStrategy = true;

    /**
     * Null by default; no strategy object is created here, unlike syncConfig and
     * captureDeviceInfoConfig.
     */
    public ReconnectStrategy reconnectStrategy;

    /**
     * 是否开启后台保活，默认false
     */
    public boolean enableBackgroundKeepAlive = false;
    /**
     * 是否开启LBS优化，默认true
     */
    public boolean enableLBSOptimize = true;

    /**
     * 是否开启群消息已读回执，默认false
     */
    public boolean enableTeamMsgAck = false;

    /**
     * On by default, while enableFcsNext, declared right below, defaults to false.
     */
    public boolean enableFcs = true;

    /**
     * 是否启用新版Fcs，默认false
     */
    public boolean enableFcsNext = false;

    /**
     * 对接NT服务端
     */
    public boolean useNtServer = true;

    /**
     * Null by default; no strategy is set unless the caller assigns one.
     */
    public FcsDownloadAuthStrategy fcsDownloadAuthStrategy;

    /**
     * 是否关闭唤醒，默认false
     */
    public boolean disableAwake = false;

    /**
     * 获取服务器时间的间隔
     */
    public long fetchServerTimeInterval = 2 * 1000L; //毫秒


    /**
     * @deprecated 是否上报IM日志，默认false
     */
    @Deprecated
    public boolean reportImLog = false;

    /**
     * 自定义推送内容类型
     */
    public String customPushContentType = "";


    /**
     * 最近会话中显示的内容的来源
     */
    public RecentContactContentSource recentContactContentSource = RecentContactContentSource.MessageTypeTipPreferred;

    /**
     * [可选] 是否开启前台服务, 默认false
     */
    public boolean enableForegroundService = false;

    /**
     * [可选] CDN请求数据的间隔, 默认3000ms
     */
    public int cdnRequestDataInterval = 3000;

    /**
     * [可选] 是否回滚SQLCipher, 默认false
     */
    public boolean rollbackSQLCipher = false;

    /**
     * 主进程启动超时时间，默认-1
     */
    public int coreProcessStartTimeout = -1;

    /**
     * 是否在开始时清除时间标签，默认false
     */
    public boolean clearTimeTagAtBeginning = false;
    /**
     * 是否开启数据库备份，默认false
     */
    public boolean enableDatabaseBackup = false;

    /**
     * 设备信息采集配置
     */
    public CaptureDeviceInfoConfig captureDeviceInfoConfig = new CaptureDeviceInfoConfig(true, true, true);

    /**
     * NOS 上传场景配置
     */
    public NosTokenSceneConfig mNosTokenSceneConfig;


    /**
     * 是否开启最近会话时间索引，默认false
     */
    public boolean enableRecentContactsTimeIndex = false;

    /**
     * 是否开启聊天室位置功能，默认false
     */
    public boolean enableChatRoomLocation = false;

    /**
     * 是否开启断连功能，默认false
     */
    public boolean enableLoseConnection = false;

    /**
     * 是否根据黑名单修正消息状态，默认false
     */
    public boolean fixMsgStatusByBlackList = false;

    /**
     * QChat typing 事件最小间隔
     */
    public long qChatTypingEventMinInterval = MIN_MSG_TYPING_EVENT_INTERVAL;

    /**
     * Off by default.
     */
    public boolean enabledQChatMessageCache = false;

    /**
     * Null by default, like the other provider fields; the chat-room login extension and chat-room
     * auth providers are separate fields from loginExtProvider and authProvider.
     */
    public ChatRoomLoginExtProvider chatroomLoginExtProvider;

    /**
     * Null by default; set independently of authProvider.
     */
    public ChatRoomAuthProvider chatroomAuthProvider;

    /**
     * 同步配置
     */
    public SyncConfig syncConfig = new SyncConfig.Builder().build();

    /**
     * Null by default; no timeout object is created here.
     */
    public SecondTimeoutConfig secondTimeoutForSendMessage;
    /**
     * QChat 是否自动订阅，默认false
     */
    public boolean qchatAutoSubscribe = false;

    /**
     * 是否开启控制台日志，默认不开启。
     */
    public boolean consoleLogEnabled;

    /**
     * @deprecated 是否关闭上报，默认不关闭。
     */
    @Deprecated
    public boolean disableReport = false;

    /**
     * 是否上报被忽略的消息，默认false
     */
    public boolean reportIgnoredMessage = false;


    /**
     * 是否启用Compass，默认false
     */
    public boolean enableCompass = false;

    /**
    * 是否启用严格的TLS校验 默认关闭
    */
    public boolean strictTlsVerifier = false;


    /**
     * Off by default.
     */
    public boolean isOpenMoreLog = false;


    /**
     * Off by default.
     */
    public boolean isDisableNetworkTrace = false;

    /**
     * Null by default; separate from chatroomLoginExtProvider above.
     */
    public LoginExtProvider loginExtProvider;

    /**
     * 日志脱敏配置
     */
    public LogDesensitizationConfig logDesensitizationConfig;

    /**
     * One instance shared by every reader and built with the field defaults above; the reference
     * is final but its fields are not, so assigning a field on DEFAULT changes it for all users,
     * and custom settings belong in a new SDKOptions.
     */
    @NonNull
    public static final SDKOptions DEFAULT = new SDKOptions();
}
