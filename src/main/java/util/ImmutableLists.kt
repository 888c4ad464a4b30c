package util

import java.util.Collections

/**
 * A read-only snapshot of [list]: later changes to [list] do not show in it.
 */
fun <T> toImmutableList(list: List<T>): List<T> = Collections.unmodifiableList(ArrayList(list))
