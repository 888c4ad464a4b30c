package app.sync.preview

import com.ld.obdeza.sync.SyncOperationPreviewEventController
import com.ld.obdeza.sync.preview.SyncMasterPreviewDialog
import kotlin.jvm.functions.Function0

/**
 * 预览功能引用
 * @param mode 0 调用 finishSession，其他值调用主控预览对话框
 * @param receiver 接收者
 */
class PreviewFunctionRef(
    private val mode: Int,
    private val receiver: Any
) : Function0<Unit> {
    /** The controller's finishSession as a dismiss action (mode 0), as ResultSupplier passes it to closePreview. */
    constructor(controller: SyncOperationPreviewEventController) : this(0, controller)

    override fun invoke() {
        // Mode 0 ends the controller session; any other mode casts the receiver to the master
        // dialog, so a receiver of the wrong type throws ClassCastException.
        return when (mode) {
            0 -> {
                (receiver as SyncOperationPreviewEventController).finishSession()
            }
            else -> {
                (receiver as SyncMasterPreviewDialog).requestClose()
            }
        }
    }
}
