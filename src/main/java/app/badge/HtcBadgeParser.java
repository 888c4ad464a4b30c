/*
 * Reads an HTC launcher badge intent, where the target is one flattened component string rather
 * than separate package and class extras.
 */
package app.badge;

import android.content.ComponentName;
import android.content.Intent;

import me.kang.virtual.badger.IntentMapper;
import me.kang.virtual.remote.ClientRequest;

public final class HtcBadgeParser implements IntentMapper {
    @Override // me.kang.virtual.badger.IntentMapper
    public final ClientRequest resolveIntent(Intent intent) {
        String stringExtra = intent.getStringExtra("com.htc.launcher.extra.COMPONENT");
        ClientRequest clientRequest = new ClientRequest();
        // For example, "com.a/.Main" unflattens to package com.a and class com.a.Main; a missing
        // or unparseable string gives null.
        ComponentName componentNameUnflattenFromString = stringExtra == null ? null : ComponentName.unflattenFromString(stringExtra);
        if (componentNameUnflattenFromString == null) {
            // Unlike BaseBadgeParser, this returns no request at all when the component is
            // unknown.
            return null;
        }
        clientRequest.packageName = componentNameUnflattenFromString.getPackageName();
        clientRequest.className = componentNameUnflattenFromString.getClassName();
        // Count defaults to 0 when absent.
        clientRequest.count = intent.getIntExtra("com.htc.launcher.extra.COUNT", 0);
        return clientRequest;
    }
}
