/*
 * Two event values signal clearing either the third-party selection or the Google selection.
 */
package com.ld.obdeza.pop

/**
 * 描述　: 事件通知
 */
enum class PopPayLoadEvent {
    CLEAR_THIRD_SELECT,
    CLEAR_GOOGLE_SELECT
}
