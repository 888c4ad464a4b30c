package action

import android.view.View
import com.ld.obdeza.activity.BathPhoneActivity
import com.zyyoona7.popup.EasyPopup

/**
 * The delete item of the batch phone page's group menu: closes the menu popup, then deletes the
 * group the page shows; the reply arrives on the view model's deleteGroupState.
 * kind is kept as the caller passes it (2 for the delete item).
 */
class GroupDeleteClickListener(
    val kind: Int,
    val activity: BathPhoneActivity,
    val popup: EasyPopup,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        popup.popupWindow?.dismiss()
        activity.mViewModel.deleteGroup(activity.pageId)
    }
}
