/*
 * Stores the response data as a list under the video-quality key. A failed result or missing data
 * stores null.
 */
package com.brireria.cloudphonenet.service

import com.ld.network.entity.ApiResponse
import cache.KeyValueCache

class VideoQualityCacher {
    suspend operator fun invoke(result: Result<ApiResponse<*>>){
        val success = result.getOrNull()
        val videoQuality = success?.data as List<*>?
        KeyValueCache.getInstance().putObject("KEY_PHONE_VIDEO_QUALITY", videoQuality)
    }

}
