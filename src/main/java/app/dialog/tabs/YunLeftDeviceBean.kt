/*
 * Pairs a device record with whether its row is drawn as selected.
 */
package app.dialog.tabs

import com.ld.common.bean.PhoneRsp

data class YunLeftDeviceBean(
    val deviceBean: PhoneRsp.RecordsBean, val isSelect: Boolean
)
