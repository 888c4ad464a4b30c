/*
 * Enumerates the two use modes, PAY_POP and WALLET, as plain constants.
 */
package com.ld.common.ui.popup

enum class LocationUseMode {
    PAY_POP,
    WALLET
}
