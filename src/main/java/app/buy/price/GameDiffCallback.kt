/*
 * Compares the games currently held by a HomeGameZoneAdapter with a new list for DiffUtil. The old
 * list is read live from adapter.games, so the diff must be computed before games is overwritten.
 */
package app.buy.price

import androidx.recyclerview.widget.DiffUtil
import com.ld.common.bean.CustomAppBean

class GameDiffCallback(private val adapter: HomeGameZoneAdapter, private val newList: ArrayList<CustomAppBean?>) : DiffUtil.Callback() {
    override fun getOldListSize(): Int = adapter.games.size
    override fun getNewListSize(): Int = newList.size
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return adapter.games[oldItemPosition] == newList[newItemPosition]
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldGame = adapter.games[oldItemPosition]
        val newGame = newList[newItemPosition]
        // Two empty slots count as the same item. A null slot paired with a filled one differs,
        // and two filled slots match only by storeAppId.
        return (oldGame == null && newGame == null) || (oldGame != null && newGame != null && oldGame.storeAppId == newGame.storeAppId)
    }
}
