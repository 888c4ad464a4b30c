package app.buy.price

/** The buy-price adapters' partial-refresh payloads are the [com.ld.obdeza.adapter.PayLoadEvent] tokens. */
typealias DeviceRefreshPayload = com.ld.obdeza.adapter.PayLoadEvent
