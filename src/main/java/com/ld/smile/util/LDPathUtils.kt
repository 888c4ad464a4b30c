package com.ld.smile.util

import java.io.File

/**
 * File checks of the SDK's upload calls.
 */
object LDPathUtils {

    /**
     * True when [file] is given and is an existing file (not a directory).
     */
    @JvmStatic
    fun isFileExists(file: File?): Boolean = file != null && file.exists() && file.isFile
}
