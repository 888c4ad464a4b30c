/*
 * Defines two extra-map keys and a filter that drops them from a map.
 */
package com.ld.mediation.adapters

object TopOnConst {
    const val SCENARIO_ID = "scenario_id"
    const val SHOW_CUSTOM_EXT = "showCustomExt"


    @JvmStatic
    fun filterLocalExtra(originMap: Map<String, Any>): Map<String, Any> {
        // Copies every entry except the two keys into a new map; the input stays unchanged.
        return mutableMapOf<String, Any>().apply {
            for (entry in originMap) {
                if (entry.key == SCENARIO_ID) {
                    continue
                }
                if (entry.key == SHOW_CUSTOM_EXT) {
                    continue
                }
                put(entry.key, entry.value)
            }
        }
    }
}
