/*
 * Names the list-update signals: clear or select-first per group, tip refreshes, and a ping
 * refresh.
 */
package com.ld.obdeza.adapter

enum class PayLoadEvent {
    CLEAR_NEW_USER_SELECT,
    CLEAR_NORMAL_SELECT,
    CLEAR_SUBS_SELECT,
    CLEAR_MIX_SELECT,
    REFRESH_SUBS_TIPS,
    REFRESH_MIX_TIPS,
    SELECT_NEW_USER_FIRST,
    SELECT_NORMAL_FIRST,
    SELECT_SUBS_FIRST,
    REFRESH_PING
}
