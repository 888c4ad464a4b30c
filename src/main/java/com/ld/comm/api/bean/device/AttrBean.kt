/*
 * Holds six attribute values, all kept as non-null strings.
 */
package com.ld.comm.api.bean.device

data class AttrBean(
    val core : String,
    val os : String,
    val ram_m : String,
    val ram_v : String,
    val rom : String,
    val supportGame:String)
