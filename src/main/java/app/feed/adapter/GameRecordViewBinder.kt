/*
 * Binds a GameRecordBean by loading its icon into leftImage at the dp_64 size, then sets the
 * item's margins from its adapter position. The first item gets a dp_12 start margin, the last
 * gets dp_16 at the start and dp_12 at the end, and the rest get dp_16 at the start with a zero
 * right margin.
 */
package app.feed.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.marginRight
import androidx.core.view.marginStart
import androidx.core.view.updateLayoutParams
import androidx.viewbinding.ViewBinding
import app.binding2.DualImageBinding
import app.image.loadImage
import app.ui.adapter.BaseViewBindingAdapter
import com.ld.base.rvadapter.viewholder.BaseViewHolder
import com.ld.comm.api.bean.game.GameRecordBean
import com.ld.help.R

class GameRecordViewBinder : BaseViewBindingAdapter() {
  /**
   * Read from the adapter's context on first use and cached without locking, as are the two
   * margins below.
   */
  private val iconSize by lazy(LazyThreadSafetyMode.NONE) {
    context.resources.getDimensionPixelSize(R.dimen.dp_64)
  }
  private val startMargin by lazy(LazyThreadSafetyMode.NONE) {
    context.resources.getDimensionPixelSize(R.dimen.dp_16)
  }
  private val endMargin by lazy(LazyThreadSafetyMode.NONE) {
    context.resources.getDimensionPixelSize(R.dimen.dp_12)
  }

  override fun onCreateViewBinding(layoutInflater: LayoutInflater, parent: ViewGroup): ViewBinding =
    DualImageBinding.bind(
      layoutInflater.inflate(R.layout.itemlist_game_preview, parent, false)
    )

  override fun convert(holder: BaseViewHolder, data: Any) {
    (holder as BindingViewHolder).run {
    val viewBinding = this.viewBinding as DualImageBinding
      data as GameRecordBean
      (data.icon ?: "").also {
        loadImage(it, viewBinding.leftImage, null, null, iconSize, 12)
      }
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
        // In a list of 5 items this branch matches position 4; its margins are rewritten on every
        // bind, with no check.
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
          // Layout params are rewritten only when needed; a recycled view last bound as the final
          // item keeps its dp_12 right margin until this reset.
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
