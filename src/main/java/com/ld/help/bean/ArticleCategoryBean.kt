/*
 * A Parcelable article category with a required id and an optional name, sort order and status.
 */
package com.ld.help.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ArticleCategoryBean(
    val id: Int,
    val name: String? = null,
    val sort: Int? = null,
    val status: Int? = null
) : Parcelable
