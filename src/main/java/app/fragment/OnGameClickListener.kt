package app.fragment

import com.ld.common.bean.CustomAppBean

/**
 * Told when a game in the home game zone is tapped.
 */
interface OnGameClickListener {
    /**
     * @param position the game's slot, 0 to 3
     */
    fun onHomeGameClick(game: CustomAppBean, position: Int)
}
