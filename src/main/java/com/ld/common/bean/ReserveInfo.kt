/*
 * Mutable holder of a single integer total, changeable after construction.
 */
package com.ld.common.bean

class ReserveInfo(var total: Int)
