/*
 * Holds two optional price holders and joins their entries into one list on request.
 */
package com.ld.obdeza.bean

import com.ld.common.bean.ObdeZaPriceBean

data class SimplePriceBean(
    var newUserPrice: NewUserPriceBean?,
    var subsPrice: SubsPriceBean?,
    ){
        /**
         * New-user prices come first, then subscription prices; a null holder adds nothing, so if
         * both are null the result is empty.
         */
        fun getTotalList(): List<ObdeZaPriceBean> {
            return buildList {
                newUserPrice?.prices?.let { if(it.isNotEmpty()) addAll(it) }
                subsPrice?.prices?.let { if(it.isNotEmpty()) addAll(it) }
            }
        }
    }
