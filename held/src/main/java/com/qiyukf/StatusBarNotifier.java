/*
 * Builds and posts Android status bar notifications for incoming messages. A fold style, taken
 * from the SDK's shared notification config, picks the NotificationStyle that supplies each
 * notification's title, content, id, tap intent and cancellation. showNotification resolves a
 * sender name and a session name through chains of fallbacks, then picks the ticker, icons,
 * channel, and ring, vibrate and light settings before posting. The style object is the state the
 * methods share: refreshNotifications and ackSessions skip when it is null, and showNotification
 * returns early. A 1500 ms window mutes notifications that arrive close together.
 */
package com.qiyukf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.qiyukf.nimlib.sdk.NotificationFoldStyle;
import com.qiyukf.nimlib.sdk.StatusBarNotificationConfig;
import com.qiyukf.nimlib.sdk.msg.MessageNotifierCustomization;
import com.qiyukf.nimlib.sdk.msg.MessageNotifierCustomizationCompat;
import com.qiyukf.nimlib.sdk.msg.NotificationChannelProvider;
import com.qiyukf.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.qiyukf.nimlib.sdk.msg.model.IMMessage;
import com.qiyukf.nimlib.sdk.msg.model.SessionAckInfo;
import com.qiyukf.nimlib.sdk.uinfo.UserInfoProvider;
import com.qiyukf.nimlib.superteam.SuperTeamDBHelper;
import com.qiyukf.nimlib.team.TeamDBHelper;

import java.util.List;
import java.util.Map;

class StatusBarNotifier {

    /**
     * Context taken from the SDK, used for the notification service, resources, icons and the app
     * label.
     */
    private Context context;

    private NotificationManager notificationManager;

    /**
     * Current fold style; it and notifyStyle stay null when the shared config was null at
     * construction.
     */
    private NotificationFoldStyle foldStyle;
    private NotificationStyle notifyStyle;

    /**
     * Cached app icon bitmap, filled on first need in showNotification and reused as the fallback
     * large icon.
     */
    private Bitmap defaultAvatar;

    /**
     * Elapsed-realtime of the last notification that was allowed to sound; muted notifications do
     * not move it forward.
     */
    private long lastNotifyTime = 0;

    public StatusBarNotifier() {
        this.context = com.qiyukf.nimlib.SdkContext.getContext();
        StatusBarNotificationConfig statusBarNotificationConfig = com.qiyukf.nimlib.SdkContext.getOptions().statusBarNotificationConfig;
        if (statusBarNotificationConfig != null) {
            if (statusBarNotificationConfig.notificationFoldStyle == null) {
                // Writes ALL back into the shared config itself, so later readers of the config
                // see the same style as this object.
                statusBarNotificationConfig.notificationFoldStyle =  NotificationFoldStyle.ALL;
            }
            foldStyle = statusBarNotificationConfig.notificationFoldStyle;
            selectStyle();
        }
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Runs whether or not the config was present.
        NotificationChannelInitializer.init(context);
    }

    /**
     * Replaces notifyStyle with a new instance that matches foldStyle. foldStyle must be non-null
     * here, because a switch on a null enum throws NullPointerException; the constructor and
     * setFoldStyle both set it first.
     */
    public void selectStyle() {
        switch (foldStyle) {
            case ALL:
                notifyStyle = new FoldAllNotificationStyle(context);
                break;
            case EXPAND:
                notifyStyle = new ExpandNotificationStyle(context);
                break;
            case CONTACT:
                notifyStyle = new ContactNotificationStyle(context);
                break;
        }
    }

    /**
     * Cancels the current style's notifications through a SessionAckHolder built with 0; does
     * nothing before a style exists.
     */
    public void refreshNotifications() {
        if (notifyStyle != null) {
            notifyStyle.cancel(notificationManager, new SessionAckHolder(0));
        }
    }

