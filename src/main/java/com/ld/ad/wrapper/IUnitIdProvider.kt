package com.ld.ad.wrapper

/**
 * 广告位 id 接口
 */
interface IUnitIdProvider
