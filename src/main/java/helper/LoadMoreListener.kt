/*
 * Paging callbacks; only onLoadMore must be implemented, and refresh is optional.
 */
package helper

/**
 * Paging callbacks of the feedback lists (the load-more footer and pull to refresh).
 */
interface LoadMoreListener {

    fun onLoadMore()

    fun onRefresh() {}
}

/**
 * The footer view's name for the same callbacks.
 */
typealias LoadMoreAction = LoadMoreListener
