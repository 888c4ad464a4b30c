package com.ld.help.fragment

/**
 * Stand-in: the multi-channel (partner flavour) build switches. This build is the single-channel
 * app, so neither flavour is active and the discover page keeps its default layout.
 */
object MultiChannel {
    /** The partner channel whose first banner opens customer service. */
    val isMultiChannel: Boolean = false

    /** The partner layout that swaps the Find and Article tabs. */
    val isGloryLay: Boolean = false
}
