/*
 * Binder callback that, once a user has stopped, sends an ordered broadcast through the host
 * context, with a UserRemovedReceiver for that user as the final receiver. The caller's identity
 * is cleared for the whole send and restored in the finally block, even if sending throws.
 */
package user.service

import android.app.IStopUserCallback
import android.content.Intent
import android.os.Binder
import android.os.Bundle
import app.virtual.VirtualCore
import locator.ServiceLocator
import me.kang.virtual.x.server.um.UserRemovedReceiver
import me.kang.vm.interfaces.HostContextProvider
import natives.NativeCleaner

class UserStopCallback(val service: UserConfig) : IStopUserCallback.Stub() {
    override fun userStopped(userId: Int) {
        // Makes the broadcast go out under this process's identity instead of the binder caller's;
        // the returned token must go back to restoreCallingIdentity.
        val ident = Binder.clearCallingIdentity()
        try {
            val intent = Intent("virtual.android.intent.action.USER_REMOVED")
            intent.putExtra("android.intent.extra.user_handle", userId)
            NativeCleaner.prepare()
            // Passed as the result receiver, so it runs after every other receiver of the ordered
            // broadcast has handled the intent.
            val receiver = UserRemovedReceiver(service, userId)
            val context =
                (ServiceLocator.get<HostContextProvider?>(HostContextProvider::class.java as Class<HostContextProvider?>) as VirtualCore).getContext2()
            intent.putExtra("_VA_|_user_id_", -1)
            // No receiver permission, default scheduler (main thread), initial code -1 and no
            // initial data or extras.
            context.sendOrderedBroadcast(
                intent,
                null,
                receiver,
                null,
                -1,
                null,
                null as Bundle?
            )
        } finally {
            Binder.restoreCallingIdentity(ident)
        }
    }

    override fun userStopAborted(userId: Int) {
    }
}
