/*
 * Describes one hosted process and can end it. It holds the application info, process name,
 * virtual ids and bitness, plus handles that are filled in after construction. Two records are
 * equal when their process name and vuid match, whatever their pid, client or package list.
 * Hash-based sets and maps of records therefore compare on those two fields only. The class
 * extends Binder, so each record is also a Binder object.
 */
package app.process

import android.content.pm.ApplicationInfo
import android.os.Binder
import android.os.ConditionVariable
import android.os.IInterface
import android.os.Process
import cleanup.NativeCleaner
import app.ipc.AppManagerHelper
import java.util.Collections
import java.util.HashSet
import java.util.Objects
import me.kang.vm.interfaces.HostContextProvider
import me.kang.virtual.os.VUserHandle
import me.kang.virtual.remote.RemoteProcessHandle
import me.kang.virtual.ipc.IVirtualProcessManager
import me.kang.virtual.x.addon.PluginHelper
import services.ServiceLocator

class ProcessRecord(
    val info: ApplicationInfo, val processName: String, val vuid: Int, val vpid: Int,
    val callingVUid: Int, val is64bit: Boolean
) : Binder() {

    var remoteHandle: RemoteProcessHandle? = null
    /**
     * The synchronized wrapper makes single add, remove and contains calls thread-safe, but
     * iterating the set still needs the set's own lock.
     */
    val pkgList: MutableSet<String?> = Collections.synchronizedSet(HashSet())
    var client: IVirtualProcessManager? = null
    var appThread: IInterface? = null
    var pid = 0
    var initLock = ConditionVariable()
    val conn = EndpointRegistry()

    val userId = VUserHandle.getUserId(vuid)

    /**
     * hashCode is derived from processName and vuid, so equal records hash alike in hash-based sets.
     */
    override fun hashCode(): Int {
        return Objects.hash(processName, vuid)
    }

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        // Requires an exact class match rather than instanceof, so an instance of a subclass never
        // equals a ProcessRecord.
        return if (o == null || ProcessRecord::class.java != o.javaClass) {
            false
        } else Objects.equals(processName, (o as ProcessRecord).processName) && vuid == o.vuid
    }

    fun kill() {
        try {
            // A failed unbind is only printed, so the native clean-up and the kill after it still
            // run.
            ServiceLocator.get(HostContextProvider::class.java).getContext().unbindService(conn)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val activityManagerImpl = ActivityManagerImpl.instance
        NativeCleaner.clean()
        // A 32-bit process is ended only through a plugin request that carries its pid, and only
        // when the arm64 addon is present; without the addon no kill is sent. A 64-bit process is
        // killed directly with Process.killProcess.
        if (!is64bit) {
            if (AppManagerHelper.hasArm64Addon()) {
                val request = PluginHelper.newRequest()
                request.command = PluginHelper.commands[3]
                request.putArg(pid, "target")
                request.flag = 1
                request.send()
            }
        } else {
            try {
                Process.killProcess(pid)
            } catch (t: Throwable) {
                t.printStackTrace()
            }
        }
    }

    override fun toString(): String {
        return "ProcessRecord{" +
                "info=" + info +
                ", processName='" + processName + '\'' +
                ", pkgList=" + pkgList +
                ", client=" + client +
                ", appThread=" + appThread +
                ", pid=" + pid +
                ", vuid=" + vuid +
                ", vpid=" + vpid +
                ", is64bit=" + is64bit +
                ", callingVUid=" + callingVUid +
                ", userId=" + userId +
                ", initLock=" + initLock +
                ", conn=" + conn +
                '}'
    }

}
