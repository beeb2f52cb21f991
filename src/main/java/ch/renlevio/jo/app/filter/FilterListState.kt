/*
 * Either the Empty singleton or DataAvailable, which holds item models and, as a plain class, is
 * compared by reference.
 */
package ch.renlevio.jo.app.filter

sealed class FilterListState {
    object Empty : FilterListState()
    class DataAvailable(val data: List<FilterListItemModel>) : FilterListState()
}
