/*
 * Base type for ad adapters covering app-open, interstitial and rewarded ads. getInstance() caches
 * the adapter that LDGrowing supplies in a volatile field the first time it is called.
 */
package com.ld.growing.ad

import com.ld.growing.LDGrowing

abstract class LDAdAdapter : IAdAdapter, IAppOpenAdAdapter, IInterstitialAdAdapter, IRewardAdAdapter {

    companion object {

        @Volatile
        private var mAdapter: LDAdAdapter? = null

        @JvmStatic
        fun getInstance(): LDAdAdapter {
            // This is fetched on every call but stored only while no adapter is cached yet.
            val adapter = LDGrowing.getAdAdapter()
            if (mAdapter == null) {
                synchronized(LDAdAdapter::class.java) {
                    if (mAdapter == null || getInstance() == null) {
                        mAdapter = adapter
                    }
                }
            }
            // This throws if LDGrowing.getAdAdapter() returned null and nothing was cached before.
            return mAdapter!!
        }
    }
}
