package app.callback2

import android.graphics.Typeface
import android.view.Gravity
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.region.AreaNames
import com.blankj.utilcode.util.ColorUtils
import com.ld.base.rvadapter.binder.BaseItemBinder
import com.ld.base.rvadapter.viewholder.BaseViewHolder
import com.ld.common.R
import com.ld.common.ui.view.ServerLocaleBean
import me.jessyan.autosize.utils.AutoSizeUtils

/**
 * Grid cell of ServerLocaleView: the area name, with its ping when known. With
 * [selectHighLightMode] the selected area is drawn bold in the highlight colour.
 */
class ItemSizeProvider(private val selectHighLightMode: Boolean) :
    BaseItemBinder<ServerLocaleBean, BaseViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val textView = AppCompatTextView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                AutoSizeUtils.dp2px(parent.context, 36f)
            )
            gravity = Gravity.CENTER
            textSize = 13f
            maxLines = 1
        }
        return BaseViewHolder(textView)
    }

    override fun convert(holder: BaseViewHolder, data: ServerLocaleBean) {
        val textView = holder.itemView as AppCompatTextView
        val name = AreaNames.nameOf(data.type).orEmpty()
        val ping = data.ping
        textView.text = if (ping != null && ping > 0) "$name ${ping}ms" else name
        val highlight = selectHighLightMode && data.isSelect
        textView.setTextColor(ColorUtils.getColor(if (highlight) R.color.color_FFB83D else R.color.color_333333))
        textView.typeface = if (highlight) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
    }
}
