/*
 * Empty marker class with no members; @Keep stops shrinking from removing it.
 */
package com.ld.common.bean

import androidx.annotation.Keep

@Keep
class AccountAddFlag
