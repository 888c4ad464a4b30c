package com.ld.mediation

/**
 * Size of a banner ad in dp.
 */
class LDAdSize(val width: Int, val height: Int) {
    companion object {
        /** The standard 320x50 banner. */
        @JvmField
        val BANNER = LDAdSize(320, 50)

        /** The 728x90 leaderboard. */
        @JvmField
        val LEADER = LDAdSize(728, 90)

        /** The 300x250 medium rectangle. */
        @JvmField
        val MREC = LDAdSize(300, 250)
    }
}
