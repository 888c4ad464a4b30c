package app.click

/**
 * The time of the last accepted click, shared by the dialog and listener clicks that ignore a tap
 * within 500 ms of the previous one.
 */
object ClickDebounce {
    @JvmField
    var lastClickTime = 0L

    /** The image loader the single-image configs share; made on first use. */
    @JvmField
    var imageLoader: com.ld.imageloader.loader.ILoader? = null
}
