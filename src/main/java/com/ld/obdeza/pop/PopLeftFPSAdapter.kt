/*
 * Adapter for the quality grid; each VideoQualityInfo item is drawn by a VideoQualityItemBinder.
 */
package com.ld.obdeza.pop

import app.dispatch.VideoQualityItemBinder
import com.ld.base.rvadapter.BaseBinderAdapter
import com.ld.comm.api.bean.device.VideoQualityInfo

class PopLeftFPSAdapter : BaseBinderAdapter(null) {
    init {
        addItemBinder(VideoQualityInfo::class.java, VideoQualityItemBinder())
    }
}
