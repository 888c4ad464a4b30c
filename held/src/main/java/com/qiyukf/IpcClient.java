/*
 * Keeps a client binding to IPCCommunicationAndroidService and passes its lifecycle to weakly held
 * listeners. connect binds with a new IpcConnection that wraps clientBinder. When the service
 * connects, listeners get onBound; the client then attaches to the server, and listeners get
 * onConnected once the server invokes the attach callback. When the service drops, the client
 * detaches, notifies onReset and binds again, so one instance reconnects by itself. Messages the
 * server pushes arrive on clientBinder and go to the registered ServiceKeepers by unique id.
 */
package com.qiyukf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.qiyukf.android.extension.servicekeeper.service.ipc.server.IPCCommunicationAndroidService;

import java.lang.ref.WeakReference;
import java.util.LinkedHashSet;
import java.util.Set;

public class IpcClient {
    public static final int DEFAULT_FLAG = 0;

    private Set<ServiceKeeper> serviceKeepers;
    /**
     * Handed to the server inside IpcConnection. A message goes to every keeper that maps its id
     * to a MessageReceiver, not only the first, and an error is logged when no keeper matches.
     */
    private final IBinder clientBinder = new IpcCallback.Stub() {

        @Override
        public void onReceive(String ipcUniqueId, IpcMessage ipcMessage) throws RemoteException {
            Log.i("ExtensionLog", "[IPCClientBinder]clientBinder, onReceive, type: " + ipcUniqueId + ", p: " + ipcMessage + ", pid: " + android.os.Process.myPid());
            if (! CollectionUtils.isNullOrEmpty(serviceKeepers)) {
                boolean find = false;
                for (ServiceKeeper keeper : serviceKeepers) {
                    ServiceIdentifier id  = keeper.getService(ipcUniqueId);
                    if (id instanceof MessageReceiver) {
                        find = true;
                        ((MessageReceiver) id).onReceive(ipcMessage);
                    }
                }
                if (! find) {
                    Log.e("ExtensionLog", "[IPCClientBinder]binder.onReceive, the service uniqueId[" + ipcUniqueId + "] not found !, bindServiceKeepers.size: " + serviceKeepers.size());
                }
            }
        }
    };

    public IpcClient(@NonNull Context context, @NonNull SkcSerial config) {
        // A LinkedHashSet keeps keepers in insertion order, which is the order clientBinder offers
        // them a message.
        this.serviceKeepers = new LinkedHashSet<>();

        this.context = context;
        this.config = config;
    }

    public void connect() {
        bind();
    }

    private void bind() {
        // A new IpcConnection is made for each bind, because detach clears the old one and
        // onServiceConnected refuses to run without one.
        ipcConnection = new IpcConnection(config, clientBinder);
        context.bindService(new Intent(context, IPCCommunicationAndroidService.class), serviceConnection, Context.BIND_AUTO_CREATE);
    }

    public void onBound() {
        if (! CollectionUtils.isNullOrEmpty(listeners)) {
            for (WeakReference<Lifecycle2> ref : listeners) {
                if (null != ref) {
                    Lifecycle2 listener = ref.get();
                    if (null != listener) {
                        listener.onBound();
                    }
                }
            }
        }
    }
    
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            connected = true;
            connecting = false;
            ipcServer = IpcServer.Stub.asInterface(iBinder);

            Log.i("ExtensionLog", "[IPCClientBinder]serviceConnection.onServiceConnected, ipcServer: " + ipcServer);

            // ipcConnection is set by bind just before binding, so null here means the state was
            // cleared without a new bind, and the callback fails loudly.
            if (null == ipcConnection) {
                throw new IllegalArgumentException("[li]serviceConnection.onServiceConnected, binderWrapper is null !");
            }

            // Listeners hear onBound before attach is sent; onConnected comes only later from the
            // server's callback, so onBound must not assume the client is attached.
            onBound();

