/*
 * Shows a list of games in a RecyclerView, each row with an icon, title, reward amount, optional
 * highlight text and a status button. onCreateViewHolder inflates a row layout that the theme may
 * replace, and GameViewHolder looks up eight views in it by id. onBindViewHolder fills those views
 * from the game at the holder's position, then applies styling from LDGrowing.cpiThemeStyle, using
 * built-in defaults where the theme is null or a value is zero. A tap on the status button goes
 * through handleItemClick to the listener given to setItemClickListener, which receives the row
 * position.
 */
package com.ld.growing.ui.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ld.device.timer2.CpiThemeStyle
import com.ld.device.timer2.LDGameInfo
import com.ld.device.timer2.LDGrowing
import com.ld.device.timer2.R
import com.ld.smile.LDApi
import com.ld.smile.internal.LDValidate
import com.ld.smile.widget.LDImageView

class GameListAdapter(
    private val context: Context,
    private val games: List<LDGameInfo>
) : RecyclerView.Adapter<GameListAdapter.GameViewHolder>() {

    private var itemClickListener: ((Int) -> Unit)? = null
    
    /**
     * Same as games.size: an empty list gives 0 on either branch.
     */
    override fun getItemCount(): Int = if (games.isNotEmpty()) games.size else 0
    
    override fun onBindViewHolder(holder: GameViewHolder, position: Int) {
        // Reads the game through holder.layoutPosition rather than the position argument.
        val game = games[holder.layoutPosition]
        LDApi.getInstance().servicesAvailable.loadImage(context, game.iconUrl, holder.gameIcon)
        holder.gameTitle.text = game.titleName
        holder.extraText.visibility = if (game.highlightText.isNullOrEmpty()) View.GONE else View.VISIBLE
        holder.extraText.text = game.highlightText
        // Status 3 hides the status button; every other status shows it and is styled by the
        // blocks further down.
        holder.statusText.visibility = if (game.status == 3) View.GONE else View.VISIBLE
        val themeStyle: CpiThemeStyle? = LDGrowing.cpiThemeStyle
        // Builds the reward label as prefix plus amount: with no theme and an awardAmount of 50,
        // this gives "+50".
        holder.coinText.text = StringBuilder().also {
            val tvCoinPrefix = themeStyle?.adapterItemTvCoinPrefix ?: "+"
            it.append(tvCoinPrefix)
        }.append(game.awardAmount).toString()
        // A null theme gives 0 here, and the background is only replaced when
        // LDValidate.areGreaterThanZero accepts the value.
        val itemBackgroundRes = themeStyle?.adapterItemBackground ?: 0
        if (LDValidate.areGreaterThanZero(itemBackgroundRes)) {
            holder.itemLayout.setBackgroundResource(itemBackgroundRes)
        }
        val tvAppNameTextColor = themeStyle?.adapterItemTitleColor ?: 0
        // Colour values are checked against 0 and not for being positive, because ARGB colour ints
        // with a high alpha byte are negative.
        if (tvAppNameTextColor != 0)
            holder.gameTitle.setTextColor(tvAppNameTextColor)
        val appNameTextSize = themeStyle?.adapterItemTitleSize ?: 0
        if (LDValidate.areGreaterThanZero(appNameTextSize)) {
            holder.gameTitle.textSize = appNameTextSize.toFloat()
        }
        val ivGameIconCornerRadius = themeStyle?.adapterItemImageViewCornerRadius ?: 0
        if (LDValidate.areGreaterThanZero(ivGameIconCornerRadius))
            holder.gameIcon.setCorner(ivGameIconCornerRadius)
        val subLayoutVisible = themeStyle?.adapterItemSubLayoutVisible ?: true
        holder.subLayout.visibility = if (subLayoutVisible) View.VISIBLE else View.GONE
        val tvCoinTextColor = themeStyle?.adapterItemTvCoinTextColor ?: 0
        if (tvCoinTextColor != 0)
            holder.coinText.setTextColor(tvCoinTextColor)
        val coinTextSize = themeStyle?.adapterItemTvCoinTextSize ?: 0
        if (LDValidate.areGreaterThanZero(coinTextSize)) {
            holder.coinText.textSize = coinTextSize.toFloat()
        }
        val ivCoinVisible = themeStyle?.adapterItemIvCoinVisible ?: true
        holder.coinIcon.visibility = if (ivCoinVisible) View.VISIBLE else View.GONE
        val ivCoinResId = themeStyle?.adapterItemIvCoinResId ?: 0
        // The coin image is only swapped when the icon is visible and the theme supplies a
        // resource id.
        if (ivCoinVisible && LDValidate.areGreaterThanZero(ivCoinResId)) {
            holder.coinIcon.setImageResource(ivCoinResId)
        }

        // Sets the final visibility and text of extraText, replacing what was set from
        // game.highlightText above. Without an accepted theme string resource, the view ends up
        // GONE.
        val highLightTextResId = themeStyle?.adapterItemHighLightTextResId ?: 0
        if (LDValidate.areGreaterThanZero(highLightTextResId)) {
            holder.extraText.visibility = View.VISIBLE
            holder.extraText.text = context.getString(highLightTextResId)
        } else {
            holder.extraText.visibility = View.GONE
        }
        val highLightTextSize = themeStyle?.adapterItemHighLightTextSize ?: 0
        if (LDValidate.areGreaterThanZero(highLightTextSize))
            holder.extraText.textSize = highLightTextSize.toFloat()
        val highLightTextColor = themeStyle?.adapterItemHighLightTextColor ?: 0
        if (highLightTextColor != 0)
            holder.extraText.setTextColor(highLightTextColor)
        val statusUnDownloadTextColor = themeStyle?.adapterItemUnDownloadStatusTextColor ?: 0
        val statusUnDownloadBackground = themeStyle?.adapterItemUnDownloadStatusBackground ?: 0
        val statusDownloadedTextColor = themeStyle?.adapterItemDownloadedStatusTextColor ?: 0
        val statusDownloadedBackground = themeStyle?.adapterItemDownloadedStatusBackground ?: 0
        val statusGetTextColor = themeStyle?.adapterItemGetStatusTextColor ?: 0
        val statusGetBackground = themeStyle?.adapterItemGetStatusBackground ?: 0
        // Maps status to the button background: 1 uses the downloaded background, 2 uses the get
        // background, and any other value uses the undownloaded one. Status 2 falls back to the
        // same built-in drawable as status 1.
        holder.statusText.background = when (game.status) {
            1 -> if (LDValidate.areGreaterThanZero(statusDownloadedBackground)) {
                context.getDrawable(statusDownloadedBackground)
            } else {
                context.getDrawable(R.drawable.ld_growing_shape_btn_downloaded_bg)
            }

            2 -> if (LDValidate.areGreaterThanZero(statusGetBackground)) context.getDrawable(statusGetBackground) else context.getDrawable(
                R.drawable.ld_growing_shape_btn_downloaded_bg
            )

            else -> if (LDValidate.areGreaterThanZero(statusUnDownloadBackground)) {
                context.getDrawable(statusUnDownloadBackground)
            } else {
                context.getDrawable(R.drawable.ld_growing_shape_btn_uninstall_bg)
            }
        }
        // Uses the same status mapping for the text colour. With no theme colour, statuses 1 and 2
        // get the same fixed colour and other statuses get a different one.
        holder.statusText.setTextColor(
            when (game.status) {
                1 -> if (statusDownloadedTextColor != 0) statusDownloadedTextColor else Color.parseColor(
                    "#FFA902"
                )

                2 -> if (statusGetTextColor != 0) statusGetTextColor else Color.parseColor(
                    "#FFA902"
                )

                else -> if (statusUnDownloadTextColor != 0) statusUnDownloadTextColor else Color.parseColor(
                    "#FFFFFF"
                )
            }
        )
        // The label follows the same mapping: 1 launches, 2 gets, and anything else installs.
        holder.statusText.text = when (game.status) {
            1 -> context.getString(R.string.ld_growing_launcher)
            2 -> context.getString(R.string.ld_growing_get)
            else -> context.getString(R.string.ld_growing_install)
        }
        // The click handler is set again on every bind, so a recycled holder always reports its
        // current position and not one from an earlier bind.
        holder.statusText.setOnClickListener {
            handleItemClick(holder, this, it)
        }
    }
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GameViewHolder {
        // Any layout supplied by the theme must contain all eight ids that GameViewHolder looks
        // up.
        val layoutId = LDGrowing.cpiThemeStyle?.adapterItemLayoutRes ?: R.layout.ld_growing_item_game
        val view = LayoutInflater.from(context).inflate(layoutId, parent, false)
        return GameViewHolder(view)
    }

    companion object {
        @JvmStatic
        fun handleItemClick(holder: GameViewHolder, adapter: GameListAdapter, view: View) {
            val layoutPosition = holder.layoutPosition
            // A holder that is being removed or is waiting for layout has no position, so the
            // click is ignored rather than passing NO_POSITION to the listener.
            if (layoutPosition == RecyclerView.NO_POSITION) {
                return
            }
            adapter.itemClickListener?.invoke(layoutPosition)
        }
    }

    /**
     * Passing null turns off click reporting, because handleItemClick invokes the listener through
     * a safe call.
     */
    fun setItemClickListener(listener: ((Int) -> Unit)?) {
        itemClickListener = listener
    }

    fun getGames(): List<LDGameInfo> {
        // Returns a mutable copy, so changes a caller makes to it do not reach the list the
        // adapter binds from.
        return games.toMutableList()
    }

    inner class GameViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The non-null assertion throws as soon as the holder is built if the inflated layout
         * lacks this id, so a missing view fails at creation and not later during binding.
         */
        val itemLayout: LinearLayout = view.findViewById<LinearLayout>(R.id.ld_ll_item)!!
        val subLayout: LinearLayout = view.findViewById<LinearLayout>(R.id.ld_ll_sub)!!
        val gameIcon: LDImageView = view.findViewById<LDImageView>(R.id.ld_iv_game)!!
        val gameTitle: TextView = view.findViewById<TextView>(R.id.ld_tv_game)!!
        val coinIcon: ImageView = view.findViewById<ImageView>(R.id.ld_iv_coin)!!
        val coinText: TextView = view.findViewById<TextView>(R.id.ld_tv_coin)!!
        val statusText: TextView = view.findViewById<TextView>(R.id.ld_tv_status)!!
        val extraText: TextView = view.findViewById<TextView>(R.id.ld_tv_extra)!!
    }
}
