/*
 * Pairs two nullable lists of UploadFileInfo, one installed and one not installed.
 */
package com.ld.obdeza.bean

import com.ld.common.bean.UploadFileInfo

data class LocalAppBean(
    var installedList: List<UploadFileInfo>?,
    var notInstalledList: List<UploadFileInfo>?
)
