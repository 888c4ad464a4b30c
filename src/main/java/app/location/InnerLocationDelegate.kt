/*
 * Binds one InnerLocation into an item row of an inner area grid and forwards taps to an
 * InnerSelectAction. Selection state sets the border color, border width and corner marker. Ping
 * sets the latency label's visibility, text and color tier. A click passes the adapter position
 * and the item straight to the callback, which updates the selection and triggers the rebind.
 */
package app.location

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.adapter.BaseViewBindingAdapter
import app.binding.ItemBinding
import com.blankj.utilcode.util.ColorUtils
import com.ld.base.rvadapter.viewholder.BaseViewHolder
import com.ld.common.R
import ext.hideView
import app.coroutine.parseColorOrTransparent
import ext.showView
import app.region.AreaNames
import java.util.concurrent.atomic.AtomicBoolean

/** 展示在弹框中的子项数据代理实现 */
class InnerLocationDelegate(
    private val onClickBlock: InnerSelectAction
) : BaseViewBindingAdapter() {
    // 选中状态下的边框宽度
    private val selectedBorderWidth: Int by lazy(LazyThreadSafetyMode.NONE) {
        // Read from context on first bind rather than at construction; lazy with NONE does no
        // locking, so it relies on being reached from a single thread.
        context.resources.getDimensionPixelSize(R.dimen.auto_wd_005)
    }

    // 非选中状态下的边框宽度
    private val normalBorderWidth: Int by lazy(LazyThreadSafetyMode.NONE) {
        context.resources.getDimensionPixelSize(R.dimen.auto_wd_002)
    }
    private val isInitSelect: AtomicBoolean = AtomicBoolean(false)

    override fun onCreateViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): ItemBinding = ItemBinding.inflate(layoutInflater, parent, false)

    override fun convert(holder: BaseViewHolder, data: Any) {
        holder as BaseViewBindingAdapter.BindingViewHolder
        data as InnerLocation
        val binding = holder.viewBinding as ItemBinding
        val background = binding.itemContainer
        val selectMarker = binding.itemCornerMarker
        val pingView = binding.itemAreaPing
        val helper = background.helper
        // Both branches set the color, the width and the marker visibility, because a recycled
        // view keeps whatever the previous item set.
        if (data.isSelect) {
            helper.setBorderColorNormal(ColorUtils.getColor(R.color.color_FFB83D))
            helper.setBorderWidthNormal(selectedBorderWidth)
            // 选中时显示角标
            selectMarker.showView()
        } else {
            helper.setBorderColorNormal(ColorUtils.getColor(R.color.color_DFDFDF))
            helper.setBorderWidthNormal(normalBorderWidth)
            selectMarker.hideView()
        }
        // 子项地区名
        binding.itemAreaName.text = AreaNames.nameOf(data.area)
        // 子项Ping值
        if (data.ping <= 0) {
            pingView.hideView()
        } else {
            pingView.showView()
            pingView.text = "${data.ping}ms"
            // 动态颜色显示
            pingView.setTextColor(
                when {
                    data.ping <= 200 -> "#37C98C".parseColorOrTransparent()
                    data.ping >= 401 -> "#FE3D00".parseColorOrTransparent()
                    else -> "#FE9800".parseColorOrTransparent()
                }
            )
            pingView.helper.setBackgroundColorNormal(
                when {
                    data.ping <= 200 -> "#DCF6EC".parseColorOrTransparent()
                    data.ping >= 401 -> "#FEE7E0".parseColorOrTransparent()
                    else -> "#FEF2E0".parseColorOrTransparent()
                }
            )
        }
    }

    override fun onItemClick(
        holder: BaseViewHolder,
        view: View,
        data: Any,
        position: Int
    ) {
        holder as BaseViewBindingAdapter.BindingViewHolder
        data as InnerLocation
        onClickBlock(position, data)
    }
}
