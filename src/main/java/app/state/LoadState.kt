package app.state

/**
 * The load states of the paged lists (Complete, Loading, Fail, End) are the adapter's load-more
 * states; this is their name in the view models.
 */
typealias LoadState = com.ld.base.rvadapter.loadmore.LoadMoreStatus
