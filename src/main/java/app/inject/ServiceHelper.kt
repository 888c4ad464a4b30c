package app.inject

import android.net.Uri
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable
import android.os.RemoteException
import android.util.ArrayMap
import android.util.Log
import com.ld.base.arch.base.android.AppContextHolder
import me.kang.virtual.ipc.IServiceRegistry
import me.kang.vm.interfaces.LogService

/**
 * Client side of the virtual engine's service table: the services (activity, package, user,
 * storage, app...) live in the server process and are looked up by name through the fetcher binder
 * that XBinderProvider hands out.
 */
object ServiceHelper {
    private const val TAG = "ServiceHelper"

    /** Authority of XBinderProvider, the same one ProviderFixer leaves unproxied. */
    private const val AUTHORITY = "com.ld.virtualapp.virtual.service.XBinderProvider"
    private const val METHOD_GET_BINDER = "_VA_INI_IPC_"
    private const val KEY_BINDER = "_VA_|_binder_"
    private const val FETCHER_DESCRIPTOR = "me.kang.virtual.x.IServiceFetcher"

    /** Binders already fetched, by service name; a dead one is fetched again. */
    private val binders = ArrayMap<String, IBinder>()

    @Volatile
    private var fetcher: IServiceRegistry? = null

    /**
     * The binder of the named engine service, or null when the server process cannot give it.
     */
    @JvmStatic
    fun getService(name: String): IBinder? {
        synchronized(binders) {
            val cached = binders[name]
            if (cached != null && cached.isBinderAlive) return cached
        }
        val binder = try {
            getFetcher()?.getService(name)
        } catch (e: RemoteException) {
            Log.w(TAG, "getService $name failed", e)
            null
        }
        if (binder != null) {
            synchronized(binders) { binders[name] = binder }
        }
        return binder
    }

    /**
     * The fetcher binder, asked of XBinderProvider once and again after the server process died.
     */
    private fun getFetcher(): IServiceRegistry? {
        val current = fetcher
        if (current != null && current.asBinder().isBinderAlive) return current
        synchronized(this) {
            val again = fetcher
            if (again != null && again.asBinder().isBinderAlive) return again
            val bundle = try {
                AppContextHolder.app.contentResolver
                    .call(Uri.parse("content://$AUTHORITY"), METHOD_GET_BINDER, null, null)
            } catch (e: Exception) {
                Log.w(TAG, "fetcher provider call failed", e)
                null
            }
            val binder = bundle?.getBinder(KEY_BINDER) ?: return null
            val created = binder.queryLocalInterface(FETCHER_DESCRIPTOR) as? IServiceRegistry
                ?: FetcherProxy(binder)
            fetcher = created
            return created
        }
    }

    /**
     * Wraps a failed engine call in an unchecked exception for the caller to throw.
     */
    @JvmStatic
    fun wrapException(e: Throwable): RuntimeException = RuntimeException(e)

    @JvmStatic
    fun wrapException(message: String, e: Throwable): RuntimeException = RuntimeException(message, e)

    /**
     * Logs through the engine's log backend, under the tag "vbox" with the caller's tag in brackets
     * as app.virtual.Logger2 does. [level] is the android.util.Log priority; warnings by default.
     */
    @JvmStatic
    @JvmOverloads
    fun log(service: LogService?, tag: String, msg: String, cause: Throwable? = null, level: Int = Log.WARN) {
        val text = "module: [$tag] $msg"
        if (cause != null) {
            Log.println(level, "vbox", text + '\n' + Log.getStackTraceString(cause))
        } else {
            Log.println(level, "vbox", text)
        }
    }

    /**
     * Writes a nullable parcelable as a 1/0 presence marker followed by the object.
     */
    @JvmStatic
    fun writeTypedObject(parcel: Parcel, value: Parcelable?) {
        if (value != null) {
            parcel.writeInt(1)
            value.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }

    /**
     * Binder proxy of the fetcher: 1 = getService(name), 2 = addService(name, binder).
     */
    private class FetcherProxy(private val remote: IBinder) : IServiceRegistry {
        override fun asBinder(): IBinder = remote

        override fun getService(name: String): IBinder? {
            val data = Parcel.obtain()
            val reply = Parcel.obtain()
            try {
                data.writeInterfaceToken(FETCHER_DESCRIPTOR)
                data.writeString(name)
                remote.transact(1, data, reply, 0)
                reply.readException()
                return reply.readStrongBinder()
            } finally {
                reply.recycle()
                data.recycle()
            }
        }

        override fun addService(name: String, service: IBinder?) {
            val data = Parcel.obtain()
            val reply = Parcel.obtain()
            try {
                data.writeInterfaceToken(FETCHER_DESCRIPTOR)
                data.writeString(name)
                data.writeStrongBinder(service)
                remote.transact(2, data, reply, 0)
                reply.readException()
            } finally {
                reply.recycle()
                data.recycle()
            }
        }
    }
}
