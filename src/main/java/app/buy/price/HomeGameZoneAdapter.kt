/*
 * Shows a fixed row of four game slots. A filled slot shows the game's icon and name, and a click
 * reports the game with its position. An empty slot shows a placeholder and has no click. The
 * games list is also read by GameDiffCallback as the old list.
 */
package app.buy.price

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.fragment.OnGameClickListener
import com.bumptech.glide.Glide
import com.ld.common.bean.CustomAppBean
import com.ld.obdeza.R
import icon.IconLoader
import ui.binding3.ImageTextRowBinding

class HomeGameZoneAdapter(
    private val onGameClick: OnGameClickListener
) : RecyclerView.Adapter<HomeGameZoneAdapter.GameViewHolder>() {

    // 固定 4 个位置
    val games: ArrayList<CustomAppBean?> = ArrayList<CustomAppBean?>(4).apply {
        repeat(4) { add(null) }
    }

    /**
     * The count is fixed at 4 whatever games holds. games must keep at least four entries, or
     * games[position] throws while binding.
     */
    override fun getItemCount(): Int = 4

    override fun onBindViewHolder(holder: GameViewHolder, position: Int) {
        val game = games[position]
        val binding = holder.binding

        if (game != null) {
            binding.rivActionIcon.setBackgroundResource(R.drawable.bg_home_game_icon)
            // 填充游戏信息
            IconLoader.load(binding.rootLayout.context, game.icon ?: "", binding.rivActionIcon)
            binding.tvTip.text = game.name ?: ""

            // 点击事件
            binding.rootLayout.setOnClickListener {
                // The listener captures game and position at bind time. It is replaced on every
                // bind, so it matches the slot's latest content.
                onGameClick.onHomeGameClick(game, position)
            }
        } else {
            // 清除数据
            Glide.with(binding.rivActionIcon.context).clear(binding.rivActionIcon)
            binding.rivActionIcon.setImageDrawable(null)
            binding.rivActionIcon.setBackgroundResource(R.drawable.bg_home_game_icon_placeholder)
            binding.tvTip.text = ""
            binding.rootLayout.setOnClickListener(null)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GameViewHolder {
        val binding = ImageTextRowBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return GameViewHolder(binding)
    }

    inner class GameViewHolder(val binding: ImageTextRowBinding) :
        RecyclerView.ViewHolder(binding.rootLayout)
}
