package event;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.text.TextUtils;

import com.ld.track.LDTrackConfig;
import com.ld.track.core.TrackManager;

import org.json.JSONObject;

import java.security.SecureRandom;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import app.analytics.AnalyticsEvent;
import app.analytics.TrackCallback;
import app.analytics.TrackRecord;
import app.track2.ConfigCache;
import logging.Logger2;

/**
 * Builds the stored record of an event: checks the name, then adds the common attributes (app,
 * channel, device, login ids) and the host app's public properties.
 */
public final class EventBuilder {

    private final TrackManager manager;
    private final SecureRandom random = new SecureRandom();
    private String versionName;

    public EventBuilder(TrackManager manager) {
        this.manager = manager;
    }

    /**
     * @return the record, or null when the event name is empty or not accepted
     */
    public TrackRecord build(TrackCallback event) {
        if (event == null || !checkEvent(event.eventName)) {
            return null;
        }
        LDTrackConfig config = manager.config.config;
        TrackRecord record = new TrackRecord();
        try {
            JSONObject attributes = event.properties == null ? new JSONObject() : new JSONObject(event.properties.toString());
            record.appId = config.getAppId();
            record.nonce = String.valueOf(random.nextInt());
            record.eventName = event.eventName;
            // An explicit time wins, then a replayed event's time, then now.
            record.timestamp = event.timestamp > 0 ? event.timestamp
                    : (event.eventTime > 0 ? event.eventTime : System.currentTimeMillis());

            Context context = manager.appContext;
            attributes.put("app_id", config.getAppId());
            attributes.put("app_package_name", context != null ? context.getPackageName() : "");
            attributes.put("app_version", versionName(context));
            attributes.put("sub_app_id", config.getSubAppId());
            attributes.put("channel_id", config.getChannelId());
            attributes.put("sub_channel_id", config.getSubChannelId());
            String brand = Build.BRAND == null ? "UNKNOWN" : Build.BRAND.trim().toUpperCase(Locale.getDefault());
            String model = TextUtils.isEmpty(Build.MODEL) ? "UNKNOWN" : Build.MODEL.trim();
            attributes.put("model_brand", model + "_" + brand);
            attributes.put("terminal", "ANDROID");
            String advertId = config.getGoogleAdvertId();
            // The all-zero advertising id means "not available" and is not sent.
            if (!TextUtils.isEmpty(advertId) && !"00000000-0000-0000-0000-000000000000".equals(advertId)) {
                attributes.put("google_id", advertId);
            }
            if (!TextUtils.isEmpty(config.getSid())) {
                attributes.put("sid", config.getSid());
            }
            attributes.put("sdk_version", "1.0.3");
            attributes.put("system_version", Build.VERSION.RELEASE + "_" + Build.VERSION.SDK_INT);
            if (manager.reporter != null) {
                attributes.put("app_uid", manager.reporter.appUserId);
                attributes.put("platform_uid", manager.reporter.platformUserId);
            }
            JSONObject publicProperties = config.getPublicProperties();
            if (publicProperties != null) {
                // Event properties win over public properties of the same name.
                Iterator<String> keys = publicProperties.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    if (!attributes.has(key)) {
                        attributes.put(key, publicProperties.opt(key));
                    }
                }
            }
            record.properties = attributes;
        } catch (Exception e) {
            Logger2.logError(e);
            return null;
        }
        return record;
    }

    /**
     * Preset events always pass; other events must be in the ignore-check list or in the event
     * config fetched from the server.
     */
    private boolean checkEvent(String eventName) {
        if (TextUtils.isEmpty(eventName)) {
            Logger2.info("checkEvent: eventName is empty or null");
            return false;
        }
        if (AnalyticsEvent.isKnownEvent(eventName)) {
            return true;
        }
        List<String> ignoreCheckEvents = manager.config.config.getIgnoreCheckEvents();
        if (ignoreCheckEvents != null && ignoreCheckEvents.contains(eventName)) {
            return true;
        }
        if (ConfigCache.getInstance().isEventNameValid(eventName)) {
            return true;
        }
        Logger2.info("checkEvent: event [" + eventName + "] is invalid");
        return false;
    }

    private String versionName(Context context) {
        if (versionName == null && context != null) {
            try {
                PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                versionName = info.versionName;
            } catch (Exception e) {
                Logger2.logError(e);
            }
        }
        return versionName == null ? "" : versionName;
    }
}
