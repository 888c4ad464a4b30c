/*
 * Routes callbacks to several screens through one function object. The constructor fixes a target
 * and an integer kind, and each invoke casts the target and the argument to the types that kind
 * expects, then acts on that target's views, dialogs or view model. The dispatcher keeps no state
 * of its own. A kind paired with the wrong target or argument type fails with ClassCastException
 * at the first cast. Kind 0 returns the fragment method's result, every other kind returns Unit,
 * and any kind above 6 falls through to the upload branch.
 */
package app.callbacks

import android.content.Intent
import com.lxj.xpopup.core.BasePopupView
import android.net.Uri
import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import app.bootstrap.ResourceStrings
import app.bootstrap.ToastUtils2
import app.callback2.TabTitleLambda
import com.blankj.utilcode.util.ColorUtils
import com.ld.comm.api.bean.ipproxy.IpProxyBean
import com.ld.common.R
import com.ld.common.bean.UpdateRsp
import com.ld.common.bean.UploadFileInfo
import com.ld.mine.activity.SettingActivity
import com.ld.mine.fragment.MineFragment
import com.ld.welfare.bean.RechargeOrderBean
import com.ld.welfare.exchange.ExchangeSelectActivity
import com.ld.obdeza.activity.IpProxyBatchBindActivity
import com.ld.obdeza.activity.IpProxyListActivity
import com.ld.obdeza.bean.YunPanBean
import com.ld.obdeza.fragment.UploadFileFragment
import com.ld.obdeza.service.HWFactory
import com.ld.obdeza.sync.preview.SyncMasterPreviewDialog
import com.brireria.cloudphonenet.ui.view.CountryBottomSheet
import app.country.Country
import app.devicelist.IpProxyListViewModel
import app.devicelist.FileUploadViewModel
import app.caldevel.WindowFrame
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import views.disableView
import com.ld.welfare.databinding.WelExchangeActivityBinding
import com.ld.library.virtual.LocaleApp

