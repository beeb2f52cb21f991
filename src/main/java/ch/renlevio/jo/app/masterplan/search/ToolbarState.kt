/*
 * Sets which toolbar controls show in each of three search modes. NoSearch shows only the search
 * button. SearchInProgress shows the search bar with the close and clear buttons. Disabled hides
 * all four. The normal toolbar is visible exactly when the search bar is not, so it shows for
 * NoSearch and Disabled.
 */
package ch.renlevio.jo.app.masterplan.search

sealed class ToolbarState {

    class NoSearch : ToolbarState() {
        override val isSearchButtonVisible = true
        override val isCloseSearchVisible = false
        override val isClearSearchButtonVisible = false
        override val isSearchBarVisible = false
    }

    class SearchInProgress : ToolbarState() {
        override val isSearchButtonVisible = false
        override val isCloseSearchVisible = true
        override val isClearSearchButtonVisible = true
        override val isSearchBarVisible = true
    }

    class Disabled : ToolbarState() {
        override val isSearchButtonVisible = false
        override val isCloseSearchVisible = false
        override val isClearSearchButtonVisible = false
        override val isSearchBarVisible = false
    }

    abstract val isSearchButtonVisible: Boolean
    abstract val isCloseSearchVisible: Boolean
    abstract val isClearSearchButtonVisible: Boolean
    abstract val isSearchBarVisible: Boolean
    val isNormalToolbarVisible: Boolean
        get() = !isSearchBarVisible
}
