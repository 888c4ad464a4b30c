/*
 * Builds the three content URIs under one authority made from the package name and a fixed
 * provider suffix; the count and start-time paths are the keys ValueStore switches on.
 */
package app.tracking;

import android.net.Uri;

public final class TrackUris {

    public static TrackUris instance;

    public final Uri eventsUri;
    public final Uri activityStartedCountUri;
    public final Uri appStartTimeUri;

    public TrackUris(String packageName) {
        this.eventsUri = Uri.parse("content://" + packageName + ".LDTrackContentProvider/events");
        this.activityStartedCountUri = Uri.parse("content://" + packageName + ".LDTrackContentProvider/activity_started_count");
        this.appStartTimeUri = Uri.parse("content://" + packageName + ".LDTrackContentProvider/app_start_time");
    }

}
