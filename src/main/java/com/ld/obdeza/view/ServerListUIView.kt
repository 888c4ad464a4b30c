/*
 * Shows the selectable areas as a grid that cannot take focus or nested scrolling, with four
 * columns when the current locale language is "zh" and three otherwise, and spacing chosen to
 * match. Callers fill it with setLanguage and setServerPingList. Both rebuild every adapter row
 * from allLanguageList, allPingMap and sepSelectType, so these three fields hold the real state
 * and the row beans are recreated each time. A tap clears every selected row, flags the tapped
 * one, stores its area in sepSelectType and reports it to the listener set by setOnChangeListener.
 */
package com.ld.obdeza.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import area.AreaInfo
import com.ld.common.ui.view.LdSmartRecyclerView
import com.ld.common.ui.view.ServerLocaleBean
import app.decoration.GridItemDecoration
import app.decoration.RechargeItemSpacingDecoration
import app.decoration.SpaceItemDecoration
import locale.LocaleHelper
import me.jessyan.autosize.utils.AutoSizeUtils

/**
 * 显示区域的列表选择 view
 */
class ServerListUIView @JvmOverloads constructor(context: Context, attr: AttributeSet? = null, defStyle: Int = 0) :
    FrameLayout(context, attr, defStyle) {
    private val innerRecyclerView = LdSmartRecyclerView(context)
    private val adapt = ServerGridAdapt()

    //选区数据
    private val allLanguageList = mutableListOf<AreaInfo>()

    /**
     * Ping per area, keyed by the same AreaInfo objects as allLanguageList; an area with no entry
     * gets a null ping in its row.
     */
    private val allPingMap: MutableMap<AreaInfo, Int> = mutableMapOf()
    /**
     * The current selection, set both by setLanguage and by taps, and compared with == against
     * each area when the rows are rebuilt.
     */
    private var sepSelectType: AreaInfo? = null
    private var onChangeBlock: ((AreaInfo) -> Unit)? = null
    private var curSpanCount = 3

    init {
        addView(innerRecyclerView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        with(innerRecyclerView) {
            isClickable = false
            isFocusable = false
            isFocusableInTouchMode = false
            isNestedScrollingEnabled = false
            descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS

            val currentLanguage = LocaleHelper.getCurrentLocale().language
            // A Chinese locale gets four columns and any other language three; this value also
            // picks the item decoration below.
            curSpanCount = if (currentLanguage == "zh") {
                4
            } else {
                3

            }
            layoutManager =
                GridLayoutManager(context, curSpanCount)

            adapter = this@ServerListUIView.adapt
            (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
            // Spacing follows the column count: a grid decoration with 8dp for four columns, or
            // 8dp passed as the last argument of RechargeItemSpacingDecoration for three.
            addItemDecoration(when (curSpanCount) {
                4 -> {
                    GridItemDecoration(AutoSizeUtils.dp2px(context, 8f))
                }
                3 -> {
                    RechargeItemSpacingDecoration(
                        0,
                        0,
                        0,
                        AutoSizeUtils.dp2px(context, 8f)
                    )
                }
                else -> {
                    SpaceItemDecoration(0, AutoSizeUtils.dp2px(context, 8f))
                }
            })

        }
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
                    // notifyItemChanged takes adapter positions, so a data index is shifted by one
                    // when a header exists; data index 2 becomes adapter position 3.
                    adapt.notifyItemChanged(index + if (adapt.hasHeaderLayout()) 1 else 0)
                }
            }
            clickTarget.isSelect = true
            if (position != -1) {
                adapt.notifyItemChanged(position + if (adapt.hasHeaderLayout()) 1 else 0)
            }

            // The field is updated before the callback runs, so a listener that calls
            // getCurrentSelectType already sees the new area.
            sepSelectType = clickTarget.type
            onChangeBlock?.invoke(clickTarget.type)
        }

    }

    private fun updateAdaptData(updatePing: Boolean) {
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
        updateAdaptData(false)
    }

    fun getCurrentTypeOrNull() = sepSelectType

    fun getCurrentSelectType(): AreaInfo {
        // Falls back to the first listed area when nothing is selected, and throws only when that
        // list is also empty.
        return sepSelectType ?: allLanguageList.firstOrNull() ?: throw RuntimeException("call setLanguage first!")
    }

    fun getAllType(): List<AreaInfo> {
        // Returns the backing list itself, so its contents change on the next setLanguage call.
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
        updateAdaptData(true)
    }

    fun getCurrentPing(): Int? {
        return sepSelectType?.let { allPingMap[it] }
    }
    fun getAllPingMap() = allPingMap


}
