/*
 * A Binder service that keeps, in memory, one VirtualStorageConfig (a path and an enabled flag)
 * per user and package. onTransact decodes transactions 1 to 4 and routes them to set path, get
 * path, set enabled and query enabled. Each of these checks the userId first and then works on
 * configsByUser while holding its monitor. Entries are created on first access with enabled set to
 * true, and both setters call persister.save() while still holding the lock.
 */
package app.storage2

import android.os.Binder
import android.os.IBinder
import android.os.Parcel
import android.os.RemoteException
import android.util.SparseArray
import androidx.work.s_2
import me.kang.virtual.x.server.IStorageManager
import me.kang.virtual.x.server.sm.VirtualStorageConfig
import me.kang.vm.interfaces.LogService
import user.service.UserConfig
import locator.ServiceLocator
import app.virtual.Logger2

class StorageManagerService : Binder(), IStorageManager {
    init {
        // Registering under this descriptor lets queryLocalInterface in the same process return
        // this object instead of a proxy.
        attachInterface(this, "me.kang.virtual.x.server.IStorageManager")
    }

    private val tag = StorageManagerService::class.java.simpleName
    private val persister = StoragePersister(this)

    /**
     * Maps userId to a map from packageName to config. Every accessor reaches it only inside
     * synchronized(configsByUser).
     */
    private val configsByUser = SparseArray<HashMap<String, VirtualStorageConfig>>()

    /**
     * Callers must hold the configsByUser lock. The user's map is created even when packageName is
     * null or empty, and in that case the method returns null. An unknown package gets a new
     * config with enabled = true, which is stored but not saved, so on a fresh service
     * isVirtualStorageEnabled("a.b", 0) returns true.
     */
    private fun getOrCreateConfig(userId: Int, packageName: String?): VirtualStorageConfig? {
        var userConfigs = configsByUser[userId]
        if (userConfigs == null) {
            userConfigs = HashMap()
            configsByUser.put(userId, userConfigs)
        }
        if (packageName.isNullOrEmpty()) {
            return null
        }

        var config = userConfigs[packageName]
        if (config == null) {
            config = VirtualStorageConfig().apply {
                enabled = true
            }
            userConfigs[packageName] = config
        }
        return config
    }

    fun getVirtualStorage(packageName: String?, userId: Int): String? {
        checkUserId(userId)
        synchronized(configsByUser) {
            val config = getOrCreateConfig(userId, packageName)
            val logger = ServiceLocator.get<LogService>(LogService::class.java) as Logger2
            Logger2.d(tag, "getVirtualStorage path:${config?.path}, conf:$config")
            return config?.path
        }
    }

    /**
     * The parameters are ordered userId first, unlike getVirtualStorage, and transaction 1
     * reorders the packageName, userId and path it reads to fit.
     */
    fun setVirtualStorage(userId: Int, packageName: String?, path: String?) {
        checkUserId(userId)
        synchronized(configsByUser) {
            val config = getOrCreateConfig(userId, packageName)
            config?.path = path
            persister.save()
        }
    }

    override fun asBinder(): IBinder = this

    override fun isVirtualStorageEnabled(packageName: String?, userId: Int): Boolean {
        checkUserId(userId)
        synchronized(configsByUser) {
            val config = getOrCreateConfig(userId, packageName)
            // This is false only when packageName is null or empty.
            return config?.enabled ?: false
        }
    }

    private fun setVirtualStorageState(packageName: String?, userId: Int, enable: Boolean) {
        checkUserId(userId)
        synchronized(configsByUser) {
            val config = getOrCreateConfig(userId, packageName)
            config?.enabled = enable
            // Saving happens inside the lock, so no other change can interleave with it.
            persister.save()
        }
    }

    @Throws(RemoteException::class)
    override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
        // The interface token is checked only for codes in the call range, so
        // INTERFACE_TRANSACTION is answered without it.
        if (code >= IBinder.FIRST_CALL_TRANSACTION && code <= IBinder.LAST_CALL_TRANSACTION) {
            data.enforceInterface("me.kang.virtual.x.server.IStorageManager")
        }
        when (code) {
            IBinder.INTERFACE_TRANSACTION -> {
                reply!!.writeString("me.kang.virtual.x.server.IStorageManager")
                return true
            }
            1 -> {
                val packageName = data.readString()
                // The packageName is read before the userId, matching the order in which the
                // caller wrote them; inlining the first read into the call would swap them.
                setVirtualStorage(data.readInt(), packageName, data.readString())
                reply!!.writeNoException()
                return true
            }
            2 -> {
                val path = getVirtualStorage(data.readString(), data.readInt())
                reply!!.writeNoException()
                reply.writeString(path)
                return true
            }
            3 -> {
                val packageName = data.readString()
                val userId = data.readInt()
                // Any nonzero int counts as enabled.
                val enable = data.readInt() != 0
                setVirtualStorageState(packageName, userId, enable)
                reply!!.writeNoException()
                return true
            }
            4 -> {
                val enabled = isVirtualStorageEnabled(data.readString(), data.readInt())
                reply!!.writeNoException()
                reply.writeInt(if (enabled) 1 else 0)
                return true
            }
            else -> return super.onTransact(code, data, reply, flags)
        }
    }

    companion object {
        var defaultInstance: StorageManagerService? = null

        @JvmStatic
        fun checkUserId(userId: Int) {
            val config = UserConfig.sInstance
            // Every accessor calls this before taking the lock, so an unknown userId raises
            // IllegalStateException before any config is created or changed.
            if (!s_2.q().exists(userId)) {
                throw IllegalStateException("Invalid userId: $userId")
            }
        }
    }

}
