/*
 * Builds, once at class load, a static map from each launcher badge broadcast action to the parser
 * that reads that broadcast's extras.
 */
package app.badge;

import java.util.HashMap;

public abstract class BadgeRegistry {
    public static final HashMap parsers;

    static {
        HashMap map = new HashMap(10);
        parsers = map;
        map.put("org.adw.launcher.counter.SEND", new AdwBadgeParser());
        map.put("android.intent.action.BADGE_COUNT_UPDATE", new BadgeCountParser());
        // Repeats the previous key, so it replaces that entry and the map ends with five parsers.
        map.put("android.intent.action.BADGE_COUNT_UPDATE", new BadgeCountParser());
        map.put("com.htc.launcher.action.UPDATE_SHORTCUT", new ShortcutBadgeParser());
        map.put("com.oppo.unsettledevent", new OppoBadgeParser());
        map.put("com.htc.launcher.action.SET_NOTIFICATION", new HtcBadgeParser());
    }
}
