/*
 * Routes a click by mode. Mode 0 treats target as a row holder and payload as a chip adapter. Any
 * other mode treats them as a system-comment fragment and a comment bean. A mismatched pairing
 * fails with a ClassCastException at the casts.
 */
package app.buy.price

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.ld.message.MessageViewModel
import app.ui.adapter.BaseViewBindingAdapter
import com.ld.common.bean.CommentBean
import com.ld.message.fragment.SysCommentFragment
import com.ld.message.fragment.openArticleDetails
import com.ld.obdeza.adapter.WishlistChipAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 点击事件处理器，根据模式分派不同逻辑。
 *
 * @param mode 标识哪种点击处理（0=Wishlist芯片, 其他=系统消息）
 * @param target 关联上下文对象（ViewHolder 或 Fragment）
 * @param payload 可选的额外数据（如适配器或评论bean）
 */
class ClickHandler(
    val mode: Int,
    val target: Any?,
    val payload: Any?
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            // MODE_WISHLIST_CHIP: 自定义芯片选择列表项点击
            0 -> {
                val holder = target as BaseViewBindingAdapter.BindingViewHolder
                val chipAdapter = payload as WishlistChipAdapter?
                val pos = holder.bindingAdapterPosition
                // bindingAdapterPosition is -1 (NO_POSITION) once the holder is no longer bound to
                // a position, so a stale click changes nothing.
                if (pos >= 0) {
                    chipAdapter?.selectedPosition = pos
                    chipAdapter?.onSelectionChanged?.invoke(pos)
                }
            }

            // MODE_SYS_MSG: 系统消息处理
            else -> {
                val owner = target as SysCommentFragment
                val bean = payload as CommentBean
                val vm = owner.viewModel as MessageViewModel
                vm.reportCommentCount()
                // The count report runs synchronously inside the click. Opening the article runs
                // in the fragment's lifecycle scope. Main.immediate starts it at once when already
                // on the main thread, and the job is cancelled if the fragment is destroyed.
                owner.lifecycleScope.launch(Dispatchers.Main.immediate) {
                    openArticleDetails(owner, bean)
                }
            }
        }
    }
}
