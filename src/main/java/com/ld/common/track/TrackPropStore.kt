package com.ld.common.track

/**
 * 属性作用域
 */
interface TrackPropStore
