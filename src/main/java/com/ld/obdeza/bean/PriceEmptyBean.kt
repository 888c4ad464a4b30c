package com.ld.obdeza.bean

/**
 * 价格列表空状态数据
 */
object PriceEmptyBean
