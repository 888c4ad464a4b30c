package com.ld.help.fragment

/**
 * The find page of the discover screen's pager (see NewDiscoverFragment): the older discover page,
 * [DiscoveryFragment], with its banner and a page for each article category.
 */
object FindFragmentTop {
    @JvmStatic
    fun newInstance(): DiscoveryFragment = DiscoveryFragment()
}
