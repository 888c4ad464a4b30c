/*
 * Runs one of two actions chosen by kind. Kind 0 copies clip text for a live preview controller,
 * using the same check-then-copy as CopyClipAction. Any other kind decides how a
 * SyncOperationActivity enters the sync preview. Off mobile data it starts directly. On mobile
 * data it shows a confirmation dialog at most once per calendar day, and otherwise starts with the
 * mobile flag set. The time the hint was last shown is kept in KeyValueStore under
 * "mobile_network_hint".
 */
package app.sync.preview

import android.net.ConnectivityManager
import android.net.NetworkInfo
import app.cache.EntryMode
import app.cache.ItemClickHandler
import app.callbacks2.SyncPreviewStarter
import app.config.KeyValueStore
import app.util.ClipboardUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.Utils
import com.ld.cloudsdk.entity.ClipData
import com.ld.common.R
import com.ld.common.ui.SelectDialog
import com.ld.obdeza.activity.SyncOperationActivity
import com.ld.obdeza.sync.SyncOperationPreviewEventController

class EntryGatekeeperAction(private val kind: Int, private val target: Any, private val argument: Any) : () -> Unit {
    override fun invoke() {

        when (kind) {
            0 -> {
                val controller = target as SyncOperationPreviewEventController
                val clipData = argument as ClipData
                val currentActivity = controller.activity
        if (!controller.isActive() || currentActivity == null) {
            return
        }
        if (clipData.content.isNotEmpty()) {
            ClipboardUtils.copyTextQuietly(currentActivity, clipData.content)
        }
                Unit
            }

            else -> {
                target as SyncOperationActivity
                val session = argument as SyncOperationSession
                val startPreview = SyncPreviewStarter(target, session)
                val fragmentManager = target.supportFragmentManager
                val mobileHint = KeyValueStore.getInstance().getString("mobile_network_hint")

                // active network is available and of type mobile (0)
                val connectivityManager = Utils.getApp().getSystemService("connectivity") as ConnectivityManager?
                val networkInfo: NetworkInfo? = connectivityManager?.activeNetworkInfo
                // Type 0 is ConnectivityManager.TYPE_MOBILE. With no active network, or an
                // unavailable one, this is false and entry is direct.
                val isMobileData = networkInfo != null && networkInfo.isAvailable && networkInfo.type == 0
                // The stored timestamp of the last mobile hint is parsed and checked with
                // TimeUtils.isToday; an empty value means the hint was never shown.
                val mobileHintRecent = !mobileHint.isNullOrEmpty() &&
                    TimeUtils.isToday(TimeUtils.string2Date(mobileHint, TimeUtils.getSafeDateFormat("yyyy-MM-dd HH:mm:ss")))

                // The network check comes first, so a stored hint date only matters on mobile
                // data. Example: on mobile data with the hint stored yesterday, isToday is false
                // and SHOW_MOBILE_NETWORK_HINT is chosen.
                val decision = when {
                    !isMobileData -> EntryMode.ENTER_DIRECTLY
                    mobileHintRecent -> EntryMode.ENTER_WITH_MOBILE_TOAST
                    else -> EntryMode.SHOW_MOBILE_NETWORK_HINT
                }

                when (decision) {
                    EntryMode.SHOW_MOBILE_NETWORK_HINT -> {
                        // The timestamp is saved before the dialog appears, so even a cancelled
                        // dialog counts as today's hint. Later entries today take the
                        // ENTER_WITH_MOBILE_TOAST path.
                        KeyValueStore.getInstance().putString("mobile_network_hint", TimeUtils.getNowString())
                        SelectDialog(true, true).apply {
                            title = target.getString(R.string.yun_phone_mobile_hint)
                            content = target.getString(R.string.yun_phone_mobile_sub_hint)
                            leftText = target.getString(R.string.cancel)
                            rightText = target.getString(R.string.yun_phone_enter_yun_phone)
                            // Only the right button is wired to startPreview here; no left click
                            // listener is set.
                            rightClickListener = ItemClickHandler(0, this, startPreview)
                            show(fragmentManager, "ObdeZaEntryGatekeeper")
                        }
                        Unit
                    }

                    EntryMode.ENTER_WITH_MOBILE_TOAST -> {
                        // true is passed only when mobile data is active and the hint was already
                        // shown today.
                        startPreview(true)
                        Unit
                    }

                    EntryMode.ENTER_DIRECTLY -> {
                        startPreview(false)
                        Unit
                    }
                }
            }
        }
    }
}
