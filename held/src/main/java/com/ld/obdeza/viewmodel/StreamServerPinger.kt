/*
 * Measures latency to one region through the view model, using the region's type and URL.
 */
package com.ld.obdeza.viewmodel

import com.ld.common.bean.RegionBean

private class StreamServerPinger(
    private val model: ObdeZaNewViewModel,
    private val bean: RegionBean,
) {
    suspend operator fun invoke(): RegionBean? {
        return model.invokeMeasureLatency(bean.type, bean.url!!)
    }
}
