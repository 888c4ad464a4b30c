package com.ld.obdeza.pop

enum class PreviewItemType {
    RENEW,            // 续租
    RENAME,           // 改名
    RESTART,          // 重启
    FACTORY_RESET,    // 恢复出场设置
    REPLACE,          // 更换
    UPLOAD,           // 上传
    SHARE,            // 分享
    ROOT,             // root
    /**
     * Only entry here with no inline label; the others mark their action in a trailing comment.
     */
    SCREEN_CUT
}
