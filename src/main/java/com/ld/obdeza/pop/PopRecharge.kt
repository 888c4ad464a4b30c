package com.ld.obdeza.pop

import android.content.Context
import com.lxj.xpopup.core.BottomPopupView

// 充值弹窗
class PopRecharge(context: Context) : BottomPopupView(context) {
}
