package app.dispatch

/**
 * The operation buttons of the device preview pop; PopPreviewItemDelegate draws each one and
 * PopPreview handles the tap.
 */
enum class PreviewOperationType {
    RENEW,
    RENAME,
    RESTART,
    FACTORY_RESET,
    REPLACE,
    UPLOAD,
    SHARE,
    ROOT,
    MUL_OPERATION,
    SCREEN_CUT,
}
