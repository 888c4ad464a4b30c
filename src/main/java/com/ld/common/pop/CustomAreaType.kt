package com.ld.common.pop

/**
 * Broad region groups, coarser than the per-server areas.
 */
enum class CustomAreaType {
    //亚洲
    ASIAN,

    //欧洲
    EUROPEAN,

    //美洲
    AMERICA
}
