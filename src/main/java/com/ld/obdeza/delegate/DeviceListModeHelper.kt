/*
 * Keeps a home device list's records and its single-column or grid style in step.
 * refreshDeviceList picks a mode from currentMode and the record count. It sets lastMode and hands
 * off to showDeviceModel. showDeviceModel appends an extra record, carries screenshots over for
 * running devices, fills the adapter and calls applyLayoutMode only when the adapter's style
 * differs. applyLayoutMode takes apart the centred single-column setup held in the switcher before
 * attaching a grid. persistLastMode then writes lastMode under "ld_sudoku" if it changed, so
 * lastMode must be set before each save.
 */
package com.ld.obdeza.delegate

import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager

import app.config.KeyValueStore
import app.log.ServiceLocator

import com.ld.common.bean.PhoneRsp
import com.ld.obdeza.adapter.HomeDeviceAdapter
import com.ld.obdeza.view.CenteredListController
import com.ld.obdeza.view.GridSpacingItemDecoration

/**
 * 封装"设备列表模式化 + 网格/单列展示"的控制器。
 *
 * [showDeviceModel] 把 records 注入 adapter，
 * [applyLayoutMode] 在单列（1）与网格（3/4/5）布局之间切换，
 * [refreshDeviceList] 按当前模式决定展示方式并保存模式。
 */
