package com.ld.track

/**
 * Description: 事件上报实体
 */
data class LDTrackRequest(val appId: String,
                          val eventId: String,
                          val eventKey: String,
                          val properties: HashMap<String?, Any?>,
                          val timestamp: Long)
