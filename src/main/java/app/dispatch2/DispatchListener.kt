/*
 * Routes events from one listener object to one of several screens. [type] picks the branch, and
 * [target] is cast to the class that branch expects, so a mismatched pair throws
 * ClassCastException at its first event. As an RxJava Consumer, accept handles types 0 and 1 and
 * forwards every other type, with its value, to target. As an item click listener, onItemClick
 * handles type 3 and treats every other type as the upload screen. The listener holds no state of
 * its own; selections live on the fragments and on their adapter items.
 */
package app.dispatch2

import android.view.View
import app.bootstrap.ResourceStrings
import app.bootstrap.ToastUtils2
import app.callbacks.MultiCaseFunction12
import views.hideView
import views.showView
import app.device4.FileSizeFormatter
import app.devicelist.CloudDiskViewModel
import app.devicelist.UploadApkViewModel
import app.fragment.ScrollToItemRunnable
import app.log.ServiceLocator
import com.ld.base.rvadapter.BaseQuickAdapter
import com.ld.base.rvadapter.listener.OnItemClickListener
import com.ld.common.R
import com.ld.common.bean.UploadFileInfo
import com.ld.common.server.IConfigServer
import com.ld.obdeza.activity.DeleteFileActivity
import com.ld.obdeza.fragment.PushFilesFragment
import com.ld.obdeza.fragment.UploadApkFragment
import com.brireria.cloudphonenet.ui.recall.RecallActivity
import io.reactivex.functions.Consumer
import ui.binding3.ListWithHeaderBinding

// Shared callback; [type] selects which target it serves and what it does.
class DispatchListener(val target: Any, val type: Int) : Consumer<Any?>, OnItemClickListener {
    /**
     * Only case 0 reads t, as a status code. Case 1 ignores it.
     */
    override fun accept(t: Any?) {
        when (type) {
            0 -> {
                val activity = target as RecallActivity
                // Any value whose toString is a plain integer counts, so both 5 and "5" give 5. A
                // null t, "5.0" or other text gives null, and nothing happens.
                val status = t?.toString()?.toIntOrNull()
                // Statuses 5 and 2 close the screen. The three config-service calls run in this
                // order before finish().
                if (status == 5 || status == 2) {
                    val locatorKey = IConfigServer::class.java
                    // The lookup result is cast to a non-null type, so an unregistered service
                    // throws here.
                    val service = ServiceLocator.getService(locatorKey) as IConfigServer
                    service.clearARouterUri(true)
                    service.updateRecallBuyRecord(true)
                    service.notifyShowLocalRecallView(false)
                    activity.finish()
                }
            }

            1 -> {
                val activity = target as DeleteFileActivity
                // Throws ClassCastException if the activity's view model is of another type.
                val viewModel = activity.mViewModel as CloudDiskViewModel
                // Only sets the flag; the actual reload is left to whoever reads loaded.
                viewModel.loaded = true
            }

            else -> (target as MultiCaseFunction12).invoke(t)
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (type) {
            // Flips the tapped row's selected flag in place and redraws only that row. A position
            // past the end or a null item is skipped, but updateSelectionState is still called
            // either way.
            3 -> {
                val fragment = target as PushFilesFragment
                val adapter0 = fragment.mAdapter
                val items = adapter0.data
                if (items.size > position) {
                    val item = items[position]
                    if (item != null) {
                        item.isSelected = !item.isSelected
                        adapter0.notifyItemChanged(position)
                    }
                }
                fragment.updateSelectionState()
            }

            else -> {
                val fragment = target as UploadApkFragment
                val adapter2 = fragment.adapter
                val item = adapter2.data[position]
                // A row whose item is not an UploadFileInfo ends the click here with nothing
                // changed.
                val uploadFileInfo = item as? UploadFileInfo ?: return
                // Seed the selection list from the items already marked as selected
                if (fragment.apkList.isEmpty()) {
                    val allItems = fragment.adapter.data
                    val uploadInfos = ArrayList<UploadFileInfo>()
                    for (element in allItems) {
                        val it = element as? UploadFileInfo
                        if (it != null) {
                            uploadInfos.add(it)
                        }
                    }
                    val filteredList = ArrayList<UploadFileInfo>()
                    for (info in uploadInfos) {
                        if (info.isSelected()) {
                            filteredList.add(info)
                        }
                    }
                    // Seeding only while apkList is empty makes items already flagged selected
                    // count toward the limit of five and lets the toggle below remove them. Once
                    // apkList has entries, it is not re-read from the adapter.
                    fragment.apkList.addAll(filteredList)
                }
                // There are three outcomes. A selected item is unselected and removed. An
                // unselected item is refused with a toast when five are already chosen, and 5 is
                // passed into the message. Otherwise the item is selected and added. Example: with
                // five in apkList, tapping a sixth only shows the toast, and the row is still
                // redrawn below.
                if (uploadFileInfo.isSelected) {
                    uploadFileInfo.isSelected = false
                    fragment.apkList.remove(uploadFileInfo)
                } else if (fragment.apkList.size >= 5) {
                    val message = String.format(ResourceStrings.getString(R.string.toast_upload_application, "5"))
                    ToastUtils2.show(message)
                } else {
                    uploadFileInfo.isSelected = true
                    fragment.apkList.add(uploadFileInfo)
                }
                fragment.adapter.notifyItemChanged(position)
                val selectedApps = fragment.apkList
                val headerBinding = fragment.binding as ListWithHeaderBinding
                val fillTitle: String
                if (selectedApps.isNotEmpty()) {
                    // One selection uses the singular template and two or more use the plural.
                    // Both are filled with the count and the total size from the upload view
                    // model, formatted by FileSizeFormatter. With no selection the title is
                    // cleared.
                    val countTemplate = if (selectedApps.size == 1) R.string.upload_show_select_app else R.string.upload_show_select_apps
                    val template = fragment.getString(countTemplate)
                    fillTitle = String.format(template, selectedApps.size, FileSizeFormatter.format(((fragment.viewModel) as UploadApkViewModel).calculateTotalSize(selectedApps)))
                } else {
                    fillTitle = ""
                }
                headerBinding.titleText.text = fillTitle
                val leftLayout = (fragment.binding as ListWithHeaderBinding).layoutLeft
                leftLayout.apply {
                    // layoutLeft is shown while anything is selected and hidden otherwise.
                    if (!selectedApps.isEmpty()) {
                        val layoutbinding = fragment.binding as ListWithHeaderBinding
                        // This is the tapped row's offset from the bottom of layoutRight. For
                        // example, layoutRight 300 px tall and a row top of 120 give 180. The
                        // runnable is posted, so it runs only after this handler, including
                        // showView below, has returned.
                        val topMargin = layoutbinding.layoutRight.height - view.top
                        val itemHeight = view.height
                        (fragment.binding as ListWithHeaderBinding).layoutLeft.post(ScrollToItemRunnable(topMargin, itemHeight, fragment))
                        showView(this)
                    } else {
                        hideView(this)
                    }
                }
            }
        }
    }
}
