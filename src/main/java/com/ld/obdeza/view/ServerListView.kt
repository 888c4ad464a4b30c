/*
 * Shows the selectable areas as a single horizontal row that cannot take focus or nested
 * scrolling, with 15dp padding at both outer ends and 4dp on each side of every item. Like the
 * grid variant, setLanguage and setServerPingList rebuild all rows from allLanguageList,
 * allPingMap and sepSelectType. A tap moves the selection flag to the tapped row, stores its area
 * and notifies the listener. On top of this, the first full data change triggers scrollArea. That
 * method waits for a layout pass and then scrolls so the selected area sits at the start edge.
 */
package com.ld.obdeza.view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import area.AreaInfo
import com.ld.common.ui.view.ServerLocaleBean
import me.jessyan.autosize.utils.AutoSizeUtils

/**
 * 显示区域的列表选择 view
 */
class ServerListView @JvmOverloads constructor(context: Context, attr: AttributeSet? = null, defStyle: Int = 0) :
    FrameLayout(context, attr, defStyle) {
    /**
     * Exposed as a plain Java field, so Java callers can reach the RecyclerView directly.
     */
    @JvmField
    val innerRecyclerView = RecyclerView(context)
    private val adapt = ServerGridAdapt()

    //选区数据
    private val allLanguageList = mutableListOf<AreaInfo>()

    private val allPingMap: MutableMap<AreaInfo, Int> = mutableMapOf()
    private var sepSelectType: AreaInfo? = null
    private var onChangeBlock: ((AreaInfo) -> Unit)? = null

    /**
     * Converted on first use only; NONE skips locking, and the value is read only inside
     * decoration callbacks.
     */
    private val dp15 by lazy(LazyThreadSafetyMode.NONE) {
        AutoSizeUtils.dp2px(context, 15f)
    }
    private val dp4 by lazy(LazyThreadSafetyMode.NONE) {
        AutoSizeUtils.dp2px(context, 4f)
    }

    init {
        addView(innerRecyclerView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        with(innerRecyclerView) {
            isClickable = false
            isFocusable = false
            isFocusableInTouchMode = false
            isNestedScrollingEnabled = false
            descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS

            layoutManager = LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false)
            adapter = this@ServerListView.adapt
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    val childAdapterPosition = parent.getChildAdapterPosition(view)
                    // Uses the adapter's own item count, which can include header rows, and falls
                    // back to the data size only when no adapter is attached.
                    val adapterListSize = parent.adapter?.itemCount ?: adapt.data.size
                    // Branches are tried in order, so a one-item list takes the first case and
                    // gets 15dp on the left and 4dp on the right; with several items, neighbouring
                    // items end up 8dp apart.
                    when (childAdapterPosition) {
                        0 -> {
                            //如果是第一个 设置 start margin = 15dp
                            outRect.left = dp15
                            outRect.right = dp4
                        }
                        adapterListSize - 1 -> {
                            //如果是最后一个 设置 end margin = 15dp
                            outRect.left = dp4
                            outRect.right = dp15
                        }
                        else -> {
                            outRect.left = dp4
                            outRect.right = dp4
                        }
                    }
                }
            })
        }


        // Same selection flow as the grid view: clear every flagged row, flag the tapped one,
        // store its area, then notify the listener.
        adapt.setOnItemClickListener { adapter, view, position ->
            //更新数据
            val allCheckedData = adapt.data.filterIsInstance<ServerLocaleBean>().filter { it.isSelect }

            // A position outside the data list gives null, and the tap is ignored.
            val clickTarget = adapt.data.getOrNull(position) as? ServerLocaleBean
            if (clickTarget == null) {
                return@setOnItemClickListener
            }

            allCheckedData.forEach {
                val index = adapt.data.indexOf(it)
                it.isSelect = false

                if (index != -1) {
                    // Converts the data index to an adapter position; data index 0 becomes
                    // position 1 when a header is present.
                    adapt.notifyItemChanged(index + if (adapt.hasHeaderLayout()) 1 else 0)
                }
            }
            clickTarget.isSelect = true
            if (position != -1) {
                adapt.notifyItemChanged(position + if (adapt.hasHeaderLayout()) 1 else 0)
            }

            sepSelectType = clickTarget.type
            onChangeBlock?.invoke(clickTarget.type)
        }

        // Fires once: on the first full change notification the observer unregisters itself, so
        // later data updates do not scroll the list again.
        adapt.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                super.onChanged()
                adapt.unregisterAdapterDataObserver(this)
                scrollArea()
            }
        })
    }

    fun scrollArea() {
        // Waits for the next global layout so the new rows exist before scrolling; the listener
        // removes itself, so each call scrolls at most once.
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                viewTreeObserver.removeOnGlobalLayoutListener(this)
                // Finds the row whose area equals the current selection; this can be null when the
                // selection is not in the list.
                val allCheckedData = adapt.data.filterIsInstance<ServerLocaleBean>().firstOrNull {
                    it.type == sepSelectType
                }
                val index = adapt.getItemPosition(allCheckedData)

                // Scrolls only for an index inside the data range; an offset of 0 places the
                // selected item at the start edge.
                if (index != -1 && index < adapt.data.size) {
                    if (innerRecyclerView.isLaidOut) {
                        (innerRecyclerView.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(index, 0)
                    } else {
                        // If the list has not been laid out yet, the scroll is deferred to its
                        // message queue.
                        innerRecyclerView.post {
                            (innerRecyclerView.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(
                                index,
                                0
                            )
                        }
                    }
                }
            }
        })
    }

    private fun updateAdaptData() {
        val serverList = allLanguageList.map {
            val ping = allPingMap[it]
            // Rows are built fresh here, so each selection flag comes from sepSelectType and not
            // from any earlier bean.
            ServerLocaleBean(it == sepSelectType, it, ping)
        }
        adapt.setData(serverList)
    }

    fun setLanguage(enableList: List<AreaInfo>, selectType: AreaInfo) {
        allLanguageList.apply {
            clear()
            addAll(enableList)
        }
        sepSelectType = selectType
        updateAdaptData()
    }

    fun getCurrentTypeOrNull() = sepSelectType

    fun getCurrentSelectType(): AreaInfo {
        // Falls back to the first listed area when nothing is selected, and throws only when that
        // list is also empty.
        return sepSelectType ?: allLanguageList.firstOrNull() ?: throw RuntimeException("call setLanguage first!")
    }

    fun getAllType(): List<AreaInfo> {
        return allLanguageList
    }

    fun setOnChangeListener(listener: (AreaInfo) -> Unit) {
        onChangeBlock = listener
    }

    fun setServerPingList(pingMap: Map<AreaInfo, Int>?) {
        // A null map keeps the previous pings, but the rows are still rebuilt.
        pingMap?.let {
            allPingMap.run {
                this.clear()
                this.putAll(it)
            }
        }
        updateAdaptData()
    }

    fun getCurrentPing(): Int? {
        return sepSelectType?.let { allPingMap[it] }
    }
    fun getAllPingMap() = allPingMap

    /**
     * dp15Px gives the same 15dp pixel value as dp15, but from a given context, so it needs no
     * view instance.
     */
    companion object {
        /** The initial value of the dp15 lazy: 15dp in pixels for [context]. */
        @JvmStatic
        fun dp15Px(context: Context): Int = AutoSizeUtils.dp2px(context, 15f)
    }
}
