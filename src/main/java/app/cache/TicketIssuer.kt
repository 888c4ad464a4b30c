package app.cache

/**
 * Hands out one ticket per request identity, so a late response can tell whether it still belongs
 * to the newest request: a replaced ticket, or an [epochProvider] value that moved on (the page
 * cache was cleared), marks it stale.
 */
class TicketIssuer(val epochProvider: () -> Long) {

    /** The live ticket of each identity. */
    val tickets = HashMap<String, Ticket>()

    /** The last generation handed out per identity; generations only grow. */
    val lastGenerations = HashMap<String, Long>()

    /** Compared by reference: a new ticket with equal fields still replaces the old one. */
    class Ticket(val identity: String, val generation: Long, val epoch: Long)
}
