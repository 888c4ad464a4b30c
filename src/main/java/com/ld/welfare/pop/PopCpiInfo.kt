/*
 * Bottom sheet that shows the CPI info layout. onCreate binds it, keeps the binding in popBinding
 * and makes the close image dismiss the sheet.
 */
package com.ld.welfare.pop

import android.content.Context

import app.ui.ImageCardBinding

import com.ld.welfare.R
import com.lxj.xpopup.core.BottomPopupView

class PopCpiInfo(context: Context) : BottomPopupView(context) {
    private var popBinding: ImageCardBinding? = null

    override fun getImplLayoutId(): Int {
        return R.layout.pop_cpi_info
    }

    override fun onCreate() {
        super.onCreate()
        ImageCardBinding.bind(popupImplView).apply {
            popBinding = this
            imageClose.setOnClickListener {
                dismiss()
            }
        }
    }

    companion object
}
