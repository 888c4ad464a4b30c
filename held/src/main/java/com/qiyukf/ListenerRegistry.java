/*
 * Keeps one shared ChangeNotifier, created on the first addListener call with the application
 * context, and forwards listener registration to it.
 */
package com.qiyukf;

public class ListenerRegistry {

    private static ChangeNotifier registry;

    public static void addListener(ChangeNotifier.Listener listener) {
        if (registry == null) {
            registry = new ChangeNotifier(AppInfoProvider.getContext());
        }
        registry.addListener(listener);
    }

    public static void removeListener(ChangeNotifier.Listener listener) {
        // Before any listener has been added there is nothing to remove, so this does nothing.
        if (registry != null) {
            registry.removeListener(listener);
        }
    }
}
