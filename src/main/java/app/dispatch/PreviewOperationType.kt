package app.dispatch

/**
 * The operations offered by the device preview pop (PopPreview), in the order of its buttons;
 * MUL_OPERATION is handled on click but not listed there. ROOT is drawn by PopPreviewItemDelegate
 * (its icon follows the device's root flag).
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
