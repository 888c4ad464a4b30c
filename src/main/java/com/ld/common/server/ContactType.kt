/*
 * Pairs each contact channel with the fixed link it opens.
 */
package com.ld.common.server

enum class ContactType(val url: String) {
    FACEBOOK("https://www.facebook.com/examplecloudapp"),
    /**
     * Query parameters stay inside the stored string.
     */
    LINE("https://line.me/ti/g2/ExampleGroupInviteCode?utm_source=invitation&utm_medium=link_copy&utm_campaign=default"),
    DISCORD("https://discord.gg/exampleinvite")
}
