/*
 * Runs one of two deferred actions whose arguments swap roles. In case 0, first is the bind result
 * and second the activity; otherwise first is a View and second the upload fragment. Mismatched
 * types throw ClassCastException.
 */
package app.callbacks2

import android.view.View
import app.log.ServiceLocator
import com.ld.comm.api.bean.LDResultWrapper
import com.ld.comm.api.bean.poly.ThirdBindResult
import com.ld.common.server.IApkServer
import com.ld.common.server.ILoginServer
import com.ld.obdeza.activity.ChangeBAEActivity
import com.ld.obdeza.fragment.UploadFileFragment

class ResultCallbackAction(
        val caseIndex: Int,
        val first: Any,
        val second: Any,
    ) : Function0<Any?> {
    override fun invoke(): Any? = when (caseIndex) {
        0 -> {
            (second as ChangeBAEActivity).run {
                // Only LDResultWrapper is checked at runtime. Null data or a null email is passed
                // on through orEmpty().
                val netS = first as LDResultWrapper<ThirdBindResult?>
                ServiceLocator.getService(ILoginServer::class.java)
                    .notifyUpdateThirdBindState(netS.data?.bindLoginEmail.orEmpty())
                closeWithKeyboardHide()
            }
            Unit
        }

        else -> {
            val primFlag = first as View
            val homeFrag = second as UploadFileFragment
            // The view's context hosts the permission request, and FileManagerFunction1 case 1
            // gets the fragment and view as its callback.
            ServiceLocator.getService(IApkServer::class.java)
                .requestPermission(primFlag.context, FileManagerFunction1(1, homeFrag, primFlag))
            Unit
        }
    }
}
