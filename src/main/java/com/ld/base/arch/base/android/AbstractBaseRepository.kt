/*
 * Abstract base for repositories that adds nothing to BaseRepository.
 */
package com.ld.base.arch.base.android

import com.ld.network.base.BaseRepository

abstract class AbstractBaseRepository : BaseRepository() {
}
