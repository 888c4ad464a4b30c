/*
 * Binds each preview operation type to one button in a list, giving it a top icon and a localised
 * label. The enabled flag only changes the ROOT entry, switching between its on and off drawables.
 * A ButtonFrameBinding2 is inflated per row, and convert fills it each time a row is bound; each
 * listed type sets both icon and text, so a reused row shows the values of its new item.
 */
package app.dispatch

import android.view.LayoutInflater
import android.view.ViewGroup
import app.coroutine.getDrawableById
import app.coroutine.getStringFromContext
import com.ld.base.rvadapter.binder.QuickViewBindingItemBinder
import com.ld.base.rvadapter.binder.QuickViewBindingItemBinder.BinderVBHolder
import com.ld.common.R
import ui.binding3.ButtonFrameBinding2

/**
 * Adapter for the operation buttons of the device preview pop.
 */
class PopPreviewItemDelegate(val enabled: Boolean) : QuickViewBindingItemBinder<PreviewOperationType, ButtonFrameBinding2>() {
    /**
     * attachToParent is false because the RecyclerView attaches the row view itself, while passing
     * parent still lets the row's layout params come from it.
     */
    override fun onCreateViewBinding(inflater: LayoutInflater, parent: ViewGroup, viewType: Int) = ButtonFrameBinding2.inflate(inflater, parent, false)

    override fun convert(helper: BinderVBHolder<ButtonFrameBinding2>, item: PreviewOperationType) {
        val vb = helper.viewBinding
        // Icons are looked up by drawable id and labels through the binder's context, so the text
        // follows that context's current locale.
        val buttonHelper = vb.button.helper
        when (item) {
            PreviewOperationType.RENEW -> {
                buttonHelper.setIconNormalTop(getDrawableById(R.drawable.ic_renew))
                vb.button.text = getStringFromContext(R.string.renew, context)
            }
            PreviewOperationType.RENAME -> {
                buttonHelper.setIconNormalTop(getDrawableById(R.drawable.ic_remark))
                vb.button.text = getStringFromContext(R.string.modify_remark, context)
            }
            PreviewOperationType.RESTART -> {
                buttonHelper.setIconNormalTop(getDrawableById(R.drawable.ic_restart_preview))
                vb.button.text = getStringFromContext(R.string.restart_device, context)
            }
            PreviewOperationType.FACTORY_RESET -> {
                buttonHelper.setIconNormalTop(getDrawableById(R.drawable.ic_reset))
                vb.button.text = getStringFromContext(R.string.factory_reset, context)
            }
            PreviewOperationType.REPLACE -> {
                buttonHelper.setIconNormalTop(getDrawableById(R.drawable.ic_change_device))
                vb.button.text = getStringFromContext(R.string.replace, context)
            }
            PreviewOperationType.UPLOAD -> {
                buttonHelper.setIconNormalTop(getDrawableById(R.drawable.ic_discovery_cloud_disk))
                vb.button.text = getStringFromContext(R.string.upload, context)
            }
            PreviewOperationType.SHARE -> {
                buttonHelper.setIconNormalTop(getDrawableById(R.drawable.ic_share))
                // The SHARE button is labelled with the authorization management string, not a
                // share string.
                vb.button.text = getStringFromContext(R.string.auth_authorize_manage, context)
            }
            PreviewOperationType.ROOT -> {
                // With enabled false, ROOT shows the off icon while its label stays the same; the
                // button itself is still bound and is not disabled here.
                val iconRes = if (enabled) R.drawable.ic_discovery_root_on else R.drawable.ic_discovery_root_off
                buttonHelper.setIconNormalTop(getDrawableById(iconRes))
                vb.button.text = getStringFromContext(R.string.root, context)
            }
            PreviewOperationType.MUL_OPERATION -> {
                buttonHelper.setIconNormalTop(getDrawableById(R.drawable.ic_menu_pop_batch))
                vb.button.text = getStringFromContext(R.string.batch_operate, context)
            }
            PreviewOperationType.SCREEN_CUT -> {
                buttonHelper.setIconNormalTop(getDrawableById(R.drawable.ic_screen_cut))
                vb.button.text = getStringFromContext(R.string.screen_capture, context)
            }
        }
    }
}
