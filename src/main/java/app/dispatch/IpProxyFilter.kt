package app.dispatch

/** Filter for the IP proxy list by provider and status. */
data class IpProxyFilter(
    val provider: String? = null,
    val status: Int? = null,
)
