package com.ld.obdeza.fragment

/**
 * Which side of a device share the current user is on.
 */
enum class AuthorizeType {
    SHARE_WITH_ME, // 受授权
    SHARE_BY_ME // 主授权
}
