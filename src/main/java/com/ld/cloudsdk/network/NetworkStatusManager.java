/*
 * Tracks whether the device is online and which transport it uses, and reports changes to native
 * code through networkChange. getInstance returns the single instance created in Holder. init
 * registers a ConnectivityManager.NetworkCallback on API 24 and above, or a CONNECTIVITY_ACTION
 * receiver below that, and destroy unregisters the one the same API check selects, then clears the
 * context. The API 24 callback keeps a list of available networks keyed by handle. When one
 * network is lost, the last surviving entry in that list decides netType. Between changes,
 * getNetType returns the last type recorded by either path.
 */
package com.ld.cloudsdk.network;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.os.Build;

import androidx.annotation.NonNull;

import com.ld.cloudsdk.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class NetworkStatusManager {
    public static final int NET_TYPE_UNKNOWN = 1;
    public static final int NET_TYPE_WIFI = 2;
    public static final int NET_TYPE_MOBILE = 3;
    public static final int NET_TYPE_OTHER = 4;

    private Context context;
    /**
     * Starts as unknown. Only the pre-24 receiver resets it to unknown, when no network is active.
     */
    private int netType = NET_TYPE_UNKNOWN;
    private BroadcastReceiver broadcastReceiver;
    private ConnectivityManager.NetworkCallback networkCallback;

    /**
     * Bound in native code, so it must be registered by a loaded library before the first change
     * arrives, or the call throws UnsatisfiedLinkError.
     */
    private native void networkChange(boolean isConnected);

    @NonNull
    public static NetworkStatusManager getInstance() {
        return Holder.ins;
    }

    /**
     * A null context means init never ran or destroy already did, so a repeated destroy does
     * nothing.
     */
    public void destroy() {
        if (context == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= 24) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            connectivityManager.unregisterNetworkCallback(networkCallback);
        } else {
            context.unregisterReceiver(broadcastReceiver);
        }
        context = null;
    }

    public int getNetType() {
        return netType;
    }

    /**
     * A second init before destroy overwrites the stored callback or receiver field, so destroy
     * then unregisters only the newest one.
     */
    public void init(Application context1) {
        context = context1;
        if (Build.VERSION.SDK_INT >= 24) {
            networkCallback = new ConnectivityManager.NetworkCallback() {
                // Set when the first network appears and cleared only when the last one is lost.
                final AtomicBoolean isConnected = new AtomicBoolean(false);
                // Guards availableNetworks and makes the three callbacks update netType one at a
                // time.
                final Object lock = new Object();
                final List<NetWorkInfo> availableNetworks = new ArrayList<>();

                // One entry per network. type starts at 0, which matches no NET_TYPE constant, so
                // the first capabilities update always records a type.
                public class NetWorkInfo {
                    public long handle;
                    public String typeName;
                    public int type;
                }

                private int find(List<NetWorkInfo> list, long handle) {
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).handle == handle) {
                            return i;
                        }
                    }
                    return -1;
                }

                // Removes only the first match. That is enough because onAvailable never adds a
                // handle already in the list.
                private void remove(List<NetWorkInfo> list, long handle) {
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).handle == handle) {
                            list.remove(i);
                            break;
                        }
                    }
                }

                @Override
                public void onAvailable(@NonNull Network network) {
                    super.onAvailable(network);
                    synchronized (lock) {
                        // Only the empty-to-non-empty step marks the device connected. Native code
                        // is not told here; it hears of the network once onCapabilitiesChanged
                        // learns its transport.
                        if (availableNetworks.isEmpty()) {
                            isConnected.set(true);
                        }
                        if (find(availableNetworks, network.getNetworkHandle()) == -1) {
                            NetWorkInfo info = new NetWorkInfo();
                            info.handle = network.getNetworkHandle();
                            availableNetworks.add(info);
                        }
                    }
                }

                @Override
                public void onCapabilitiesChanged(@NonNull Network network, @NonNull NetworkCapabilities networkCapabilities) {
                    super.onCapabilitiesChanged(network, networkCapabilities);
                    synchronized (lock) {
                        int index = find(availableNetworks, network.getNetworkHandle());
                        // Capabilities for a handle not in the list, one not yet available or
                        // already lost, are ignored.
                        if (index != -1) {
                            // Wi-Fi is checked before cellular, so a network reporting both counts
                            // as Wi-Fi. Each branch returns early when the entry already has that
                            // type, so repeated updates on the same transport do not notify native
                            // code again. netType follows the network whose type changed most
                            // recently.
                            if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                                if (availableNetworks.get(index).type == NET_TYPE_WIFI) {
                                    return;
                                }
                                Logger.info("network", "network wifi");
                                availableNetworks.get(index).type = NET_TYPE_WIFI;
                                availableNetworks.get(index).typeName = "wifi";
                                netType = NET_TYPE_WIFI;
                                networkChange(isConnected.get());
                            } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                                if (availableNetworks.get(index).type == NET_TYPE_MOBILE) {
                                    return;
                                }
                                Logger.info("network", "network mobile");
                                availableNetworks.get(index).type = NET_TYPE_MOBILE;
                                availableNetworks.get(index).typeName = "mobile";
                                netType = NET_TYPE_MOBILE;
                                networkChange(isConnected.get());
                            } else {
                                if (availableNetworks.get(index).type == NET_TYPE_OTHER) {
                                    return;
                                }
                                Logger.info("network", "network other");
                                availableNetworks.get(index).type = NET_TYPE_OTHER;
                                availableNetworks.get(index).typeName = "other";
                                netType = NET_TYPE_OTHER;
                                networkChange(isConnected.get());
                            }
                        }
                    }
                }

                @Override
                public void onLost(@NonNull Network network) {
                    super.onLost(network);
                    synchronized (lock) {
                        // For example, if mobile then Wi-Fi became available and Wi-Fi is lost,
                        // mobile is left last. netType goes from 2 to 3 and networkChange(true)
                        // fires. If the list empties instead, native code receives false and
                        // netType keeps its old value.
                        remove(availableNetworks, network.getNetworkHandle());
                        if (availableNetworks.isEmpty()) {
                            isConnected.set(false);
                            networkChange(isConnected.get());
                            return;
                        }
                        // The most recently added surviving network becomes current. Native code
                        // is told only when its type differs from netType.
                        NetWorkInfo info = availableNetworks.get(availableNetworks.size() - 1);
                        if (info.type != netType) {
                            Logger.info("network", "network " + info.typeName);
                            netType = info.type;
                            networkChange(isConnected.get());
                        }
                    }
                }
            };
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkRequest networkRequest = new NetworkRequest.Builder().build();
            connectivityManager.registerNetworkCallback(networkRequest, networkCallback);
        } else {
            broadcastReceiver = new BroadcastReceiver() {
                // Separate from the flag in the API 24 callback, because only one of the two
                // listeners is ever registered.
                final AtomicBoolean isConnected = new AtomicBoolean(false);

                @Override
                public void onReceive(Context context, Intent intent) {
                    ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo info = connectivityManager.getActiveNetworkInfo();
                    // With no active network, the state is marked disconnected, native code is
                    // notified if it was connected, and netType is reset so a reconnect reports.
                    if (info == null) {
                        netType = NET_TYPE_UNKNOWN;
                        if (isConnected.getAndSet(false)) {
                            networkChange(false);
                        }
                        return;
                    }
                    // The flag follows the active network, but networkChange fires only when the
                    // transport type changes. A change in connection state on the same transport
                    // is therefore not reported here.
                    isConnected.set(info.isConnected());
                    int type = info.getType();
                    // For example, a switch from Wi-Fi to mobile moves netType from 2 to 3 and
                    // calls networkChange with the current flag. A later broadcast that still
                    // shows mobile does nothing.
                    if (type == ConnectivityManager.TYPE_MOBILE) {
                        if (netType != NET_TYPE_MOBILE) {
                            Logger.info("network", "network mobile, type:" + type);
                            netType = NET_TYPE_MOBILE;
                            networkChange(isConnected.get());
                        }
                    } else if (type == ConnectivityManager.TYPE_WIFI) {
                        if (netType != NET_TYPE_WIFI)  {
                            Logger.info("network", "network wifi, type:" + type);
                            netType = NET_TYPE_WIFI;
                            networkChange(isConnected.get());
                        }
                    } else {
                        if (netType != NET_TYPE_OTHER) {
                            Logger.info("network", "network other, type:" + type);
                            netType = NET_TYPE_OTHER;
                            networkChange(isConnected.get());
                        }
                    }
                }
            };
            IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            context.registerReceiver(broadcastReceiver, filter);
        }
    }

    private NetworkStatusManager() {}

    /**
     * The JVM initialises Holder on the first getInstance call, which creates the one instance
     * lazily and only once, even when several threads call at the same time.
     */
    public static class Holder {
        private static final NetworkStatusManager ins = new NetworkStatusManager();

        private Holder() {}
    }
}
