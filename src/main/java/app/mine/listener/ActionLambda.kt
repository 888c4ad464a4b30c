/*
 * One callback class whose behaviour follows kind: 0 sets the success and empty handlers of a
 * BuyRecordActivity list request, 1 applies a preview quality in SettingActivity, and any other
 * value reports a finished delete to CloudDiskFragment.
 */
package app.mine.listener

import app.adapter.SwitchFunction
import app.callbacks.ActivitySupplier
import app.config.KeyValueStore
import app.event.EventCenter
import app.livedata.ApiLiveData
import com.ld.common.R
import com.ld.mine.activity.BuyRecordActivity
import com.ld.mine.activity.SettingActivity
import com.ld.obdeza.fragment.CloudDiskFragment

/**
 * target must have the type that its kind branch casts to, and value likewise, or invoke throws
 * ClassCastException.
 */
internal class ActionLambda(private val target: Any, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val self = target as BuyRecordActivity
                @Suppress("UNCHECKED_CAST")
                val data = value as ApiLiveData<Any?>.ListenerBuilder
                data.onSuccess = { SwitchFunction(self, 5).invoke(it) }
                data.onEmpty = { ActivitySupplier(self, 3).invoke() }
            }

            1 -> {
                val self = target as SettingActivity
                val data = value as Int
                val qualityVal = data
                // 2 shows the HD label and any other number the normal one, but the raw number is
                // what gets stored and posted.
                self.mBinding.tvPreviewQuantity.text =
                    self.getString(if (qualityVal == 2) R.string.quality_type_hd else R.string.quality_type_normal)
                KeyValueStore.getInstance().putInt(qualityVal, "key_preview_quality")
                EventCenter.getInstance().post(45, data)
            }

            else -> {
                val self = target as CloudDiskFragment
                self.onDeleteSucceeded()
            }
        }
    }
}
