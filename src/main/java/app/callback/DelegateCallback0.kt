/*
 * Runs one of seven no-argument actions against target, chosen by kind: building a check-in
 * delegate, logging a failed preload, restarting a stream, invoking an exit callback, contacting
 * support, cancelling a loading dialog or inflating an empty-list view. Each branch casts target
 * to the type it needs, so target must match kind. Branches that only act return Unit, while kind
 * 0 and the else branch return the object they build.
 */
package app.callback

import android.view.View
import app.log.ServiceLocator
import com.ld.welfare.WelfareFragment
import com.ld.welfare.delegate.CheckInDelegate
import com.ld.obdeza.activity.ObdeZaControlActivity
import com.ld.obdeza.delegate.WebActiveNewDelegate
import com.ld.obdeza.dialog.YunLeftDIUILandDialog
import com.ld.obdeza.dialog.YunTestingDialog
import com.ld.obdeza.fragment.CloudDiskFragment
import com.ld.obdeza.fragment.UploadPictureFragment
import ui.binding3.EmptyObdeZaListBinding
import ui.binding3.RecyclerLayoutBinding

// No-argument callback; kind selects which target action runs.
class DelegateCallback0(val target: Any?, val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? = when (kind) {
        // The delegate is built from the fragment's activity, binding and view model, and
        // requireActivity throws if the fragment is not attached when this runs.
        0 -> (target as WelfareFragment).let { CheckInDelegate(it.requireActivity(), it.mBinding, it.mViewModel) }

        1 -> {
            val delegate = target as WebActiveNewDelegate
            ServiceLocator.logBusinessLdap("active preload fail, caller:${delegate.moduleName}")
            Unit
        }

        2 -> {
            val activity = target as ObdeZaControlActivity
            ObdeZaControlActivity.keyboardHeight
            activity.restartStream()
            Unit
        }

        3 -> {
            val dialog = target as YunLeftDIUILandDialog
            // exitCallback may be null; the safe call then skips it and the branch still returns
            // Unit.
            dialog.exitCallback?.invoke()
            Unit
        }

        4 -> {
            val view = target as View
            YunTestingDialog.lastShowTime
            ServiceLocator.getConfigServer().contactService(view.context, "yun-testing")
            Unit
        }

        5 -> {
            val fragment = target as CloudDiskFragment
            fragment.cancelLoadingDialog()
            Unit
        }

        else -> {
            val fragment = target as UploadPictureFragment
            val inflater = fragment.layoutInflater
            val recyclerLayoutBinding = fragment.mBinding as RecyclerLayoutBinding
            val parent = recyclerLayoutBinding.recyclerView
            // The inflated binding is returned to the caller instead of Unit, with the recycler
            // view of the fragment's RecyclerLayoutBinding passed as parent.
            EmptyObdeZaListBinding.inflate(inflater, parent)
        }
    }
}
