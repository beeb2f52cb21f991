/*
 * Models toolbar visibility for each search phase as a sealed class, so a when over its three
 * subclasses can be exhaustive, and each subclass fixes six show-or-hide flags.
 */
package ch.renlevio.jo.app.entries.search

sealed class ToolbarState {
    abstract val isToolbarVisible: Boolean
    abstract val isSearchBarVisible: Boolean
    abstract val isSearchButtonVisible: Boolean
    abstract val isCloseSearchVisible: Boolean
    abstract val isClearSearchButtonVisible: Boolean
    abstract val isFilteredEntryListVisible: Boolean

    /**
     * In the idle state, the toolbar, search bar and search button show, while the close, clear
     * and filtered list stay hidden.
     */
    class NoSearchInProgress: ToolbarState() {
        override val isToolbarVisible = true
        override val isSearchBarVisible = true
        override val isSearchButtonVisible = true

        override var isCloseSearchVisible = false
            private set
        override var isClearSearchButtonVisible = false
            private set
        override var isFilteredEntryListVisible = false
            private set
    }

    /**
     * An empty search and a search in progress carry the same flags: the toolbar and search button
     * hide, while the search bar, close, clear and filtered list show. Only the subclass type
     * tells these two states apart.
     */
    class EmptySearch: ToolbarState() {
        override val isSearchBarVisible = true
        override val isCloseSearchVisible = true
        override val isClearSearchButtonVisible = true
        override val isFilteredEntryListVisible = true

        override var isToolbarVisible = false
            private set
        override var isSearchButtonVisible = false
            private set
    }

    class SearchInProgress: ToolbarState() {
        override val isSearchBarVisible = true
        override val isCloseSearchVisible = true
        override val isClearSearchButtonVisible = true
        override val isFilteredEntryListVisible = true

        override var isToolbarVisible = false
            private set
        override var isSearchButtonVisible = false
            private set
    }
}
