package core

import android.os.Process
import me.kang.vm.interfaces.ProcessInfoProvider

/**
 * The engine's process-info helper, registered under [ProcessInfoProvider]
 * (VirtualBoxCore.doAttachBaseContext).
 */
class ProcessInfoHelper private constructor() : ProcessInfoProvider {

    val pid: Int get() = Process.myPid()

    val uid: Int get() = Process.myUid()

    companion object {
        private val instance = ProcessInfoHelper()

        @JvmStatic
        fun getInstance(): ProcessInfoHelper = instance
    }
}
