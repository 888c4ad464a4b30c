/*
 * Callback that receives the GroupRsps.DataBean the user picked.
 */
package com.ld.obdeza.pop

import com.ld.common.bean.GroupRsps

interface OnGroupSelectCallback {
    fun onSelected(bean:GroupRsps.DataBean)
}
