/*
 * Wraps one toAppManageInfo call as a suspend function of a CoroutineScope, so it can be launched
 * with a fixed info, activity and index.
 */
package proxy

import kotlinx.coroutines.CoroutineScope
import me.kang.virtual.ext.toAppManageInfo
import me.kang.virtual.remote.InstalledAppInfo
import me.kang.virtual.stub.PreShadowActivity

class AppManageInfoCoroutine(
    private val info: InstalledAppInfo,
    private val activity: PreShadowActivity,
    private val index: Int
) : suspend (CoroutineScope) -> Any? {
    /**
     * The scope argument is not used.
     */
    override suspend fun invoke(scope: CoroutineScope): Any? = toAppManageInfo(info, activity, index)
}
