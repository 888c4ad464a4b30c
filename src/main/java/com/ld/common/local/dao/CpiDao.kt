/*
 * Declares a Room DAO interface that has no query or insert methods.
 */
package com.ld.common.local.dao

import androidx.room.Dao

@Dao
interface CpiDao {

}
