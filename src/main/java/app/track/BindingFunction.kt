/*
 * Returns a different callback result depending on kind: 0 accepts a JSONObject and returns Unit,
 * 1 inflates MainPagerBinding from a LayoutInflater without a parent, and any other kind returns a
 * price bean's id as text.
 */
package app.track

import android.view.LayoutInflater
import app.layoutbinding.MainPagerBinding
import com.ld.common.bean.ObdeZaPriceBean
import org.json.JSONObject

/** 按 kind 分派：埋点空回调 / 主页面绑定 inflate / 价格项取 id 文本。 */
class BindingFunction(private val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(v: Any?) = when(kind) {
        0 -> { val r = v as JSONObject; Unit }
        1 -> MainPagerBinding.`inflate`(v as LayoutInflater, null, false)
        else -> { val r = v as ObdeZaPriceBean; r.id.toString() }
    }
}
