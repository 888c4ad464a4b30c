/*
 * Pairs one optional card response with an optional list of further card responses.
 */
package com.ld.common.bean

import com.ld.comm.api.bean.global.CardRsp

data class CardInfoBean(val cph: CardRsp?, val eggAllList: List<CardRsp>?)
