/*
 * Bundles ten unrelated UI callbacks behind one (Any?) -> Any? function, choosing the branch by
 * kind. Each branch casts owner and the argument to the types it expects. The branches preload a
 * card image, show or hide a loading dialog, wire request listeners for a device transfer and a
 * file upload, and switch stream quality. Others update a recall flag, format a loss percentage,
 * fill a device list, insert an ad and page a cloud-disk file list. A mismatched owner or argument
 * throws ClassCastException at the cast, so every caller must pair kind with the owner type that
 * branch casts to. All branches return Unit.
 */
package com.ld.obdeza.delegate

import android.view.View
import androidx.core.text.HtmlCompat
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.GsonUtils
import com.bumptech.glide.Glide
import com.ld.base.arch.base.android.SwitchAction
import com.ld.cloudsdk.entity.Size
import com.ld.comm.api.bean.device.VideoQualityInfo
import com.ld.comm.api.bean.global.CardRsp
import com.ld.common.R
import com.ld.common.bean.MineFileBean
import com.ld.common.bean.PhoneRsp
import com.ld.device.timer.DeviceTimerTaskActivity
import com.ld.help.fragment.ArticleFragment
import com.ld.lib_sdk.helper.DeviceController
import com.ld.obdeza.activity.DeviceTransferActivity
import com.ld.obdeza.activity.ObdeZaControlActivity
import com.ld.obdeza.dialog.YunLeftDIUILandDialog
import com.ld.obdeza.dialog.YunLeftDialog
import com.ld.obdeza.fragment.CloudDiskFragment
import com.ld.obdeza.fragment.UploadFileFragment
import ads.impl.ConfigServerImpl
import errors.ErrorAction
import app.coroutine.getStringFromContext
import app.coroutine.parseColorOrTransparent
import app.image.DrawableCompletionListener
import app.livedata.ApiLiveData
import loading.FragmentStartAction
import app.log.ServiceLocator
import me.kang.engine.http.UiStateModel
import observer.ActivityStartAction
import transfer.TransferErrorAction
import app.util.BusinessKit
import app.callback.DelegateCallback0
import app.callback.MiscActionFunction
import app.callbacks2.DeviceTransferResultCallback
import app.config2.ResultHandler

/**
 * Runs the callback selected by [kind] on behalf of [owner].
 */
