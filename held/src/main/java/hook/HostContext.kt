/*
 * Defines one intercepted method: its name, an enabled switch, a beforeInvoke gate, the original
 * call and a result transform, each with a pass-through default. The companion gathers static
 * helpers. Most of them read state from the VirtualCore found through ServiceLocator, casting it
 * and throwing if the provider is another type. Others read from s_2 or a remote service, and the
 * rest decide whether a package counts as trusted.
 */
package hook

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Process
import android.os.RemoteException
import androidx.work.s_2
import com.anythink.expressad.foundation.f.a.b_2
import locator.ServiceLocator
import app.ipc.AppManagerHelper
import me.kang.virtual.os.VUserHandle
import me.kang.virtual.remote.RemoteAccess
import me.kang.vm.core.SettingConfig
import me.kang.vm.interfaces.HostContextProvider
import app.packer.AppFilter
import packer.TrustedPackages
import remote.ServiceClient
import app.virtual.VirtualCore
import java.lang.reflect.Method

abstract class HostContext {

    /**
     * Also the text shown by toString.
     */
    abstract fun getMethodName(): String

    open fun isEnabled(): Boolean {
        return true
    }

    /**
     * Default accepts every call by returning true.
     */
    open fun beforeInvoke(who: Any?, method: Method, vararg args: Any?): Boolean {
        return true
    }

    open fun invokeOriginal(who: Any?, method: Method, vararg args: Any?): Any? {
        // Plain reflection: an exception thrown by the target arrives wrapped in
        // InvocationTargetException.
        return method.invoke(who, *args)
    }

    open fun transformResult(result: Any?): Any? {
        return result
    }

    /**
     * Final, so every hook prints as "Method : " plus its name.
     */
    final override fun toString(): String {
        return "Method : ${getMethodName()}"
    }

    companion object {

        @JvmStatic
        fun getUserId(): Int {
            // Returns the uid field of VirtualCore, while getUid below reads from s_2 instead.
            return (ServiceLocator.get(HostContextProvider::class.java) as VirtualCore).uid
        }

        @JvmStatic
        fun getUid(): Int {
            return s_2.s().f()
        }

        @JvmStatic
        fun getProcessName(): String {
            return s_2.s().e()
        }

        @JvmStatic
        fun getHostPackageName(): String {
            return getContext().packageName
        }

        @JvmStatic
        fun getRemoteAccess(): RemoteAccess {
            return s_2.s().k()
        }

        @JvmStatic
        fun isHiddenFromUser(): Boolean {
            val userId = VUserHandle.myUserId()
            val processName = s_2.s().e()
            // Asks the remote service using the virtual user id and this process name; a
            // RemoteException is rethrown through b_2.c.
            val hidden = try {
                ServiceClient.instance.getService().isHidden(userId, processName)
            } catch (e: RemoteException) {
                throw b_2.c(e, "transact remote server failed", e)
            }
            // The service answers with an integer; any nonzero value means hidden.
            return hidden != 0
        }

        @JvmStatic
        fun fixUidArguments(args: Array<Any?>) {
            // 将参数中最后一个为0的整型替换为当前用户ID
            if (VUserHandle.getUserId(Process.myUid()) != 0) {
                // Skipped entirely when this process maps to user 0. Example: user 10 and args [0,
                // "x", 0, 5] give index 2, so args become [0, "x", 10, 5]. An array without an Int
                // 0 is left unchanged.
                var needModify = -1
                for (i in args.indices) {
                    val nowArg = args[i]
                    if (nowArg is Int) {
                        if (nowArg == 0) {
                            needModify = i
                        }
                    }
                }
                if (needModify >= 0) {
                    args[needModify] = VUserHandle.getUserId(Process.myUid())
                }
            }
        }

        @JvmStatic
        fun getContext(): Context {
            return (ServiceLocator.get(HostContextProvider::class.java) as VirtualCore).context2
        }

        @JvmStatic
        fun isEnginePrepared(): Boolean {
            return (ServiceLocator.get(HostContextProvider::class.java) as VirtualCore).isServerProcess()
        }

        /**
         * 检查是否是引擎内的子包
         */
        @JvmStatic
        fun isEnginePackage(packageName: String): Boolean {
            val settingConfig = getSettingConfig()
            // Exact string comparison against the two configured names; any other name is false.
            return packageName == settingConfig.mainPackageName || packageName == settingConfig.extEnginePackageName
        }

        /**
         * 获取配置
         */
        @JvmStatic
        fun getSettingConfig(): SettingConfig {
            val mVirtualCore = ServiceLocator.get(HostContextProvider::class.java) as VirtualCore
            return mVirtualCore.config
        }

        /**
         * 检查是否是宿主、系统或受信任的包
         */
        @JvmStatic
        fun isTrustedPackage(info: ApplicationInfo): Boolean {
            // Checked in order: the host package, then the trusted or system rules for packages
            // AppFilter does not allow, then installation status.
            if (getHostPackageName() == info.packageName) {
                return true
            }
            if (!AppFilter.isAllowed(info.packageName)) {
                val packageSet = TrustedPackages.packages
                // Simplifies to: listed in TrustedPackages, or uid below FIRST_APPLICATION_UID, or
                // FLAG_SYSTEM without FLAG_UPDATED_SYSTEM_APP. Example: uid 10050 with FLAG_SYSTEM
                // and no update flag is trusted, but the same app once updated is not.
                if (packageSet.contains(info.packageName) ||
                    (info.uid < Process.FIRST_APPLICATION_UID || (info.flags and ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) == 0) &&
                    (packageSet.contains(info.packageName) || info.uid < Process.FIRST_APPLICATION_UID || (info.flags and ApplicationInfo.FLAG_SYSTEM) != 0)
                ) {
                    return true
                }
            }
            // Packages AppFilter allows skip the rules above and are trusted only when
            // AppManagerHelper reports them installed.
            val have = AppManagerHelper.isInstalled(info.packageName)
            if (have) {
                return true
            }
            return false
        }

        @JvmStatic
        fun isTrustedPackageByName(packageName: String): Boolean {
            // An unknown package prints the stack trace and yields false; other exceptions
            // propagate.
            try {
                val mVirtualCore = ServiceLocator.get(HostContextProvider::class.java) as VirtualCore
                val result = isTrustedPackage(
                    mVirtualCore.requirePackageManager().getApplicationInfo(packageName, 0)
                )
                return result
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }
            return false
        }

        @JvmStatic
        fun isRunning(): Boolean {
            return (ServiceLocator.get(HostContextProvider::class.java) as VirtualCore).isPluginProcess()
        }
    }

}
