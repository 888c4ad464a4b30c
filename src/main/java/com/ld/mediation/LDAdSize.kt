package com.ld.mediation

/**
 * Size of a banner ad in dp.
 */
class LDAdSize(val width: Int, val height: Int) {
    companion object {
        /** The standard 320x50 banner. */
        @JvmField
        val BANNER = LDAdSize(320, 50)
    }
}