internal class UiActionDispatcher(private val owner: Any, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val delegate = owner as WebActiveNewDelegate
                // Only the first card is used; a null or empty list is only logged with the
                // delegate's module name.
                val list = p1 as List<CardRsp>?
                if (list != null && list.isNotEmpty()) {
                    val rsp = list.first()
                    val context = delegate.activity
                    val img: String = rsp.img
                    val onPreFailed = DelegateCallback0(delegate, 1)
                    val onPreSuccess = MiscActionFunction(delegate, 1)
                    // Glide refuses loads for a destroyed activity, so the preload is skipped in
                    // that case.
                    if (!context.isDestroyed) {
                        Glide.with(context)
                            .load(img)
                            .listener(DrawableCompletionListener(onPreFailed, onPreSuccess))
                            .preload()
                    }
                } else {
                    ServiceLocator.logBusinessLdap("active api data is null or empty. caller:${delegate.moduleName}")
                }
                return Unit
            }
            1 -> {
                val activity = owner as DeviceTimerTaskActivity
                val model = p1 as UiStateModel?
                when (model) {
                    UiStateModel.LOADING -> {
                        if (activity.dialog.isShow.not()) {
                            activity.dialog.show()
                        }
                    }
                    else -> {
                        if (activity.dialog.isShow) {
                            activity.dialog.smartDismiss()
                        }
                    }
                }
                return Unit
            }
            2 -> {
                val activity = owner as DeviceTransferActivity
                val builder = p1 as ApiLiveData<Any?>.ListenerBuilder
                builder.onStart(ActivityStartAction(activity, 3))
                // A done transfer goes on to its result screen; a refused one shows the result
                // screen with the server's message.
                builder.onSuccess = { ResultHandler(activity, 3)(it) }
                builder.onFailed = { code, msg -> DeviceTransferResultCallback(activity).invoke(code, msg) }
                builder.onError(TransferErrorAction(activity))
                return Unit
            }
            3 -> {
                val activity = owner as ObdeZaControlActivity
                val level = p1 as Int?
                var selectQuality: VideoQualityInfo? = null
                // A null quality list counts as empty, and the first entry whose level equals the
                // argument is chosen.
                for (quality in activity.viewModel.getQualityList() ?: mutableListOf()) {
                    if (quality.level != level) {
                        continue
                    }
                    selectQuality = quality
                    break
                }
                // With no match, the bitrate defaults to 3072 and the size below to 720x1280.
                val value = selectQuality?.bitrate ?: 3072

                // Both switch calls get the view model's frameCount as text, and the bitrate is
                // switched before the size.
                DeviceController.switchVideoQuality(
                    activity.viewModel.frameCount.toString(),
                    value
                )
                val newSize = Size().apply {
                    height = selectQuality?.height ?: 1280
                    width = selectQuality?.width ?: 720
                }
                DeviceController.switchVideoSize(activity.viewModel.frameCount.toString(), newSize)
                ServiceLocator.logWithTag(
                    null,
                    "更改画质 RealPlayParams(0 - 3 , 流程 - 超清): ${value}, newSize: ${GsonUtils.toJson(newSize)}, videoQuality = ${GsonUtils.toJson(selectQuality)}, level = $level"
                )
                return Unit
            }
            4 -> {
                val server = owner as ConfigServerImpl
                server.updateRecallBuyRecord(p1 as Boolean)
                return Unit
            }
            5 -> {
                val dialog = owner as YunLeftDIUILandDialog
                val value = p1 as Int?
                val lossColor = BusinessKit.levelColor(value!!, false)
                // Example: value 5 gives the prefix string, then "5%" wrapped in a font tag
                // colored for that level. fromHtml below turns the tag into a colored span.
                val text = String.format(
                    "%1\$s <font color='%2\$s'>%3\$s</font>",
                    getStringFromContext(R.string.comm_ploss_prefix, dialog.requireContext()),
                    lossColor.parseColorOrTransparent(),
                    "$value%"
                )
                // binding can be null, and then the text is not set.
                dialog.binding?.valueSix?.text = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY)
                return Unit
            }
            6 -> {
                val dialog = owner as YunLeftDialog
                val rsp = p1 as PhoneRsp?
                if (rsp == null || rsp.records.isNullOrEmpty()) {
                    return Unit
                }
                // The dialog's own device is filtered out before the list replaces the adapter
                // contents.
                dialog.phoneAdapter.setList(rsp.records.orEmpty().filter { it.deviceId != dialog.deviceId })
                return Unit
            }
            7 -> {
                val fragment = owner as ArticleFragment
                val adView = p1 as View
                // The ad is inserted only once articles have a value; an ad that arrives earlier
                // is dropped.
                if (fragment.mViewModel.articles.value == null) {
                    return Unit
                }
                fragment.insertAdView(adView)
                return Unit
            }
            8 -> {
                val fragment = owner as CloudDiskFragment
                val data = p1 as MineFileBean
                val viewModel = fragment.viewModel
                // Page 1 replaces the list, while later pages append their records as they are,
                // without the type filter or the tag.
                if (viewModel.pageNum == 1) {
                    // Example: a cloudDiskId of -1 keeps the records shouldShowFile accepts for -1
                    // and tags each with type 1. An id of 3 tags them with 3.
                    val fileType = fragment.cloudDiskId
                    // keep only records of the selected type and tag them with it
                    fragment.adapter.setList(data.records?.filter { record ->
                        fragment.viewModel.shouldShowFile(
                            fileType,
                            FileUtils.getFileExtension(record.path),
                            record.packageName.orEmpty()
                        )
                    }?.map { record ->
                        record.fileType = if (fileType == -1) 1 else fileType
                        record
                    })
                    // An empty first page shows the empty-disk layout.
                    if (fragment.adapter.data.isNullOrEmpty()) {
                        fragment.adapter.setEmptyView(R.layout.item_empty_cloud_disk)
                    }
                    // Resetting load-more after a first page lets paging start over.
                    fragment.adapter.loadMoreModule.reset()
                    fragment.updateCheckCount()
                } else {
                    data.records?.run { fragment.adapter.addData(this) }
                }
                // Example: at pageNum 2 of 3 pages, more can be loaded. At pageNum 3 loading ends,
                // and true is passed when fewer than 15 items are listed.
                if (viewModel.pageNum < data.pages) {
                    fragment.adapter.loadMoreModule.loadMoreComplete()
                } else {
                    fragment.adapter.loadMoreModule.loadMoreEnd(fragment.adapter.data.size < 15)
                }

                return Unit
            }
            else -> {
                val fragment = owner as UploadFileFragment
                val builder = p1 as ApiLiveData<Any?>.ListenerBuilder
                builder.onStart(FragmentStartAction(fragment, 7))
                builder.onSuccess(SwitchAction(fragment, 7))
                builder.onError(ErrorAction(fragment, 1))
                return Unit
            }
        }
    }
}
