/*
 * Shows selectable areas in a grid, each wrapped in a ServerLocaleBean that carries a selection
 * flag and a ping. onFinishInflate creates the RecyclerView and binds the adapter, so the view is
 * meant to be inflated before list or grid methods run. setLanguage and setServerPingList both go
 * through setAdapterData, which copies the stored ping map onto the beans before giving them to
 * the adapter. A click moves the selection and reports it to the change listener.
 */
package com.ld.common.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callback2.ItemSizeProvider
import app.decoration.GridItemDecoration
import com.ld.common.R
import area.AreaInfo
import com.ld.common.delegate.LanguageType

class ServerLocaleView : FrameLayout {
    /**是否支持选中高亮*/
    private var selectHighLightMode = false

    private var selectBoldMode = false

    private lateinit var innerRecycleView: RecyclerView

    /**
     * Lazy, so the adapter is built after the constructor has read selectHighLightMode.
     */
    private val localAdapter by lazy { createLocalAdapter(this) }
    private var onChangeListener: ((targetView: View, type: AreaInfo) -> Unit)? = null

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : super(
        context, attrs, defStyle
    ) {
        val array = context.obtainStyledAttributes(attrs, R.styleable.ServerLocaleView)
        selectHighLightMode =
            array.getBoolean(R.styleable.ServerLocaleView_enable_select_light, selectHighLightMode)
        selectBoldMode =
            array.getBoolean(R.styleable.ServerLocaleView_enable_select_bold, selectBoldMode)
        array.recycle()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        innerRecycleView = RecyclerView(context).apply {
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        }
        addView(innerRecycleView)
        initListView()
    }

    /**
     * 设置可用的地区
     * */
    fun setLanguage(enableList: List<AreaInfo>, selectType: AreaInfo) {
        val list = enableList.map {
            ServerLocaleBean(it == selectType, it)
        }.toMutableList()
        // If selectType is absent, the first entry is selected: list [A, B] with C selects A. An
        // empty list stays unselected.
        if (list.count { it.isSelect } == 0) {
            list.firstOrNull()?.isSelect = true
        }
        setAdapterData(list)
    }

    /**
     * 设置可用的地区，以 [LanguageType] 给出；每个类型对应同名的地区
     * */
    fun setLanguageList(enableList: List<LanguageType>, selectType: LanguageType) {
        // Relies on every LanguageType name also naming an AreaInfo.
        setLanguage(enableList.map { AreaInfo.valueOf(it.name) }, AreaInfo.valueOf(selectType.name))
    }

    fun setOnChangeListener(listener: (targetView: View, type: AreaInfo) -> Unit) {
        onChangeListener = listener
    }

    fun getCurrentSelectType(): AreaInfo {
        // With nothing selected, including when there is no data, falls back to
        // AreaInfo.SINGAPORE.
        return localAdapter.data.filterIsInstance<ServerLocaleBean>().firstOrNull { it.isSelect }
            ?.type ?: AreaInfo.SINGAPORE
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun initListView() {
        innerRecycleView.layoutManager = GridLayoutManager(innerRecycleView.context, 4)
        innerRecycleView.adapter = localAdapter
        localAdapter.setOnItemClickListener { _, view, position ->
            val list =
                localAdapter.data.mapNotNull { it as? ServerLocaleBean }.filterIsInstance<ServerLocaleBean>()
                    .toMutableList()
            if (list.isNotEmpty()) {
                val new = list[position]
                // Selection is by type: beans matching the tapped type are marked, all others are
                // cleared, and the whole grid is redrawn.
                list.forEach {
                    it.isSelect = it.type == new.type
                }
                localAdapter.notifyDataSetChanged()
                // Fires on every click, even on the area that is already selected.
                onChangeListener?.invoke(view, new.type)
            }
        }
    }

    /**
     * Kept so that later setLanguage calls reapply the last pings.
     */
    private var map: Map<AreaInfo, Int?>? = null
    fun setServerPingList(pingMap: Map<AreaInfo, Int?>?) {
        map = pingMap
        setAdapterData()
    }

    private fun setAdapterData(list: List<ServerLocaleBean>? = null) {
        // Without a list, pings are reapplied to the current data; with neither a map nor a list,
        // nothing changes. Keys missing from the map set ping to null.
        val u = list ?: localAdapter.data
        if (map != null && u.isNotEmpty()) {
            u.filterIsInstance<ServerLocaleBean>().forEach {
                (it as ServerLocaleBean).ping = map?.get(it.type)
            }
            localAdapter.setList(u)
        } else if (list != null) {
            localAdapter.setList(list)
        }
    }

    /**
     * 模拟调用，用于选中状态同步时
     * */
    fun onCheckSelectType() {
        // Replays a click on the selected entry so the redraw and the change listener run as they
        // would after a tap.
        val first = localAdapter.data.filterIsInstance<ServerLocaleBean>().firstOrNull {
            it.isSelect
        } ?: return
        val indexOf = localAdapter.data.indexOf(first)
        // Does nothing until the RecyclerView exists and the layout manager holds a child at that
        // index.
        if (::innerRecycleView.isInitialized && indexOf != -1) {
            val currentView = innerRecycleView.layoutManager?.getChildAt(indexOf)
            if (currentView != null) {
                localAdapter.getOnItemClickListener()?.onItemClick(localAdapter, currentView, indexOf)
            }
        }
    }

    private lateinit var fourItemDecoration: GridItemDecoration
    @SuppressLint("NotifyDataSetChanged")
    fun resetGridLayout(size: Int) {
        // Requires onFinishInflate to have run; more than four areas get five columns.
        innerRecycleView.layoutManager = GridLayoutManager(innerRecycleView.context, if (size > 4) 5 else 4)
        localAdapter.notifyDataSetChanged()
    }

    fun setSpecifyLocation(type:AreaInfo){
        // Reselects among the areas now shown, keeping their order; an area not among them selects
        // the first.
        val types = localAdapter.data.mapNotNull { (it as? ServerLocaleBean)?.type }
        setLanguage(types, type)
    }

    companion object {
        /** The grid's adapter, built with the view's highlight mode. */
        @JvmStatic
        fun createLocalAdapter(view: ServerLocaleView): InnerGridAdapter = InnerGridAdapter(null).apply {
            addItemBinder(ServerLocaleBean::class.java, ItemSizeProvider(view.selectHighLightMode))
        }
    }
}
