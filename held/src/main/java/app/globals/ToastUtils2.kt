package app.globals

import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * Posts the message on the "show_toast" event channel; whoever observes that key displays it.
 */
object ToastUtils2 {
    /**
     * 通用弹窗
     */
    fun showToast(msg: String) {
        LiveEventBus
            .get("show_toast", String::class.java)
            .post(msg)
    }
}
