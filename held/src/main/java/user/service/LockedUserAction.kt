/*
 * Stops one user via stopUserLocked while holding service.lock, then service.configLock, nested in
 * that order.
 */
package user.service

class LockedUserAction(val service: UserConfig, val userId: Int) : () -> Unit {
    override fun invoke() {
        synchronized(service.lock) {
            synchronized(service.configLock) {
                service.stopUserLocked(userId)
            }
        }
    }
}
