/*
 * Reads binder transactions for the IUserManager interface and passes each one to the matching
 * abstract user-management method, then writes the result to the reply parcel. Each call code
 * reads its arguments from data in a fixed order. Nullable parcelable results go out as an int 1
 * followed by the object, or as a lone 0. Codes 12 and 13 cast this to UserManagerService and read
 * its fields directly, so the concrete binder must be that class. Codes not listed here go to
 * Binder.onTransact.
 */
package app.ipc

import android.graphics.Bitmap
import android.os.Binder
import android.os.IBinder
import android.os.Parcel

import me.kang.virtual.x.server.IUserManager
import me.kang.virtual.remote.UserInfo2

import server.UserManagerService

abstract class UserManagerStub : Binder(), IUserManager {
    override fun asBinder(): IBinder = this

    override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
        // This range covers the user call codes. INTERFACE_TRANSACTION is a much larger constant,
        // so descriptor queries answer without a token check.
        if (code in 1..0xFFFFFF) {
            data.enforceInterface("me.kang.virtual.x.server.IUserManager")
        }

        return when (code) {
            IBinder.INTERFACE_TRANSACTION -> {
                reply!!.writeString("me.kang.virtual.x.server.IUserManager")
                true
            }

            1 -> {
                val name = data.readString()
                val flags = data.readInt()
                val created = createUser(name, flags)
                reply!!.writeNoException()
                if (created != null) {
                    reply.writeInt(1)
                    // Flag 1 is Parcelable.PARCELABLE_WRITE_RETURN_VALUE, which marks the object
                    // as a return value.
                    created.writeToParcel(reply, 1)
                } else {
                    reply.writeInt(0)
                }
                true
            }

            10 -> {
                data.readInt()
                reply!!.writeNoException()
                true
            }

            12 -> {
                val serialNumber = data.readInt()
                val service = this as UserManagerService
                // Finds the user id with this serial number; partial users count only while being removed
                val userId = synchronized(service.lock) {
                    // Holding service.lock keeps mUserIds, users and removingUserIds consistent
                    // during the scan. The first match wins, and -1 means no match. For example,
                    // if ids are [0, 10] and user 10 is partial and not being removed, user 10 is
                    // skipped even if its serial matches, so the result is -1.
                    var found = -1
                    for (id in service.mUserIds) {
                        var info: UserInfo2? = service.users.get(id)
                        if (info != null && info.partial && !service.removingUserIds.contains(id)) {
                            info = null
                        }
                        if (info != null && info.serialNumber == serialNumber) {
                            found = id
                            break
                        }
                    }
                    found
                }
                reply!!.writeNoException()
                reply.writeInt(userId)
                true
            }

            5 -> {
                val userId = data.readInt()
                val icon = getUserIcon(userId)
                reply!!.writeNoException()
                if (icon != null) {
                    reply.writeInt(1)
                    icon.writeToParcel(reply, 1)
                } else {
                    reply.writeInt(0)
                }
                true
            }

            13 -> {
                val version = (this as UserManagerService).version
                reply!!.writeNoException()
                reply.writeInt(version)
                true
            }

            7 -> {
                val id = data.readInt()
                val info = getUser(id)
                reply!!.writeNoException()
                if (info != null) {
                    reply.writeInt(1)
                    info.writeToParcel(reply, 1)
                } else {
                    reply.writeInt(0)
                }
                true
            }

            9 -> {
                val canManage = isUserManagerable()
                reply!!.writeNoException()
                reply.writeInt(if (canManage) 1 else 0)
                true
            }

            6 -> {
                // Any nonzero int counts as true, which matches how booleans are written as 1 or 0
                // in replies.
                val includeDeleted = data.readInt() != 0
                val users = getUsers(includeDeleted)
                reply!!.writeNoException()
                val size = users.size
                // The count is written first, and each element then gets its own 1 or 0 presence
                // flag. A null list entry therefore takes four bytes and no object, and an empty
                // list writes only the count 0.
                reply.writeInt(size)
                var i = 0
                while (i < size) {
                    val user = users[i]
                    if (user != null) {
                        reply.writeInt(1)
                        user.writeToParcel(reply, 1)
                    } else {
                        reply.writeInt(0)
                    }
                    i++
                }
                true
            }

            3 -> {
                val userId = data.readInt()
                val name = data.readString()
                setUserName(userId, name)
                reply!!.writeNoException()
                true
            }

            11 -> {
                val userId = data.readInt()
                // The parent id goes out as a bare int with no presence flag, so the caller gets
                // whatever value getProfileParentId returns.
                val parentId = getProfileParentId(userId)
                reply!!.writeNoException()
                reply.writeInt(parentId)
                true
            }

            14 -> {
                val userId = data.readInt()
                removeUser(userId)
                reply!!.writeNoException()
                true
            }

            2 -> {
                val userId = data.readInt()
                val running = isUserRunning(userId)
                reply!!.writeNoException()
                reply.writeInt(if (running) 1 else 0)
                true
            }

            4 -> {
                val userId = data.readInt()
                var icon: Bitmap? = null
                // The caller sends the same presence flag used in replies, and 0 passes a null
                // icon to setUserIcon.
                if (data.readInt() != 0) {
                    // Bitmap.CREATOR reads the bitmap straight from data, so it must be the last
                    // field written after the flag.
                    icon = Bitmap.CREATOR.createFromParcel(data)
                }
                setUserIcon(userId, icon)
                reply!!.writeNoException()
                true
            }

            8 -> {
                val enabled = data.readInt() != 0
                setFlag(enabled)
                reply!!.writeNoException()
                true
            }

            else -> super.onTransact(code, data, reply, flags)
        }
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }
}
