/*
 * Binds MenuBean entries into icon-and-title list rows: onCreateViewBinding inflates and wraps the
 * row layout, and convert fills it for each item.
 */
package app.dispatch

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.coroutine.hideView
import app.coroutine.showView
import app.ui.adapter.BaseViewBindingAdapter
import app.ui.adapter.BaseViewBindingAdapter.BindingViewHolder
import com.ld.base.rvadapter.viewholder.BaseViewHolder
import com.ld.obdeza.R
import com.ld.obdeza.bean.MenuBean
import support.ViewFinder
import ui.binding3.ItemWithIconBinding

class MenuItemBinder : BaseViewBindingAdapter() {

    override fun convert(holder: BaseViewHolder, item: Any) {
        val h = holder as BindingViewHolder
        val data = item as MenuBean
        val binding = h.viewBinding as ItemWithIconBinding

        val tvTitle = binding.titleText
        val ivIcon = binding.iconImage

        tvTitle.text = data.name  // 显示菜单文字
        // An iconRes of 0 means no icon, since 0 is never a valid Android resource id, so the
        // image view is hidden and the row shows only its title.
        if (data.iconRes != 0) {
            ivIcon.setImageResource(data.iconRes)  // 显示图标
            ivIcon.showView()
        } else {
            ivIcon.hideView()
        }
    }

    override fun onCreateViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): ViewBinding {
        val view = layoutInflater.inflate(R.layout.simple_list_item_menu, parent, false)
        // id always holds the last id looked up, so when a lookup returns null the error below
        // names that missing view.
        var id = R.id.iv_menu_icon
        val ivMenuIcon = ViewFinder.findChildViewById(id, view) as ImageView?
        if (ivMenuIcon != null) {
            id = R.id.tv_g_name
            val tvName = ViewFinder.findChildViewById(id, view) as TextView?
            if (tvName != null) {
                // The inflated layout's root must be a LinearLayout, or this cast throws.
                return ItemWithIconBinding(view as LinearLayout, ivMenuIcon, tvName)
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
