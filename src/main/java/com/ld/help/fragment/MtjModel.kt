package com.ld.help.fragment

import app.log.ServiceLocator

/**
 * Stand-in: the discover page's click statistics (Mtj) SDK is not part of this build; the clicks
 * are written to the business log instead.
 */
object MtjModel {
    fun banner(adId: String, link: String?) {
        ServiceLocator.logBusinessLdap("discover banner click: id=$adId, link=$link")
    }

    fun gamePreview(gameName: String?, version: String?) {
        ServiceLocator.logBusinessLdap("discover game preview click: $gameName $version")
    }
}
