package com.ld.lib_sdk.preview

/**
 * Side of the bounds that a ball or window attaches to.
 */
enum class HorizontalEdge {
    LEFT,
    RIGHT,
}
