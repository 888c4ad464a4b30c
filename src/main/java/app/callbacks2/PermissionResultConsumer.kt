/*
 * Turns a permission result into an action: onGranted runs when it is true, otherwise a
 * no-permission toast is shown for saving pictures.
 */
package app.callbacks2

import com.ld.common.R
import com.ld.obdeza.activity.ObdeZaControlActivity
import app.callback.SyncActionFunction
import io.reactivex.rxjava3.functions.Consumer

/**
 * 图片保存权限申请结果回调。
 */
class PermissionResultConsumer(private val onGranted: SyncActionFunction, private val activity: ObdeZaControlActivity) : Consumer<Any> {

    override fun accept(granted: Any) {
        // The value arrives as Any, and this cast throws if it is not a Boolean.
        if (granted as Boolean) {
            onGranted.invoke()
        } else {
            activity.showToast(activity.getString(R.string.save_picture_no_permission))
        }
    }
}
