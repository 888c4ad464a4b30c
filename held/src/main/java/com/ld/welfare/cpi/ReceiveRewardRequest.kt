/*
 * Sends one CpiBean's reward request through CpiService.c().h and returns its
 * Result<CpiRewardBean>.
 */
package com.ld.welfare.cpi

import com.ld.common.utils.BusinessKit
import com.ld.welfare.bean.CpiBean
import com.ld.welfare.bean.CpiRewardBean
import d.d.a.c.x
import d.s.j.k.h_2
import me.kang.engine.http.Result

internal class ReceiveRewardRequest(private val cpiBean: CpiBean) {
    suspend operator fun invoke(): Result<CpiRewardBean> {
        // The order of arguments is uid and token from h_2.k(), then BusinessKit.w(), then the
        // bean's partner, country and package name, then x.b().
        return CpiService.c().h(
            h_2.k().uid,
            h_2.k().token,
            BusinessKit.w(),
            cpiBean.partner,
            cpiBean.country,
            cpiBean.packageName,
            x.b()
        )
    }
}
