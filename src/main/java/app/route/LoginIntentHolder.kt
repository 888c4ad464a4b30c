/*
 * save keeps only the latest action, overwriting any earlier one. consume hands that action back
 * once and clears it, logging only when one was present. guestFlag is separate state that save and
 * consume leave untouched.
 */
package app.route

import app.log.ServiceLocator
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 登录/临时登录成功后需要执行的原始页面跳转暂存器。
 *
 * 只保存一个一次性的页面跳转，[consume] 取出后即清空。
 *
 * 同时持有临时登录标记 [guestFlag]，由 [resetGuest] 复位。
 */
object LoginIntentHolder {

    @Volatile
    var pendingAction: RouteAction? = null
        private set

    val guestFlag: AtomicBoolean = AtomicBoolean(false)

    @JvmStatic
    fun save(action: RouteAction) {
        pendingAction = action
        ServiceLocator.logBusinessWithTag("LoginIntentHolder", "save: $action")
    }

    @JvmStatic
    fun consume(): RouteAction? {
        val action = pendingAction
        // Because the field is cleared before returning, a second consume call gets null.
        pendingAction = null
        action?.let { ServiceLocator.logBusinessWithTag("LoginIntentHolder", "consume: $it") }
        return action
    }

    /**
     * 关闭临时登录会话:仅当底层 AtomicBoolean 确实是 true 时才复位并写日志。
     */
    @JvmStatic
    fun resetGuest() {
        if (guestFlag.compareAndSet(true, false)) {
            ServiceLocator.logBusinessWithTag("LoginIntentHolder", "reset guestAtomic")
        }
    }
}
