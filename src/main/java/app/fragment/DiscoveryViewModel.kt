package app.fragment

import java.util.concurrent.atomic.AtomicBoolean

/**
 * Page-enter state of a buy tab: [notifyPending] is set when a tab change arrives before the tab
 * has rendered, so the page-entered notification is issued once the first render happens.
 */
class DiscoveryViewModel {
    val notifyPending = AtomicBoolean(false)
}
