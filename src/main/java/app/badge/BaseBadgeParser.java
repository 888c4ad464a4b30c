/*
 * Turns a badge broadcast intent into a ClientRequest by reading extras under keys that each
 * subclass supplies.
 */
package app.badge;

import android.content.Intent;

import me.kang.virtual.badger.IntentMapper;
import me.kang.virtual.remote.ClientRequest;

public abstract class BaseBadgeParser implements IntentMapper {
    public abstract String classNameKey();

    public abstract String countKey();

    @Override // me.kang.virtual.badger.IntentMapper
    public final ClientRequest resolveIntent(Intent intent) {
        ClientRequest clientRequest = new ClientRequest();
        // packageName is null when the extra is absent.
        clientRequest.packageName = intent.getStringExtra(packageNameKey());
        // Subclasses return null when their broadcast has no class name, which leaves className
        // unset.
        if (classNameKey() != null) {
            clientRequest.className = intent.getStringExtra(classNameKey());
        }
        // A missing count extra yields 0.
        clientRequest.count = intent.getIntExtra(countKey(), 0);
        return clientRequest;
    }

    public abstract String packageNameKey();
}