class DeviceListModeHelper(
    val adapter: HomeDeviceAdapter,
    val switcher: CenteredListController
) {

    /**
     * Fallback column count: refreshDeviceList uses it whenever currentMode is not 3, 4 or 5.
     */
    val defaultMode = 3
    /**
     * Snapshot of the adapter's rows taken before new items are set; showDeviceModel looks up old
     * screenshots in it.
     */
    var devices: List<PhoneRsp.RecordsBean> = emptyList()
    var currentMode = 3
    /**
     * Stays -1 until a mode is applied; isSpanMode(-1) is false, so nothing is saved before then.
     */
    var lastMode: Int = -1
    var modeDirty = false
    var reloadPending = false

    /**
     * The style the user last saved ("ld_sudoku"); read by the home page when the list is set up.
     */
    var savedMode = 3

    /**
     * True when the user picked the single-card style ("model_user_self_setting").
     */
    var userCustomized = false

    /**
     * True when the list has at most 10 devices; only then is the user's single-card choice used.
     */
    var fewDevices = false

    companion object {
        /**
         * True for 1, 3, 4 and 5 only; for example 2 or -1 give false, so persistLastMode never
         * stores them.
         */
        fun isSpanMode(mode: Int) = mode in listOf(1, 3, 4, 5)

        // 统计非引导、非广告的设备数
        fun countVisibleRecords(list: List<PhoneRsp.RecordsBean>): Int {
            // Guide and ad rows are left out so the count reflects real devices; showDeviceModel
            // compares counts before and after a refresh.
            return list.count { !it.isGuide && !it.isAD }
        }
    }

    /**
     * 根据 [mode] 切换 LayoutManager。
     * - mode=1 单列 -> 交给 switcher 重置居中布局
     * - mode=3/4/5 网格 -> 重新挂 ItemDecoration/GridLayoutManager
     */
    fun applyLayoutMode(mode: Int) {
        // Any mode other than 1, 3, 4 or 5 changes nothing.
        when (mode) {
            1 -> CenteredListController.resetCenteredLayout(switcher, 3)

            // The order matters: every single-column piece is removed before the grid decoration
            // is added, otherwise spacings from both layouts would add up.
            3, 4, 5 -> {
                with(switcher) {
                    val rv = this.recyclerView

                    // ① 先让 Adapter 恢复网格视觉
                    this.deviceAdapter.resetSizes()

                    // ② 卸载旧的单列逻辑
                    this.scrollListener?.let { listener ->
                        listener.snapHelper?.attachToRecyclerView(null)
                        listener.snapHelper = null
                        rv.removeOnScrollListener(listener)
                    }
                    // Nulled so that a later switch finds no listener left to detach.
                    this.scrollListener = null

                    // ③ 【关键】无条件卸载旧的 Decoration，避免网格堆叠
                    this.itemDecoration?.let {
                        // The field still points at the removed decoration until the new one is
                        // stored below.
                        rv.removeItemDecoration(it)
                    }

                    // ④ 物理参数重置：恢复裁切并清零所有内边距
                    rv.clipToPadding = true
                    // Padding is only reset when some side is non-zero, which avoids a needless
                    // relayout.
                    if (rv.paddingLeft != 0 || rv.paddingTop != 0 ||
                        rv.paddingRight != 0 || rv.paddingBottom != 0) {
                        rv.setPadding(0, 0, 0, 0)
                    }

                    // ⑤ 恢复 RecyclerView 的高度与约束
                    (rv.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                        // The cast is a safe cast, so this step is skipped when the parent is not
                        // a ConstraintLayout; reassigning layoutParams makes the view apply the
                        // changes.
                        height = ViewGroup.LayoutParams.MATCH_PARENT
                        topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                        bottomToBottom = ConstraintLayout.LayoutParams.UNSET
                        rv.layoutParams = this
                    }

                    // ⑦ 挂载网格间距 Decoration 与 GridLayoutManager。
                    val decoration = GridSpacingItemDecoration(
                        rv.context,
                        mode,
                        16f,
                        true,
                        false
                    )
                    rv.addItemDecoration(decoration)
                    this.itemDecoration = decoration

                    // Span count equals the mode, so mode 4 gives four columns; the decoration
                    // above gets the same mode for its spacing.
                    rv.layoutManager = GridLayoutManager(rv.context, mode)

                    // ⑧ 最后更新 Adapter 的模式状态，触发全量 Rebind
                    this.deviceAdapter.layoutStyle = mode
                    // Set after the new LayoutManager so that the full rebind draws every holder
                    // in the new style.
                    this.deviceAdapter.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Trace: mode 1 with 3 records stays single-column; mode 1 with 5 records, or mode 2, falls
     * back to defaultMode 3. totalDevice counts guide and ad rows, and it counts before
     * showDeviceModel appends recordsBean.
     */
    fun refreshDeviceList(id: Int, it: PhoneRsp, recordsBean: PhoneRsp.RecordsBean, ldYunLooper: LdYunLooper?) {
        val totalDevice = it.records?.size ?: 0
        var useModel = currentMode
        if (useModel==1 && totalDevice <= 3) {
            lastMode=1
            ServiceLocator.logWithTag(
                "hmdel",
                "legacy-impl下, big-style:1",
            )
            // id goes in as the group id and the mode as the last argument.
            showDeviceModel(ldYunLooper, it, recordsBean, id, 1)
            // Saved after showing, so the stored value matches what was applied.
            persistLastMode()
        } else {
            val config = defaultMode
            // 仅接受网格模式，其余情况回落到默认模式
            useModel = if (useModel == 3 || useModel == 4 || useModel == 5) {
                useModel
            } else {
                config
            }
            lastMode = useModel
            ServiceLocator.logWithTag(
                "hmdel",
                "legacy-impl下, legacy:$currentMode, useModel:$useModel, layoutConf:$config",
            )
            showDeviceModel(ldYunLooper, it, recordsBean, id, lastMode)
            persistLastMode()
        }
    }

    /**
     * Called after a mode was applied outside [refreshDeviceList]: records [currentMode] as the
     * last applied mode and saves it.
     */
    fun notifyModeApplied() {
        // modeDirty is cleared together with the update so the pending change counts as handled.
        lastMode = currentMode
        modeDirty = false
        persistLastMode()
    }

    fun persistLastMode() {
        val sayKv = KeyValueStore.getInstance().getInt(-1, "ld_sudoku")
        // Example: lastMode 4 with 3 stored writes 4; an unchanged value, or a lastMode of -1,
        // writes nothing.
        if (sayKv != lastMode && isSpanMode(lastMode)) {
            ServiceLocator.logWithTag("hmdel", "当前保存sudoku:$lastMode")
            KeyValueStore.getInstance().putInt(lastMode, "ld_sudoku")
        }
    }

    /**
     * 刷新设备列表 UI：把 [lastDeviceBean] 追加到 [records]，
     * 复用运行中设备的旧截图后写入 adapter，必要时切换布局，
     * 最后通知 [ldYunLooper] 当前分组。
     * @param useModel 分组 id
     * @param userId   展示模式
     */
    fun showDeviceModel(
        ldYunLooper: LdYunLooper?,
        records: PhoneRsp,
        lastDeviceBean: PhoneRsp.RecordsBean,
        useModel: Int,
        userId: Int
    ) {
        ServiceLocator.logWithTag("hmdel", "showModel: mode=$userId, records=${records.records?.size ?: 0}, groupId=$useModel")

        // 记录刷新前的可见设备数
        val oldVisibleCount = countVisibleRecords(adapter.getData())

        // A null list becomes an empty mutable copy. It is written back into records, so the
        // caller's response also holds the appended lastDeviceBean, which always ends up last.
        val recordList = records.records.orEmpty().toMutableList()
        records.records = recordList
        recordList.add(lastDeviceBean)
        // Copied because the adapter's list is replaced by setItems below.
        devices = adapter.getData().toList()

        adapter.clearDisposable()
        adapter.currentUserId = useModel
        // 运行中的设备复用旧数据中的截图
        if (recordList.isNotEmpty() && devices.isNotEmpty()) {
            // Keyed by deviceId over real devices only; if two old rows share an id, the later one
            // wins.
            val oldMap = devices.filterNot { it.isGuide || it.isAD }.associateBy { it.deviceId }
            for (record in recordList) {
                if (!record.isGuide && !record.isAD) {
                    val matchedItem = oldMap[record.deviceId]
                    // Only running devices take the old screenshot; stopped ones keep whatever bg
                    // the new record has.
                    if (matchedItem != null && record.isRunning) {
                        record.bg = matchedItem.bg
                    }
                }
            }
        }
        val items = recordList.toMutableList()
        ServiceLocator.logWithTag("hmdel", "showModel: setDeviceList size=${items.size}")
        adapter.setItems(items)
        // Compared against the adapter's current style, so a repeated refresh in the same grid
        // mode skips the relayout.
        if (adapter.layoutStyle != userId) {
            // 模式变化时重新布局
            applyLayoutMode(userId)
        }
        val newVisibleCount = countVisibleRecords(items)
        // Examples: old 5 and new 3 (drop of 2) recenter; old 2 and new 1 recenter; old 3 and new
        // 2 do not. post defers the reset until after the pending layout pass.
        if (userId == 1 && oldVisibleCount > 0 && (newVisibleCount == 0 || oldVisibleCount >= 2 && newVisibleCount <= 1 || oldVisibleCount - newVisibleCount >= 2)) {
            ServiceLocator.logWithTag("hmdel", "showModel: abnormal change in big-mode, force recenter old=$oldVisibleCount, new=$newVisibleCount")
            switcher.recyclerView.post { CenteredListController.resetCenteredLayout(switcher, 3) }
        }
        ServiceLocator.logWithTag("hmdel", "showModel: done, adapter.data.size=${adapter.getData().size}, currentMode=${adapter.layoutStyle}")

        // A null looper skips the selection update.
        ldYunLooper?.updateSelection(useModel)
    }
}
