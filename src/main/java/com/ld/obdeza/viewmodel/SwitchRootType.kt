/*
 * Outcome categories: every item succeeded, every item failed, or only some failed.
 */
package com.ld.obdeza.viewmodel

enum class SwitchRootType {
    ALL_SUCCESS,
    ALL_FAIL,
    SOME_FAIL
}
