package me.kang.virtual.badger;

import android.content.Intent;

import me.kang.virtual.remote.ClientRequest;

/**
 * Reads a launcher's badge broadcast (one parser per action, app.badge.BadgeRegistry) into the
 * request that the activity manager proxy keeps; null when the broadcast names no component.
 */
public interface IntentMapper {
    ClientRequest resolveIntent(Intent intent);
}
