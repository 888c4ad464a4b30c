/*
 * Shows a popup anchored to a view that lists groups, and reports the row the user picks through
 * an OnGroupSelectCallback. The static show() builds the popup, stores the callback and calls
 * setData before the popup is displayed, so onCreate later installs an adapter that already holds
 * the rows. setData takes the manage entry (id -1000) and the sort entry (id -885) out of the list
 * and puts them in fields for the two fixed rows. A companion flag blocks a second show until
 * beforeDismiss clears it. On first use, a guide popup can be put over the third row.
 */
package com.ld.obdeza.pop

import android.content.Context
import android.view.View
import com.ld.base.rvadapter.BaseQuickAdapter
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.config.KeyValueStore
import com.ld.common.bean.GroupRsps
import com.ld.obdeza.R
import com.ld.obdeza.adapter.MyListAdapter
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.AttachPopupView
import com.ruffian.library.widget.RLinearLayout
import me.jessyan.autosize.utils.AutoSizeUtils
import support.ViewFinder
import ui.binding3.ListBinding

class PopGroup(context: Context, private val hasGuide: Boolean) : AttachPopupView(context) {
    private val itemHeightDp = 38
    private val maxVisibleItems = 8

    /**
     * Runs after layout so that view.height is measured. With 38dp rows and 8 visible rows, the
     * cap is 304dp in pixels, and a taller list is set to exactly that height.
     */
    private val maxHeightRunnable = Runnable {
        val list = popBinding?.list
        val view = list ?: return@Runnable
        val maxHeight = AutoSizeUtils.dp2px(context, itemHeightDp * maxVisibleItems)
        if (view.height > maxHeight) {
            view.layoutParams = view.layoutParams.apply { height = maxHeight }
        }
    }

    /** 柱体少于等于 maxVisibleItems 时不操作并自适应高度。 */
    private fun applyMaxHeight(groupCount: Int) {
        // With 8 or fewer rows the list keeps its wrap height.
        if (groupCount <= maxVisibleItems) return
        val list = popBinding?.list ?: return
        // Removing the pending run first keeps at most one queued cap per list when this is called
        // from both setData and onCreate.
        list.removeCallbacks(maxHeightRunnable)
        list.post(maxHeightRunnable)
    }
    /**
     * Set only by setData when the input holds id -1000; while it is null, the manage row's click
     * does nothing.
     */
    private var manageGroupBean: GroupRsps.DataBean? = null
    private var sortFilterBean: GroupRsps.DataBean? = null
    private var selectCallback: OnGroupSelectCallback? = null
    private var popBinding: ListBinding? = null
    /**
     * Created on first access, which is normally the setData call made inside show, before
     * onCreate binds it to the RecyclerView.
     */
    private val mMyListAdapter: MyListAdapter by lazy { createListAdapter() }
    override fun getImplLayoutId(): Int {
        return R.layout.item_popup_group
    }

    override fun onCreate() {
        super.onCreate()
        val view: View = getPopupImplView()
        // Holds the ID of the lookup now running, so a failed lookup names that view in the
        // exception below.
        var missingId = R.id.father_lv
        val list = ViewFinder.findChildViewById(missingId, view) as RecyclerView?
        if (list != null) {
            missingId = R.id.ll_group_manage
            val llGroupManage = ViewFinder.findChildViewById(missingId, view) as LinearLayout?
            if (llGroupManage != null) {
                missingId = R.id.ll_sort_filter
                val llSortFilter = ViewFinder.findChildViewById(missingId, view) as LinearLayout?
                if (llSortFilter != null) {
                    missingId = R.id.view_divider
                    val viewDivider = ViewFinder.findChildViewById<View>(missingId, view)
                    if (viewDivider != null) {
                        popBinding = ListBinding(view as RLinearLayout, list, llGroupManage, llSortFilter, viewDivider)

                        list.run {
                            adapter = mMyListAdapter
                            layoutManager = LinearLayoutManager(this@PopGroup.context, RecyclerView.VERTICAL, false)
                            // With the animator removed, the notifyItemChanged calls from setData
                            // redraw rows without animation.
                            itemAnimator = null
                        }
                        // setData ran before the binding existed, so its applyMaxHeight returned
                        // early; this call applies the cap to the rows already loaded.
                        applyMaxHeight(mMyListAdapter.data.size)
                        llGroupManage.setOnClickListener {
                            manageGroupBean?.let {
                                // dismissWith runs the callback only after the popup has closed.
                                dismissWith {
                                    selectCallback?.onSelected(it)
                                }
                            }
                        }
                        llSortFilter.setOnClickListener {
                            sortFilterBean?.let {
                                dismissWith {
                                    selectCallback?.onSelected(it)
                                }
                            }
                        }

                        val mmkv = KeyValueStore.getInstance().store
                        // A missing store counts as "guide not yet shown".
                        val isGuide = mmkv?.decodeBool("key_is_guide", false) ?: false
                        if (hasGuide && !isGuide) {
                            // 等待列表布局完成便再进行getChildAt
                            list.post { showGuideOnItem(this, list) }
                        }
                        mMyListAdapter.setOnItemClickListener { _, _, i ->
                            val item = mMyListAdapter.data[i]
                            dismissWith { selectCallback?.onSelected(item)
                            }
                        }
                        return
                    }
                }
            }
        }
        // Reached only when one of the four lookups returned null; the resource name comes from
        // missingId.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    private fun getItemView(recyclerView: RecyclerView, position: Int): View? {
        val layoutManager = recyclerView.layoutManager
        // getChildAt counts attached child views, not adapter positions, so index 2 is the third
        // row only while the list is scrolled to the top.
        return layoutManager?.getChildAt(position)
    }

