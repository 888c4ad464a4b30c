package com.qiyukf;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells its listeners that the device moved to another network.
 */
public class NetworkChangeNotifier {
    private static final NetworkChangeNotifier INSTANCE = new NetworkChangeNotifier();

    private final CopyOnWriteArrayList<Runnable> listeners = new CopyOnWriteArrayList<>();

    public static NetworkChangeNotifier getInstance() {
        return INSTANCE;
    }

    public void addListener(Runnable listener) {
        listeners.addIfAbsent(listener);
    }

    public void removeListener(Runnable listener) {
        listeners.remove(listener);
    }

    public void notifyChanged() {
        for (Runnable listener : listeners) {
            listener.run();
        }
    }
}
