/*
 * Binds each ArticleItemRecord into a two-text item, putting appSafeTitle in valueText and the
 * formatted views count in titleText, then sets the item's margins from its adapter position. The
 * first item gets a dp_12 start margin, the last gets dp_16 at the start and dp_12 at the end, and
 * every other item gets dp_16 at the start with a zero right margin.
 */
package app.feed.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.marginRight
import androidx.core.view.marginStart
import androidx.core.view.updateLayoutParams
import androidx.viewbinding.ViewBinding
import app.binding2.TextPairBinding
import app.ui.adapter.BaseViewBindingAdapter
import app.util.BusinessKit
import com.ld.base.rvadapter.viewholder.BaseViewHolder
import com.ld.help.R
import com.ld.help.bean.ArticleItemRecord

class AppContextProvider : BaseViewBindingAdapter() {
  /**
   * Read from the adapter's context on first use and then cached; NONE skips locking, so both
   * sizes assume access from one thread.
   */
  private val startMargin by lazy(LazyThreadSafetyMode.NONE) {
    context.resources.getDimensionPixelSize(R.dimen.dp_16)
  }
  private val endMargin by lazy(LazyThreadSafetyMode.NONE) {
    context.resources.getDimensionPixelSize(R.dimen.dp_12)
  }

  override fun onCreateViewBinding(layoutInflater: LayoutInflater, parent: ViewGroup): ViewBinding =
    TextPairBinding.bind(layoutInflater.inflate(R.layout.itemlist_tutorial, parent, false))

  override fun convert(holder: BaseViewHolder, data: Any) {
    (holder as BindingViewHolder).run {
    val viewBinding = this.viewBinding as TextPairBinding
      (data as ArticleItemRecord).run {
        viewBinding.also {
          it.valueText.text = appSafeTitle
          it.titleText.text = BusinessKit.formatCount(views.toString())
        }
      }
      // when takes the first matching branch, so in a one-item list position 0 is handled as the
      // first item, not the last.
      when (bindingAdapterPosition) {
        0 -> {
          itemView.marginStart.let {
            if (it != endMargin) {
              itemView.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                setMargins(
                  endMargin,
                  0,
                  0,
                  0
                )
              }
            }
          }
        }
        adapter.data.size - 1 -> {
          itemView.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            setMargins(
              startMargin,
              0,
              endMargin,
              0
            )
          }
        }
        else -> {
          // Views are recycled, so a view last bound as the final item can still carry its end
          // margin; the margins are reset only when the start or right margin is off.
          if (itemView.marginStart != startMargin || itemView.marginRight != 0) {
            itemView.updateLayoutParams<ViewGroup.MarginLayoutParams> {
              setMargins(
                startMargin,
                0,
                0,
                0
              )
            }
          }
        }
      }
    }
  }
}
