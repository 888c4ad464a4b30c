package me.kang.virtual.remote

import android.graphics.Bitmap
import android.os.IBinder
import android.os.Parcel

/**
 * Client side of a [PluginCaller] in the plugin process: getIcon is transaction 1 answering an
 * optional Bitmap.
 */
class PluginCallerProxy(private val remote: IBinder) : PluginCaller {

    override fun asBinder(): IBinder = remote

    override fun getIcon(): Bitmap? {
        val data = Parcel.obtain()
        val reply = Parcel.obtain()
        return try {
            data.writeInterfaceToken(DESCRIPTOR)
            remote.transact(1, data, reply, 0)
            reply.readException()
            if (reply.readInt() != 0) Bitmap.CREATOR.createFromParcel(reply) else null
        } catch (e: Exception) {
            e.printStackTrace()
            null
        } finally {
            reply.recycle()
            data.recycle()
        }
    }

    companion object {
        const val DESCRIPTOR = "me.kang.virtual.remote.IPluginCaller"
    }
}
