/*
 * Receives calls made into a virtualized client process over Binder and routes them to
 * VMController. Some codes are executed during the transaction. Others are wrapped in small
 * argument objects and handed to VMController.post with a numeric message code. Every handled code
 * except 9 and 10 casts this to VMController, so the subclass must be VMController. Interface
 * checking, the descriptor reply and the fallback to Binder.onTransact follow the same layout as
 * the app manager stub, and each code's read order has to match the sender.
 */
package vm

import android.content.ComponentName
import android.content.Intent
import android.content.pm.ProviderInfo
import android.content.pm.ServiceInfo
import android.os.Binder
import android.os.IBinder
import android.os.Parcel
import android.os.RemoteException
import me.kang.virtual.ipc.IClient
import process.ProcessInfo
import proxy.ProxyServiceHelper
import receivers.StaticReceiverHost

abstract class ClientStub() : IClient, Binder() {

    override fun asBinder(): IBinder {
        return this
    }

    @Throws(RemoteException::class)
     override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
        if (code in 1..(0x00FFFFFF.toInt())) {
            data.enforceInterface("me.kang.virtual.x.IClient")
        }
        if (code == IBinder.INTERFACE_TRANSACTION) {
            reply!!.writeString("me.kang.virtual.x.IClient")
            return true
        }
        when (code) {
            1 -> {
                val packageName = data.readString()
                val serviceToken = data.readStrongBinder()
                val intent = if (data.readInt() != 0) Intent.CREATOR.createFromParcel(data) else null
                (this as VMController).sendIntentToPackage(packageName, serviceToken, intent)
                reply!!.writeNoException()
                return true
            }
            2 -> {
                val process = data.readStrongBinder()
                (this as VMController).post(3, process)
                reply!!.writeNoException()
                return true
            }
            3 -> {
                val component = if (data.readInt() != 0) ComponentName.CREATOR.createFromParcel(data) else null
                val token = data.readStrongBinder()
                // A null proxy binder raises NullPointerException, which propagates out of
                // onTransact instead of a reply being written.
                val pb = ProxyServiceHelper.getProxyService((this as VMController).application, token)
                        ?: throw NullPointerException("getProxyService(getCurAp\u2026ion(), component, binder)")
                reply!!.writeNoException()
                reply.writeStrongBinder(pb)
                return true
            }
            4 -> {
                val info = if (data.readInt() != 0) ProviderInfo.CREATOR.createFromParcel(data) else null
                val binder = (this as VMController).getProviderBinder(info)
                reply!!.writeNoException()
                reply.writeStrongBinder(binder)
                return true
            }
            5 -> {
                val binder = (this as VMController).getClientBinder()
                reply!!.writeNoException()
                reply.writeStrongBinder(binder)
                return true
            }
            6 -> {
                // Writes null when remoteInfo is unset; writeStrongBinder accepts null, and the
                // reader gets null back.
                val binder = if ((this as VMController).remoteInfo != null) (this as VMController).remoteInfo!!.binder else null
                reply!!.writeNoException()
                reply.writeStrongBinder(binder)
                return true
            }
            7 -> {
                val infos = (this as VMController).getRunningProcesses()
                reply!!.writeNoException()
                // The list is encoded as a count followed by a presence flag per entry. For
                // example, [a, null] becomes 2, 1, a's fields, 0.
                reply.writeInt(infos.size)
                for (arg0 in infos) {
                    if (arg0 != null) {
                        reply.writeInt(1)
                        arg0.writeToParcel(reply, 1)
                    } else {
                        reply.writeInt(0)
                    }
                }
                return true
            }
            8 -> {
                val result = (this as VMController).isReady()
                reply!!.writeNoException()
                reply.writeInt(if (result) 1 else 0)
                return true
            }
            9 -> {
                reply!!.writeNoException()
                reply.writeString(ProcessInfo.getProcessName())
                return true
            }
            10 -> {
                val binder = data.readStrongBinder()
                // This code is answered from the StaticReceiverHost singleton rather than from
                // VMController.
                val result: Boolean = StaticReceiverHost.instance.isRunning(binder)
                reply!!.writeNoException()
                reply.writeInt(if (result) 1 else 0)
                return true
            }
            11 -> {
                val serviceToken = data.readStrongBinder()
                val info = if (data.readInt() != 0) ServiceInfo.CREATOR.createFromParcel(data) else null
                (this as VMController).post(4, ImageLoader2(serviceToken, info));
                reply!!.writeNoException()
                return true
            }
            12 -> {
                val transaction = data.readStrongBinder()
                val intent = if (data.readInt() != 0) Intent.CREATOR.createFromParcel(data) else null
                // The trailing int becomes a boolean, and any nonzero value means true.
                val isSame = data.readInt() != 0
                (this as VMController).post(7, IntentArgs(transaction, intent, isSame));
                reply!!.writeNoException()
                return true
            }
            13 -> {
                val userId = data.readStrongBinder()
                val intent = if (data.readInt() != 0) Intent.CREATOR.createFromParcel(data) else null
                (this as VMController).sendIntent(userId, intent)
                reply!!.writeNoException()
                return true
            }
            14 -> {
                val userId = data.readStrongBinder()
                val level: Int = data.readInt()
                val intent = if (data.readInt() != 0) Intent.CREATOR.createFromParcel(data) else null
                (this as VMController).post(5, ServiceArgsData(userId, level, intent))
                reply!!.writeNoException()
                return true
            }
            15 -> {
                val process = data.readStrongBinder()
                (this as VMController).post(6, process);
                reply!!.writeNoException()
                return true
            }
        }
        return super.onTransact(code, data, reply, flags)
    }

   }
