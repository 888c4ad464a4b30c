/*
 * Binds each AreaGroup as a titled section that holds its own two-column grid of areas. One inner
 * adapter per LocationPopupView type is created on first bind and cached. That adapter is wired to
 * an InnerSelectAction, which reaches back through adapter and onSelect. A tap therefore clears
 * and rebinds every section before onSelect receives the chosen type and area.
 */
package app.location

import android.util.ArrayMap
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import app.ui.adapter.BaseViewBindingAdapter
import app.binding.ClassificationBinding
import app.decoration.SpaceItemDecoration
import com.ld.base.rvadapter.viewholder.BaseViewHolder
import com.ld.common.R
import com.ld.common.pop.PopInnerLocationAdapt
import app.area.AreaInfo

/** 关于区域的列表数据数据代理实现 */
class LocationGroupDelegate(internal val onSelect: (LocationPopupView, AreaInfo) -> Unit) : BaseViewBindingAdapter() {
    /**
     * Keyed by type, so a rebound section reuses its adapter; the click handler keeps the
     * AreaGroup that was seen first for that type.
     */
    private val adapters: ArrayMap<LocationPopupView, PopInnerLocationAdapt> = ArrayMap()
    private val itemSpacing: Int by lazy(LazyThreadSafetyMode.NONE) {
        context.resources.getDimensionPixelSize(R.dimen.auto_wd_003)
    }

    override fun onCreateViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): ClassificationBinding = ClassificationBinding.inflate(layoutInflater, parent, false)

    override fun convert(holder: BaseViewHolder, data: Any) {
        holder as BaseViewBindingAdapter.BindingViewHolder
        data as AreaGroup
        val binding = holder.viewBinding as ClassificationBinding
        val title = binding.classificationTitle
        val recyclerView = binding.rvInnerList
        val areaType = data.type
        title.text = when (areaType) {
            LocationPopupView.ASIAN -> context.getString(R.string.location_server_asian)
            LocationPopupView.EUROPEAN -> context.getString(R.string.location_server_european)
            LocationPopupView.NORTH_AMERICA -> context.getString(R.string.location_server_north_america)
        }
        /** 为内部的列表子项适配器进行绑定数据处理 */
        recyclerView.layoutManager = GridLayoutManager(context, 2)
        var adapt = adapters[areaType]
        if (adapt == null) {
            val click = InnerSelectAction(this, data)
            adapt = PopInnerLocationAdapt(null).also {
                it.addItemBinder(InnerLocation::class.java, InnerLocationDelegate(click))
            }
            adapters[areaType] = adapt
        }
        recyclerView.adapter = adapt
        // convert runs on every bind of a possibly recycled view, so the spacing decoration is
        // added only once to avoid stacking gaps.
        if (recyclerView.itemDecorationCount <= 0) {
            recyclerView.addItemDecoration(SpaceItemDecoration(0, itemSpacing))
        }
        // Hands the current group's list to the cached adapter, replacing whatever a previous bind
        // showed.
        adapt.setList(data.areaList)
    }
}
