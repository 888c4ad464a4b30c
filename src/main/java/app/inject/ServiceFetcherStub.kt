/*
 * Serves a Binder interface that fetches, registers and removes IBinder objects by name, all
 * stored in BinderCache. onTransact reads each request's arguments from the Parcel. It then calls
 * getService or addService, or for code 3 removes the entry from BinderCache.binders directly. It
 * writes a no-exception header to the reply before any result.
 */
package app.inject

import android.os.Binder
import android.os.IBinder
import android.os.Parcel
import android.os.RemoteException
import me.kang.virtual.ipc.IServiceRegistry

class ServiceFetcherStub : Binder(), IServiceRegistry {
    override fun asBinder(): IBinder {
        return this
    }

    @Throws(RemoteException::class)
    override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
        // Only call-range codes carry the interface token, so INTERFACE_TRANSACTION and other
        // system codes skip this check.
        if (code in IBinder.FIRST_CALL_TRANSACTION..IBinder.LAST_CALL_TRANSACTION) {
            data.enforceInterface("me.kang.virtual.x.IServiceFetcher")
        }
        when (code) {
            1 -> {
                val name = data.readString()
                // A null name fails the !! check and throws before anything is written to the
                // reply.
                val binder = getService(name!!)
                reply!!.writeNoException()
                reply.writeStrongBinder(binder)
                return true
            }

            2 -> {
                val name2 = data.readString()
                val service = data.readStrongBinder()
                addService(name2!!, service)
                reply!!.writeNoException()
                return true
            }

            IBinder.INTERFACE_TRANSACTION -> {
                reply!!.writeString("me.kang.virtual.x.IServiceFetcher")
                return true
            }

            3 -> {
                // unregister the binder stored under the given name
                val name3 = data.readString()
                synchronized(BinderCache.binders) { BinderCache.binders.remove(name3) }
                reply!!.writeNoException()
                return true
            }
        }
        // Codes not handled above fall back to Binder's default handling.
        return super.onTransact(code, data, reply, flags)
    }

    override fun getService(name: String): IBinder? {
        return BinderCache.getBinder(name)
    }

    override fun addService(name: String, `service`: IBinder?) {
        BinderCache.setBinder(name, service)
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }
}
