/*
 * Inline wrapper of one Int status, held as a bare Int unless boxed.
 */
package com.ld.common.bean

import kotlin.jvm.JvmInline

@JvmInline
value class RewardStateBean(val status: Int)
