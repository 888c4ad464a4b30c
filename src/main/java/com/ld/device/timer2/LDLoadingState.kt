/*
 * Preload states. Each constant answers needPreload(), which is true only for NONE and FAILED and
 * never for LOADING or SUCCESS.
 */
package com.ld.device.timer2

enum class LDLoadingState {
    NONE {
        override fun needPreload(): Boolean = true
    },

    LOADING {
        override fun needPreload(): Boolean = false
    },

    SUCCESS {
        override fun needPreload(): Boolean = false
    },

    FAILED {
        override fun needPreload(): Boolean = true
    };

    abstract fun needPreload(): Boolean

}