            try {
                // A RemoteException from attach is only logged, and onConnected then never fires
                // for this binding.
                if (null != ipcServer) {
                    //执行连接
                    ipcServer.attach(config, ipcConnection, new IPCFunc.Stub() {
                        @Override
                        public void invoke() throws RemoteException {
                            notifyConnected();
                        }
                    });
                }
            } catch (RemoteException e) {
                Log.e("ExtensionLog", "[li]serviceConnection.onServiceConnected error: ", e);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            Log.i("ExtensionLog", "[IPCClientBinder]serviceConnection, onServiceDisconnected, name: " + componentName);

            connected = false;
            connecting = false;
            // Without an IpcConnection there is nothing to detach, and no reconnect is started
            // from here.
            if (null == ipcConnection) {
                Log.e("ExtensionLog", "[li]serviceConnection.onServiceDisconnected, binderWrapper is null !");
                return;
            }

            try {
                // Detach failures are swallowed so that the reconnect in handleDisconnect still
                // runs.
                detach();
            } catch (Throwable e) {
                Log.e("ExtensionLog", "[li]serviceConnection.onServiceDisconnected detach error: ", e);
            }
            handleDisconnect();
        }
    };
    
    //服务端异常被杀通知的
    public void handleDisconnect() {
        // Listeners get onReset before the rebind, and get onBound and onConnected again once the
        // new binding attaches.
        Log.w("ExtensionLog", "[IPCClientBinder]onServiceDisconnectedException, reconnect()...");

        notifyReset();
        //发动重新连接
        bind();
    }

    private void detach() throws RemoteException {
        if (null != ipcServer && null != ipcConnection) {
            Log.i("ExtensionLog", "[IPCClientBinder]detach...");
            try {
                ipcServer.detach(config, ipcConnection, new IPCFunc.Stub() {
                    @Override
                    public void invoke() throws RemoteException {
                        notifyDetached();
                    }
                });
            } catch (Throwable e) {
                Log.e("ExtensionLog", "[IPCClientBinder]detach, ipcServer.detach error: ", e);
            } finally {
                // Both references are cleared even when detach fails, so the next bind must create
                // a new connection and the old proxy is never reused.
                ipcServer = null;
                ipcConnection = null;
            }
        }
    }


    public void notifyReset() {
        // Listeners are visited in registration order; references whose listener has been
        // collected are skipped, not removed.
        if (! CollectionUtils.isNullOrEmpty(listeners)) {
            for (WeakReference<Lifecycle2> ref : listeners) {
                if (null != ref) {
                    Lifecycle2 listener = ref.get();
                    if (null != listener) {
                        listener.onReset();
                    }
                }
            }
        }
    }

    public void notifyConnected() {
        if (! CollectionUtils.isNullOrEmpty(listeners)) {
            for (WeakReference<Lifecycle2> ref : listeners) {
                if (null != ref) {
                    Lifecycle2 listener = ref.get();
                    if (null != listener) {
                        listener.onConnected();
                    }
                }
            }
        }
    }

    public void notifyDetached() {
        if (! CollectionUtils.isNullOrEmpty(listeners)) {
            for (WeakReference<Lifecycle2> ref : listeners) {
                if (null != ref) {
                    Lifecycle2 listener = ref.get();
                    if (null != listener) {
                        listener.onDetached();
                    }
                }
            }
        }
    }

    public void addListener(Lifecycle2 listener) {
        // The listener set is created lazily, so any notify call made before the first addListener
        // does nothing.
        if (null == listeners) {
            listeners = new LinkedHashSet<>();
        }

        // Duplicates are found by comparing each held listener with the new one. Only weak
        // references are stored, so registering does not keep a listener alive.
        for (WeakReference<Lifecycle2> ref : listeners) {
            if (ObjectUtil.isEqual(ref.get(), listener)) {
                return;
            }
        }

        listeners.add(new WeakReference<>(listener));
    }

    private Context context;
    private boolean connecting;
    private boolean connected;

    @Nullable
    private Set<WeakReference<Lifecycle2>> listeners;

    @NonNull
    private SkcSerial config;

    @Nullable
    private IpcServer ipcServer;

    @Nullable
    private IpcConnection ipcConnection;
}
