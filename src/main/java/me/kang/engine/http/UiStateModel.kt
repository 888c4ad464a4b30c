/*
 * Names the display states a screen can be in.
 */
package me.kang.engine.http

import androidx.annotation.Keep

/**
 * 用于对界面显示把控
 */
@Keep
enum class UiStateModel {
    LOADING, EMPTY, SUCCESS, FAILED
}
