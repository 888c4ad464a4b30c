/*
 * A mutable holder that pairs a token name with its code, both starting empty.
 */
package com.ld.smile.track

class LDTrackToken {
    var tokenName = ""
    var tokenCode = ""
}
