/*
 * Runs one of eight no-argument actions chosen by caseIndex. Each branch casts target to the one
 * type it expects and acts on it. Cases 0 to 2 return createLazyValue of their target, case 3
 * returns a pixel size, and case 4 returns a video quality list. Cases 5 and 6 and the fallback
 * change UI or launch state and return Unit. Any caseIndex other than 0 to 6 reaches the last
 * branch, where the cast throws ClassCastException if target is not a YunLeftDIUILandDialog.
 */
package app.callbacks

import app.config.KeyValueStore
import com.ld.comm.api.bean.device.VideoQualityInfo
import com.ld.common.R
import com.ld.common.arouter.LauncherArouterHelper
import com.ld.common.bean.CustomAppBean
import com.ld.common.bean.DeviceTypeConfigBean
import com.ld.mine.fragment.MineFragment
import com.ld.obdeza.activity.TransferHistoryActivity
import com.ld.obdeza.activity.ObdeZaControlActivity
import com.ld.obdeza.dialog.YunLeftDIUILandDialog
import com.ld.obdeza.pop.PopWebActive
import com.ld.obdeza.view.ServerLocaleItemBinder
import app.devicelist.CloudPlayViewModel
import me.jessyan.autosize.utils.AutoSizeUtils
import com.ld.obdeza.databinding.ActTransferHistoryBinding
import app.log.ServiceLocator

/**
 * No-argument callback whose behaviour is selected by [caseIndex]; [target] is the object it acts on.
 */
class MultiCaseFunction0(@JvmField val target: Any?, @JvmField val caseIndex: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        when (caseIndex) {
            0 -> {
                return MineFragment.createLazyValue(target as MineFragment)
            }

            1 -> {
                return PopWebActive.createLazyValue(target as PopWebActive)
            }

            2 -> {
                return CustomAppBean.createLazyValue(target as CustomAppBean)
            }

            3 -> {
                // Converts half a dp to pixels using the binder's context; the value is returned
                // as this callback's result.
                return AutoSizeUtils.dp2px((target as ServerLocaleItemBinder).context, 0.5f)
            }

            4 -> {
                val viewModel = target as CloudPlayViewModel
                // runCatching swallows any failure while reading the cached list and treats it as
                // no cache (null).
                val configList: List<DeviceTypeConfigBean>? =
                    runCatching { KeyValueStore.getInstance().getList<DeviceTypeConfigBean>("KEY_PHONE_VIDEO_QUALITY") }.getOrNull()
                // The key is removed right after the read, whether the read worked or not. A later
                // call finds cached presets only if something stores them again.
                KeyValueStore.getInstance().remove("KEY_PHONE_VIDEO_QUALITY")
                var list: List<VideoQualityInfo>? = null
                if (configList != null) {
                    // Cached quality presets for the device's card type take precedence
                    val bean = configList.firstOrNull { it.cardType == viewModel.orientation }
                    val videoQualityList = bean?.videoQualityList
                    if (videoQualityList != null) {
                        // Each missing field gets a default. For example, a quality with only
                        // level 2 set becomes bitrate 3072, 30 fps, height 1280, width 720, not
                        // default, empty description. The last argument is always false.
                        list = videoQualityList.map { quality ->
                            VideoQualityInfo(
                                quality.bitrate ?: 3072,
                                quality.fps ?: 30,
                                quality.height ?: 1280,
                                quality.isDefault ?: false,
                                quality.level ?: 0,
                                quality.levelDesc ?: "",
                                quality.width ?: 720,
                                false,
                            )
                        }
                    }
                }
                // Also taken when no config matched the card type, or its quality list was null or
                // empty. The server's device info for that card type is tried next; if that gives
                // null, three fixed presets are used, with the 720p one marked default.
                if (list.isNullOrEmpty()) {
                    list = ServiceLocator.getStrategyCompatServer().getDeviceInfoByCardType(viewModel.orientation)?.videoQuality
                        ?: arrayListOf(
                            VideoQualityInfo(1024, 30, 1280, false, 1, "240p", 720),
                            VideoQualityInfo(2048, 30, 1280, false, 2, "480p", 720),
                            VideoQualityInfo(3072, 30, 1280, true, 3, "720p", 720),
                        )
                }
                return list
            }

            5 -> {
                val activity = target as TransferHistoryActivity
                val adapter = activity.mViewModel.adapter
                val itemEmptyCommon = R.layout.item_empty_common
                val recyclerView = (activity.mBinding as ActTransferHistoryBinding).rcyHistory
                // Puts the shared empty layout on the adapter for the history RecyclerView; the
                // cast assumes the activity's binding is an ActTransferHistoryBinding.
                adapter.setEmptyView(recyclerView, itemEmptyCommon)
                return Unit
            }

            6 -> {
                (target as ObdeZaControlActivity).noOperationHandled.set(false)
                return Unit
            }

            else -> {
                val dialog = target as YunLeftDIUILandDialog
                // The string form of the view model's deviceLazy is passed as the device argument
                // to the cloud-disk launch.
                LauncherArouterHelper.launcherCloudDiskWithDevice(dialog.viewModel.deviceLazy.toString())
                return Unit
            }
        }
    }
}
