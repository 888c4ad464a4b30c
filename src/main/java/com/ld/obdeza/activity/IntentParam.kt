package com.ld.obdeza.activity

/**
 * Intent extras shared by the IP proxy batch pages: [INDEX] carries an int (the operation mode's
 * index, or the caller's page value such as [VALUE_1]).
 */
object IntentParam {
    const val INDEX = "index"
    const val VALUE_1 = 1
}
