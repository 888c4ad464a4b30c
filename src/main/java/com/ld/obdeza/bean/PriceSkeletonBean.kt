package com.ld.obdeza.bean

/**
 * 价格列表骨架屏数据
 */
object PriceSkeletonBean
