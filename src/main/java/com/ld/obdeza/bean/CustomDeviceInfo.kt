/*
 * Holds a device's game list, the shorter list actually shown, and the chosen game, area and ping,
 * with bringGameToFront replacing the shown list.
 */
package com.ld.obdeza.bean

import area.AreaInfo
import com.ld.common.bean.CustomAppBean
import com.ld.common.bean.ObdeZaAreaPing

data class CustomDeviceInfo(
    var games: List<CustomAppBean> = emptyList(),
    var displayGames: List<CustomAppBean> = emptyList(),
    var selectedGame: CustomAppBean? = null,
    var selectArea: AreaInfo? = null,
    var ping: ObdeZaAreaPing? = null,
    val mainType: Int = -200
) {
    fun bringGameToFront(game: CustomAppBean) {
        val promotedGames = displayGames.toMutableList()
        // Matching on storeAppId moves an already shown game to the front instead of listing it
        // twice.
        promotedGames.removeAll { existing -> existing.storeAppId == game.storeAppId }
        promotedGames.add(0, game)
        // Caps at five: promoting a new game into five shown drops the last.
        displayGames = promotedGames.take(5)
        selectedGame = game
    }
}
