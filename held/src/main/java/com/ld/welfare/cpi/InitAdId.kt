/*
 * Stores the advertising ID in CpiService, or an empty string if the lookup throws, then saves
 * that value under local_adid.
 */
package com.ld.welfare.cpi

import com.google.android.gms.ads.identifier.AdvertisingIdClient

import d.s.b.a.c.a.g_2
import d.s.b.a.e.a_2

/**
 * 获得adid
 */
fun initAdId() {
    CpiService.setAdId(
        runCatching {
            AdvertisingIdClient.getAdvertisingIdInfo(g_2.a()).id
        }.getOrNull() ?: ""
    )
    a_2.s().r("local_adid", CpiService.adId())
}
