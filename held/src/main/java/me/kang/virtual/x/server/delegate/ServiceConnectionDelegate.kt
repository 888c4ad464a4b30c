/*
 * Wraps a client's IServiceConnection so service binders can be unwrapped before the client sees
 * them. The companion's from keeps one delegate per client binder, so binding the same connection
 * again reuses it. When connected receives a binder, it resolves a RemoteServiceBinder: either the
 * local object behind the binder or an EventBusHelper around it. That object supplies the real
 * component name and service binder, which are passed on to the wrapped connection. On Android 8
 * the deadBinding flag is passed through via IServiceConnectionO.
 */
package me.kang.virtual.x.server.delegate

import android.app.IServiceConnection
import android.content.ComponentName
import android.os.IBinder
import android.util.ArrayMap
import androidx.annotation.Keep
import binder.proxy2.BinderRegistry
import ipc.EventBusHelper
import locator.ServiceLocator
import me.kang.virtual.x.server.RemoteServiceBinder
import me.kang.vm.interfaces.HostContextProvider
import mirror.android.app.IServiceConnectionO
import app.packer.DexUtils
import vm.VMController

open class ServiceConnectionDelegate(private val connection: IServiceConnection) :
    IServiceConnection.Stub() {
    companion object {
        /**
         * Keyed by the wrapped connection's IBinder, not the connection object. Two proxies for
         * the same remote binder therefore map to one delegate.
         */
        private val delegates = ArrayMap<IBinder, ServiceConnectionDelegate>()

        @JvmStatic
        fun from(connection: IServiceConnection): ServiceConnectionDelegate {
            // A connection that is already a delegate is returned as it is, so it is never wrapped
            // twice.
            if (connection is ServiceConnectionDelegate) {
                return connection
            }
            val binder: IBinder = connection.asBinder()
            var delegate: ServiceConnectionDelegate? = null

            // The lookup and insert happen under one lock, so concurrent calls for the same binder
            // cannot create two delegates.
            synchronized(delegates) {
                delegate = delegates.get(binder)
                if (delegate == null) {
                    delegate = ServiceConnectionDelegate(connection)
                    delegates[binder] = delegate
                }
            }
            return delegate!!
        }
    }

    @Keep
    override fun connected(name: ComponentName?, binder: IBinder?) {
        // The two-argument form forwards with deadBinding set to false.
        connected(name, binder, false)
    }

    @Keep
    open fun connected(name: ComponentName?, binderIntf: IBinder?, deadBinding: Boolean) {
        var localName = name
        var localBinderIntf = binderIntf
        val delegate: RemoteServiceBinder? = if (binderIntf == null) {
            null
        } else {
            // queryLocalInterface yields an object only when the binder lives in this process. If
            // that object is a RemoteServiceBinder, it is used directly. Otherwise the binder is
            // wrapped in EventBusHelper, which the declared type requires to be a
            // RemoteServiceBinder, so both paths offer getComponent and getService. A null binder
            // leaves name and binder unchanged.
            val ii = binderIntf.queryLocalInterface("me.kang.virtual.x.server.IBinderDelegateService")
            if (ii != null && ii is RemoteServiceBinder) ii
            else EventBusHelper(binderIntf)
        }
        if (delegate != null) {
            // The client receives the component and service held by the delegate, in place of the
            // name and binder it was called with.
            localName = delegate.getComponent()
            localBinderIntf = delegate.getService()

            BinderRegistry.checkUnique(VMController.get().binders, localBinderIntf)

            val host = ServiceLocator.get(HostContextProvider::class.java)
        }
        // On Android 8 the three-argument connected is invoked reflectively so deadBinding reaches
        // the client. Otherwise the two-argument call drops it.
        if (DexUtils.isAndroid8()) {
            IServiceConnectionO.connected.call(
                connection,
                localName,
                localBinderIntf,
                deadBinding
            )
        } else {
            connection.connected(localName, localBinderIntf)
        }
    }
}
