/*
 * Five sort choices: by remain or by name, ascending or descending, plus SORT_WITH_REMAIN.
 */
package com.ld.obdeza.bean

enum class HomeSortType {
    SORT_WITH_REMAIN,
    SORT_REMAIN_ASC,
    SORT_REMAIN_DESC,
    SORT_NAME_ASC,
    SORT_NAME_DESC
}