    /**
     * A call with the current non-null style returns at once, and a null argument becomes ALL.
     * Otherwise the new style is written into the shared config and this object. Existing
     * notifications are then cancelled through the old style object, still held in notifyStyle, so
     * the cancel goes through the style that posted them. Only after that is the new style object
     * built.
     */
    public void setFoldStyle(NotificationFoldStyle newFoldStyle) {
        if (foldStyle == null && newFoldStyle == null) {
            newFoldStyle = NotificationFoldStyle.ALL;
        } else if (newFoldStyle != foldStyle) {
            if (newFoldStyle == null) {
                newFoldStyle = NotificationFoldStyle.ALL;
            }
        } else {
            return;
        }
        StatusBarNotificationConfig statusBarNotificationConfig = com.qiyukf.nimlib.SdkContext.getOptions().statusBarNotificationConfig;
        // Needs a non-null shared config; a null config throws NullPointerException here.
        statusBarNotificationConfig.notificationFoldStyle = newFoldStyle;
        foldStyle = newFoldStyle;
        if (notifyStyle != null) {
            notifyStyle.cancel(notificationManager, new SessionAckHolder(0));
        }
        selectStyle();
    }

    /**
     * Posts one notification for message. messageMap goes to the style for the title, content and
     * intent, and to the FoldAll avatar check. directTeamName is the last name fallback before the
     * sender account. showInForeground silences ring and vibrate and selects the quiet channel.
     * Returns without posting when the config or style is missing or no content intent can be
     * made.
     */
    public void showNotification(@NonNull IMMessage message, Map<String, IMMessage> messageMap, String directTeamName, int maxIconSize, boolean showInForeground) {
        StatusBarNotificationConfig config = com.qiyukf.nimlib.SdkContext.getOptions().statusBarNotificationConfig;
        if (config == null || notifyStyle == null) {
            SdkLogger.logNotify("showStatusBarNotify config is null " + (config == null) + " notificationStyle is null " + (notifyStyle == null));
            return;
        }

        // messager name
        String fromName = null;
        // Ysf sessions ask their own user info provider and fall back to the sender account when
        // it gives no name.
        if (message.getSessionType() == SessionTypeEnum.Ysf) {
            UserInfoProvider userInfoProvider = com.qiyukf.nimlib.SdkContext.getYsfUserInfoProvider();
            if (userInfoProvider != null) {
                fromName = userInfoProvider.getDisplayNameForMessageNotifier(message.getFromAccount(), message.getSessionId(), message.getSessionType());
            }
            if (TextUtils.isEmpty(fromName)) {
                fromName = message.getFromAccount();
            }
        } else {
            UserInfoProvider userInfoProvider = com.qiyukf.nimlib.SdkContext.getOptions().userInfoProvider;
            if (userInfoProvider != null) {
                fromName = userInfoProvider.getDisplayNameForMessageNotifier(message.getFromAccount(),
                        message.getSessionId(), message.getSessionType());
            }
            // Fallback order for other sessions is the team nick for Team, the super team nick for
            // SUPER_TEAM, then directTeamName, then the sender account. For example, a Team
            // message whose sender has no team nick, with directTeamName empty, shows the account
            // id.
            if (TextUtils.isEmpty(fromName)) {
                TeamMemberInfo member;
                if (message.getSessionType() == SessionTypeEnum.Team &&
                        (member = TeamDBHelper.queryTeamMember(message.getSessionId(), message.getFromAccount())) != null &&
                        !TextUtils.isEmpty(member.getTeamNick())) {
                    fromName = member.getTeamNick();
                } else {
                    SuperTeamMemberInfo superTeamMemberInfo;
                    if (message.getSessionType() == SessionTypeEnum.SUPER_TEAM &&
                            (superTeamMemberInfo = SuperTeamDBHelper.queryTeamMember(message.getSessionId(), message.getFromAccount())) != null &&
                            !TextUtils.isEmpty(superTeamMemberInfo.getTeamNick())) {
                        fromName = superTeamMemberInfo.getTeamNick();
                    } else {
                        fromName = !TextUtils.isEmpty(directTeamName) ? directTeamName : message.getFromAccount();
                    }
                }
            }
        }

        // session name for user notification
        String sessionName = null;
        // The provider's title wins when it is non-empty; otherwise the title is derived from the
        // session type below.
        UserInfoProvider userInfoProvider = com.qiyukf.nimlib.SdkContext.getOptions().userInfoProvider;
        if (userInfoProvider != null) {
            sessionName = userInfoProvider.getDisplayTitleForMessageNotifier(message);
        }
        if (TextUtils.isEmpty(sessionName)) {
            SessionTypeEnum sessionType = message.getSessionType();
            if (sessionType == SessionTypeEnum.P2P) {
                sessionName = fromName;
            } else if (sessionType == SessionTypeEnum.Team || sessionType == SessionTypeEnum.SUPER_TEAM) {
                String groupId = message.getSessionId();
                if (sessionType == SessionTypeEnum.Team) {
                    sessionName = TeamDBHelper.queryTeamName(groupId);
                } else {
                    sessionName = SuperTeamDBHelper.queryTeamName(groupId);
                }
                // An empty stored team name first falls back to the config's
                // customTitleWhenTeamNameEmpty, when that is set.
                if (TextUtils.isEmpty(sessionName)) {
                    StatusBarNotificationConfig teamConfig = com.qiyukf.nimlib.SdkContext.getOptions().statusBarNotificationConfig;
                    if (teamConfig != null && !TextUtils.isEmpty(teamConfig.customTitleWhenTeamNameEmpty)) {
                        sessionName = teamConfig.customTitleWhenTeamNameEmpty;
                    }
                }
                // A null or empty name falls back to the group id.
                if (TextUtils.isEmpty(sessionName)) {
                    sessionName = groupId;
                }
            } else if (sessionType == SessionTypeEnum.Ysf) {
                sessionName = fromName;
            } else {
                // Session types not handled above use the app's label as the title.
                sessionName = context.getString(context.getApplicationInfo().labelRes);
            }
        }

        // title/content
        String title;
        // With hideContent, the title is a fixed SDK string and the style's title is never asked
        // for. Content still comes from the style, which receives the flag.
        if (config.hideContent) {
            title = com.qiyukf.nimlib.SdkContext.getStrings().status_bar_hidden_message_title;
        } else {
            title = notifyStyle.getTitle(message, maxIconSize, messageMap, sessionName, config.titleOnlyShowAppName);
        }
        CharSequence content = notifyStyle.getContent(message, fromName, messageMap, config.hideContent);

        // notification id
        int notifyId = notifyStyle.getNotifyId(message);
        // ticker
        CharSequence ticker = null;
        MessageNotifierCustomization messageNotifierCustomization = com.qiyukf.nimlib.SdkContext.getOptions().messageNotifierCustomization;

        // A compat customization supplies a CharSequence ticker and a plain one supplies its own.
        // An empty result, or no customization at all, gives the formatted ticker text with the
        // session name.
        if (messageNotifierCustomization != null) {
            if (messageNotifierCustomization instanceof MessageNotifierCustomizationCompat) {
                MessageNotifierCustomizationCompat compat = (MessageNotifierCustomizationCompat) messageNotifierCustomization;
                ticker = compat.makeTickerChars(fromName, message);
            } else {
                ticker = messageNotifierCustomization.makeTicker(fromName, message);
            }

            if (TextUtils.isEmpty(ticker)) {
                ticker = String.format(com.qiyukf.nimlib.SdkContext.getStrings().status_bar_ticker_text, sessionName);
            }
        } else {
            ticker = String.format(com.qiyukf.nimlib.SdkContext.getStrings().status_bar_ticker_text, sessionName);
        }
        // show icon
        int smallIconId = config.notificationSmallIconId != 0 ? config.notificationSmallIconId : context.getApplicationInfo().icon;
        try {
            context.getResources().getDrawable(smallIconId);
        } catch (Throwable e) {
            smallIconId = context.getApplicationInfo().icon;
        }

        // The notification's time is the message's time, not the moment of posting.
        long currentTimeMillis = message.getTime();
        Bitmap largeIcon = null;

        // load custom notification avatar
        if (!config.hideContent) {
            SessionTypeEnum sessionType = message.getSessionType();
            if (sessionType == SessionTypeEnum.Ysf) {
                UserInfoProvider userInfoProvider2 = com.qiyukf.nimlib.SdkContext.getYsfUserInfoProvider();
                if (userInfoProvider2 != null)
                    largeIcon = userInfoProvider2.getAvatarForMessageNotifier(SessionTypeEnum.Ysf, message.getFromAccount());
            } else {
                // only P2P, Team, SUPER_TEAM and QChat get an avatar
                UserInfoProvider userInfoProvider2 = com.qiyukf.nimlib.SdkContext.getOptions().userInfoProvider;
                // Under FoldAllNotificationStyle, an avatar is fetched only while messageMap holds
                // at most one entry; with two or more, the default icon is used. Team and
                // SUPER_TEAM avatars are looked up by session id, and P2P and QChat avatars by
                // sender account.
                if (userInfoProvider2 != null && (!(notifyStyle instanceof FoldAllNotificationStyle) || messageMap.size() <= 1)) {
                    if (message.getSessionType() == SessionTypeEnum.P2P) {
                        largeIcon = userInfoProvider2.getAvatarForMessageNotifier(SessionTypeEnum.P2P, message.getFromAccount());
                    } else if (message.getSessionType() == SessionTypeEnum.Team) {
                        largeIcon = userInfoProvider2.getAvatarForMessageNotifier(SessionTypeEnum.Team, message.getSessionId());
                    } else if (message.getSessionType() == SessionTypeEnum.SUPER_TEAM) {
                        largeIcon = userInfoProvider2.getAvatarForMessageNotifier(SessionTypeEnum.SUPER_TEAM, message.getSessionId());
                    } else if (message.getSessionType() ==  SessionTypeEnum.QChat) {
                        largeIcon = userInfoProvider2.getAvatarForMessageNotifier(SessionTypeEnum.QChat, message.getFromAccount());
                    }
                }
            }
        }

        // The app icon is cached only when it is a BitmapDrawable. Otherwise largeIcon stays null
        // and the lookup repeats for the next notification.
        if (largeIcon == null) {
            // load default notification avatar
            largeIcon = defaultAvatar;
            if (largeIcon == null) {
                PackageManager pm = context.getPackageManager();
                Drawable drawable = context.getApplicationInfo().loadIcon(pm);
                if (drawable != null && drawable instanceof BitmapDrawable) {
                    largeIcon = ((BitmapDrawable) drawable).getBitmap();
                    defaultAvatar = largeIcon;
                }
            }
        }

        String category = null;
        MessageNotifierCustomization customization = com.qiyukf.nimlib.SdkContext.getOptions().messageNotifierCustomization;
        if (customization != null) {
            category = customization.makeCategory(message);
        }

        // contentIntent
        PendingIntent contentIntent = null;
        // Any exception from the style is swallowed and treated like a null intent. That ends the
        // call without posting, before the mute clock is touched.
        try {
            contentIntent = notifyStyle.getContentIntent(messageMap);
        } catch (Throwable ignore) {
        }
        if (contentIntent == null) {
            SdkLogger.logNotify("showStatusBarNotify pendingIntent null");
            return;
        }

        long now = SystemClock.elapsedRealtime();
        boolean mute = false;
        // A notification less than 1500 ms after the last sounding one is muted, and a muted one
        // does not reset the clock. For example, with messages at 0, 1000 and 2000 ms, the one at
        // 1000 is muted and the one at 2000 sounds, because 2000 - 0 >= 1500.
        if (now - lastNotifyTime < 1500) {
            mute = true;
        } else {
            lastNotifyTime = now;
        }

        boolean enableRing = config.ring && !mute;
        boolean enableVibrate = config.vibrate && !mute;
        String channelId = null;

        // A custom channel provider is asked only on devices that support channels, and an empty
        // id from it counts as none.
        if (NotificationChannelSupport.isSupported(context)) {
            NotificationChannelProvider channelProvider = com.qiyukf.nimlib.SdkContext.getOptions().notificationChannelProvider;
            if (channelProvider != null) {
                DebugLogger.d("before get custom channel id");
                channelId = channelProvider.getChannelId(showInForeground, mute, enableRing, enableVibrate);
                DebugLogger.d("get custom channel id: " + channelId);
                if (StringUtil.isEmpty((CharSequence) channelId)) {
                    channelId = null;
                }
            }
        }

        // Without a custom id, a notification that is in the foreground, muted, or has neither
        // ring nor vibrate configured gets nim_message_channel_002. Otherwise, ring plus vibrate
        // gets 001, ring only gets 003, and vibrate only gets 004. On devices without channel
        // support, channelId stays null.
        if (!StringUtil.isNotEmpty((CharSequence) channelId)) {
            if (showInForeground || (!config.ring && !config.vibrate) || mute) {
                if (NotificationChannelSupport.isSupported(context)) {
                    channelId = "nim_message_channel_002";
                }
            } else {
                if (enableRing && enableVibrate) {
                    if (NotificationChannelSupport.isSupported(context)) {
                        channelId = "nim_message_channel_001";
                    }
                } else if (enableRing) {
                    if (NotificationChannelSupport.isSupported(context)) {
                        channelId = "nim_message_channel_003";
                    }
                } else if (enableVibrate) {
                    if (NotificationChannelSupport.isSupported(context)) {
                        channelId = "nim_message_channel_004";
                    }
                }
            }
        }

        NotifyCompat.Builder builder = new NotifyCompat.Builder(context, channelId);

        builder.setContentTitle(title)
                .setContentText(content);
        // Auto-cancel removes the notification when the user taps it.
        builder.notification.flags |= Notification.FLAG_AUTO_CANCEL;
        builder.setContentIntent(contentIntent)
                .setTicker(ticker);

        builder.notification.icon = smallIconId;
        builder.notification.when = currentTimeMillis;
        builder.largeIcon = largeIcon;
        builder.setColor(config.notificationColor);
        builder.setCategory(category);

        // Ring and vibrate are dropped in the foreground even when enabled; lights depend only on
        // the config.
        boolean playRing = calRing(enableRing, showInForeground);
        boolean playVibrate = calVibrate(enableVibrate, showInForeground);
        boolean playLight = calLights(config);

        int defaultFlagsBase = 0;
        // Without custom LED settings, the system default lights are requested and
        // FLAG_SHOW_LIGHTS is set below.
        if (!playLight) {
            defaultFlagsBase |= Notification.DEFAULT_LIGHTS;
        }
        if (playVibrate) {
            defaultFlagsBase |= Notification.DEFAULT_VIBRATE;
        }

        int defaultFlags = defaultFlagsBase;
        // Without a configured sound URI, the system default sound is added to the defaults
        // instead.
        if (playRing) {
            String soundUri = config.notificationSound;
            if (soundUri != null) {
                builder.notification.sound = Uri.parse(soundUri);
                builder.notification.audioStreamType = -1;
                 /* 使用自定义声音，去掉系统默认声音 */
            } else {
                defaultFlags |= Notification.DEFAULT_SOUND;
            }
        }
        builder.notification.defaults = defaultFlags;
        if ((defaultFlags & Notification.DEFAULT_LIGHTS) != 0) {
            builder.notification.flags |= Notification.FLAG_SHOW_LIGHTS;
        }
        // lights
        if (playLight) {
            int ledARGB = config.ledARGB;
            int ledOnMs = config.ledOnMs;
            int ledOffMs = config.ledOffMs;
            builder.notification.ledARGB = ledARGB;
            builder.notification.ledOnMS = ledOnMs;
            builder.notification.ledOffMS = ledOffMs;
            boolean ledFlashMode = ledOnMs != 0 && ledOffMs != 0;
            builder.notification.flags = ledFlashMode ?
                    (builder.notification.flags | Notification.FLAG_SHOW_LIGHTS) : (builder.notification.flags & ~Notification.FLAG_SHOW_LIGHTS);
        }
        Notification notification = builder.build();

        SdkLogger.logNotify("showStatusBarNotify notification category: " + notification.category);

        // The style can adjust the built notification before it is posted under the MESSAGE tag.
        notifyStyle.onNotificationBuilt(notification, maxIconSize);
        notificationManager.notify(NotificationType.MESSAGE.getTag(), notifyId, notification);
    }

    /**
     * Cancels notifications for the acknowledged sessions by passing the list to the style inside
     * a SessionAckHolder built with 2. Does nothing before a style exists.
     */
    public void ackSessions(List<SessionAckInfo> sessionAckInfoList) {
        SessionAckHolder holder = new SessionAckHolder(2);
        holder.setAckInfos(sessionAckInfoList);
        if (notifyStyle != null) {
            notifyStyle.cancel(notificationManager, holder);
        }
    }

    /**
     * Returns soundRequest unchanged in the background and false in the foreground; calVibrate
     * does the same for vibration.
     */
    private static boolean calRing(boolean soundRequest, boolean isForeground) {
        if (!isForeground) {
            return soundRequest;
        }
        return false;
    }

    private static boolean calVibrate(boolean enable, boolean isFg) {
        if (!isFg) {
            return enable;
        }
        return false;
    }

    /**
     * Custom lights need a colour other than -1 and positive on and off times; for example,
     * ledOnMs 500 with ledOffMs 0 yields false.
     */
    private static boolean calLights(StatusBarNotificationConfig config) {
        return config.ledARGB != -1 && config.ledOnMs > 0 && config.ledOffMs > 0;
    }
}