class ActionDispatcher(val target: Any, val kind: Int) : (Any?) -> Any {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any {
        when (kind) {
            // Hands the possibly null app list straight to the fragment and returns its result
            // unchanged.
            0 -> return (target as MineFragment).onMultiListChanged(p1 as List<LocaleApp>?)

            1 -> {
                val sheet = target as CountryBottomSheet
                val country = p1 as Country
                // The selection callback is optional. When it is unset the sheet still closes and
                // the pick is dropped.
                sheet.itemCallback?.invoke(country)
                sheet.dismiss()
                return Unit
            }

            2 -> {
                val dialog = target as SyncMasterPreviewDialog
                val frame = p1 as WindowFrame
                val frameSync = dialog.frameSync
                // With a frame sync attached, the frame is forwarded with y reduced by topInset.
                // For example, y 300 with an inset of 48 sends y 252, while x, width and height
                // pass through.
                if (frameSync != null) {
                    // 纵坐标扣除顶部偏移后再同步
                    frameSync.updateFrame(WindowFrame(frame.x, frame.y - dialog.topInset(), frame.width, frame.height))
                } else {
                    // Without a sync there is nowhere to send the frame, so any drag in progress
                    // is cancelled and the session is cleared.
                    if (dialog.dragSession != null) dialog.dragController?.cancelDrag()
                    dialog.dragSession = null
                }
                return Unit
            }

            3 -> {
                val activity = target as ExchangeSelectActivity
                val recordsBean = p1 as RechargeOrderBean?

                val binding = activity.binding as WelExchangeActivityBinding
                val helper = binding.tvExchangeSelectConfirm.helper

                // A null order means nothing is selected, so the price is blanked, the confirm
                // button is disabled and its normal text and background colours are switched.
                // Otherwise the activity recomputes the button itself.
                if (recordsBean == null) {
                    binding.tvOrderPrice.text = ""
                    binding.tvExchangeSelectConfirm.disableView()
                    helper.setTextColorNormal(ColorUtils.getColor(R.color.black50))
                    helper.setBackgroundColorNormal(
                        ColorUtils.getColor(
                            R.color.color_FFCC00_50
                        )
                    )
                } else {
                    activity.updateConfirmButton()
                }

                return Unit
            }

            4 -> {
                val activity = target as IpProxyBatchBindActivity
                val show = p1 as Boolean
                // true shows the status popup and false dismisses it through smartDismiss.
                if (show) (activity.statusLazy.value as BasePopupView).show()
                else (activity.statusLazy.value as BasePopupView).smartDismiss()
                return Unit
            }

            5 -> {
                val activity = target as IpProxyListActivity
                val event = p1 as IpProxyListViewModel.DetectSelectionEvent

                // Ids are compared as Int against each IpProxyBean id, so adapter items of other
                // types never match and ids with no matching row are skipped.
                for (deviceId in event.ids) {
                    // 找到对应的列表项
                    val deviceIdInt = deviceId.toInt()

                    val position = activity.adapter.data.indexOfFirst {
                        (it as? IpProxyBean)?.id?.toInt() == deviceIdInt
                    }

                    if (position >= 0) {
                        val item = activity.adapter.data[position] as? IpProxyBean
                        // Only rows whose detecting flag actually changes are touched. The change
                        // is announced with the detecting_state payload so the adapter can rebind
                        // that part of the row rather than the whole item.
                        if (item != null && item.isDetecting != event.checked) {
                            item.isDetecting = event.checked
                            activity.adapter.notifyItemChanged(position, "detecting_state")
                        }
                    }
                }

                return Unit
            }

            6 -> {
                val activity = target as SettingActivity
                val data = p1 as UpdateRsp?

                val version = 206

                val onSucceededCode = 1
                val googlePlayCode = 2

                // An update is offered only when the server's version_code exceeds the fixed value
                // 206. A null response, or an equal or lower code, falls through to the
                // latest-version toast.
                if (data != null && data.version_code > version) {
                    // 先尝试用商店客户端打开，失败时再打开网页版
                    for (i in 1 until 4) {
                        when (i) {
                            onSucceededCode -> {
                                try {
                                    val packageName = activity.packageName
                                    if (!TextUtils.isEmpty(packageName)) {
                                        val uri: Uri = Uri.parse("market://details?id=${activity.packageName}")
                                        val intent = Intent(Intent.ACTION_VIEW, uri)
                                        intent.setPackage("com.android.vending")
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                        activity.startActivity(intent)
                                    }
                                    // This is reached whenever pass 1 does not throw, including
                                    // when packageName is empty and nothing is started. The web
                                    // page is therefore tried only after an exception.
                                    break
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }

                            googlePlayCode -> {
                                try {
                                    val uri: Uri =
                                        Uri.parse("https://play.google.com/store/apps/details?id=${activity.packageName}")
                                    val intent = Intent(Intent.ACTION_VIEW, uri)
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                    activity.startActivity(intent)
                                    // The loop stops once the web page opens. If this also throws,
                                    // pass 3 ends the loop without further action.
                                    break
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }

                            else -> break
                        }
                    }
                    return Unit
                }

                activity.showToast(activity.getString(R.string.latest_version))
                return Unit
            }

            else -> {
                val fragment = target as UploadFileFragment

                val data = p1 as YunPanBean

                val mViewModel = fragment.mViewModel as FileUploadViewModel

                // Free space is size minus used, stored in lastLoadTime for the check below.
                mViewModel.lastLoadTime = data.size - data.used

                // Built once and invoked on each path that rejects the upload, before that path's
                // toast.
                val cancelLoading = TabTitleLambda(fragment, 3)

                // 是否选取了文件
                if (mViewModel.selectedFiles.isEmpty()) {
                    cancelLoading.invoke()
                    ToastUtils2.showToast(
                        ResourceStrings.getString(
                            R.string.toast_choose_file
                        )
                    )
                } else {
                    // The selected files are copied into a new list, so the sizes summed here are
                    // the same ones handed to uploadFiles.
                    val uploadFileInfoList: List<UploadFileInfo> =
                        ArrayList<UploadFileInfo>(mViewModel.selectedFiles.values)

                    var totalSize: Long = 0

                    for (fileInfo in uploadFileInfoList) {
                        totalSize += fileInfo.size
                    }

                    val todayHaveUseSize =
                        HWFactory.getInstance().currentUploadSize.toLong()

                    // The selection must fit together with what HWFactory reports as already
                    // uploaded. For example, 40 free, 30 selected and 15 already uploaded gives
                    // 45, which exceeds 40 and is rejected.
                    val totalUploadSize = todayHaveUseSize + totalSize

                    // 文件大于可用空间 需要提示
                    if (mViewModel.lastLoadTime < totalUploadSize) {
                        cancelLoading.invoke()
                        ToastUtils2.showToast(
                            ResourceStrings.getString(
                                R.string.upload_not_enough_storage_space
                            )
                        )
                    } else {
                        // The upload starts only when everything fits. It runs on the IO
                        // dispatcher inside the view model's scope, so it is cancelled when that
                        // view model is cleared.
                        mViewModel.viewModelScope.launch(Dispatchers.IO) {
                            mViewModel.uploadFiles(uploadFileInfoList)
                        }
                    }
                }

                return Unit
            }
        }
    }
}
