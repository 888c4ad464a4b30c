package androidx.constraintlayout.motion.widget

/**
 * A helper under the R8 outline name that XBinderProvider uses, written from its calls:
 * b(a, b, c, d, e) joins the five strings ("/system/framework/oat/" + abi + "/" + package + ".oat").
 */
object q_2 {
    @JvmStatic
    fun b(a: String, b: String, c: String, d: String, e: String): String = a + b + c + d + e
}
