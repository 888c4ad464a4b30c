package app.route

sealed class RouteAction {
    /**
     * Params values are typed Any, so readers must cast each value themselves.
     */
    data class RouteJump(val path: String, val params: Map<String, Any>) : RouteAction()

    /** A deeplink kept for a guest until after login; params hold it under "deeplink". */
    data class DeepLink(val uri: String, val params: Map<String, Any>) : RouteAction()
}