    private fun setData(
        list: List<GroupRsps.DataBean>,
        updateBorrowGroupNumber: Int,
        allDeviceNumber: Int,
        myDeviceNumber: Int
    ) {
        // Collects the rows that are neither the manage entry nor the sort entry. If a special ID
        // appears twice, the later entry replaces the earlier one in its field.
        val newList = mutableListOf<GroupRsps.DataBean>()
        list.forEach {
            when (it.id) {
                -1000 -> {
                    manageGroupBean = it
                }

                -885 -> {
                    sortFilterBean = it
                }

                else -> {
                    newList.add(it)
                }
            }
        }
        mMyListAdapter.setList(newList)
        val adapter = mMyListAdapter
        // Writes counts into three special rows: id -999 gets updateBorrowGroupNumber, -10001 gets
        // allDeviceNumber, and -1 gets myDeviceNumber. Each changed row is then refreshed on its
        // own.
        for (i in 0 until adapter.data.size) {
            val bean: GroupRsps.DataBean? = adapter.data[i]
            if (bean != null && bean.id == -999) {
                bean.deviceNum = updateBorrowGroupNumber
                adapter.notifyItemChanged(i)
            } else if (bean != null && bean.id == -10001) {
                bean.deviceNum = allDeviceNumber
                adapter.notifyItemChanged(i)
            } else if (bean != null && bean.id == -1) {
                bean.deviceNum = myDeviceNumber
                adapter.notifyItemChanged(i)
            }
        }
        applyMaxHeight(newList.size)
    }

    override fun beforeDismiss() {
        super.beforeDismiss()
        // Clears the companion flag so that the next show() call can display a popup again.
        flag = false
    }

    companion object {
        @JvmStatic
        fun createListAdapter(): MyListAdapter = MyListAdapter()

        /** After the list's layout pass: shows the guide over the third row, if it exists. */
        @JvmStatic
        fun showGuideOnItem(pop: PopGroup, list: RecyclerView) {
            pop.getItemView(list, 2)?.let {
                PopGuide.showGuidePop(pop.context, it)
            }
        }

        /**
         * Shared by every PopGroup. While it is true, show() returns before displaying.
         */
        private var flag = false

        /** The group-manage row: closes the popup, then hands the manage entry to the callback. */
        @JvmStatic
        fun handleManageClick(pop: PopGroup, v: View) {
            pop.manageGroupBean?.let { pop.dismissWith { pop.selectCallback?.onSelected(it) } }
        }

        /** A group row: after the dismiss, hands the tapped group to the callback. */
        @JvmStatic
        fun handleItemClick(pop: PopGroup, adapter: BaseQuickAdapter<*, *>, v: View, position: Int) {
            val item = pop.mMyListAdapter.data[position]
            pop.dismissWith { pop.selectCallback?.onSelected(item) }
        }

        /** The sort-filter row: closes the popup, then hands the sort entry to the callback. */
        @JvmStatic
        fun handleSortFilterClick(pop: PopGroup, v: View) {
            pop.sortFilterBean?.let { pop.dismissWith { pop.selectCallback?.onSelected(it) } }
        }

        @JvmStatic
        fun show(
            attachView: View,
            list: List<GroupRsps.DataBean>,
            allDeviceNumber: Int,
            updateBorrowGroupNumber: Int,
            myDeviceNumber: Int,
            isGuide: Boolean,
            callback: OnGroupSelectCallback
        ) {
            val myGroupPopWindow = PopGroup(attachView.context, isGuide)
            myGroupPopWindow.selectCallback = callback
            // The argument order differs from show()'s parameter order: setData takes the borrow
            // count second and the all-device count third.
            myGroupPopWindow.setData(list, updateBorrowGroupNumber, allDeviceNumber, myDeviceNumber)
            // The popup is already built and filled at this point, but it is not shown while
            // another one is open.
            if (flag) {
                return
            }
            flag = true
            //显示PopupWindow
            val builder = XPopup.Builder(myGroupPopWindow.context)
            val popupInfo = builder.popupInfo
            popupInfo.hasShadowBg = false
            builder.watchView(attachView)
            popupInfo.atView = attachView
            myGroupPopWindow.popupInfo = popupInfo
            myGroupPopWindow.show()
        }
    }
}
