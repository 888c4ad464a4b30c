package app.event

/**
 * app.event.EventCenter 与 [event.EventCenter] 是同一条事件总线：事件由这里发送，
 * event.EventCenter 的订阅者也能收到，反之亦然。
 */
class EventCenter private constructor() : event.EventCenter() {

    /**
     * 同 [event.EventCenter.Builder]
     */
    class Builder(code: Int) : event.EventCenter.Builder(code)

    companion object {

        private val instance = EventCenter()

        @JvmStatic
        fun getInstance(): EventCenter = instance

        @JvmStatic
        fun builder(code: Int): Builder = Builder(code)

        @JvmStatic
        fun createBuilder(code: Int): Builder = Builder(code)
    }
}
