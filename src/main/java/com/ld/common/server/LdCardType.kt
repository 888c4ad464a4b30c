/*
 * Names page sections; each constant's pageName equals its own constant name.
 */
package com.ld.common.server

enum class LdCardType(val pageName: String) {
    START("START"),
    CPH("CPH"),
    GAME("GAME"),
    DISCOVER("DISCOVER"),
    MY("MY"),
    WALLET("WALLET"),
    FORUM("FORUM");
}
