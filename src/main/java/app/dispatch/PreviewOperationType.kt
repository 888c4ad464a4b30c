package app.dispatch

/**
 * The operations offered by the device preview pop (PopPreview), in the order of its buttons;
 * MUL_OPERATION is handled on click but not listed there.
 */
enum class PreviewOperationType {
    RENEW,
    RENAME,
    RESTART,
    FACTORY_RESET,
    REPLACE,
    UPLOAD,
    SHARE,
    MUL_OPERATION,
    SCREEN_CUT,
}
