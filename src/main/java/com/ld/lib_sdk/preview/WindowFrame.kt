/*
 * Holds a rectangle's position and size and derives its right edge.
 */
package com.ld.lib_sdk.preview

data class WindowFrame (
    val x: Int,
    val y: Int,
    val width: Int,
    val height: Int
){
    val right: Int
        get() = x + width
}
