/*
 * Models the contact search screen as one of three states, each fixing which search controls are
 * visible and carrying the field's text and focus in a SearchTextState. The view reads the flags
 * from whichever subclass is current. Every flag is a constant per subclass, so changing what is
 * shown means building an instance of another subclass.
 */
package ch.renlevio.jo.app.contact.search

sealed class SearchState {

    abstract val searchTextState: SearchTextState
    abstract val isClearSearchButtonVisible: Boolean
    abstract val isCloseSearchVisible: Boolean
    abstract val isSearchButtonVisible: Boolean
    abstract val isSearchTitleVisible: Boolean
    abstract val isSearchExplanationVisible: Boolean
    abstract val isSearchResultsVisible: Boolean

    /**
     * Idle state: only the search button shows, and every other control is hidden.
     */
    class NoSearchInProgress(
        override val searchTextState: SearchTextState
    ) : SearchState() {
        override val isClearSearchButtonVisible: Boolean = false
        override val isSearchButtonVisible: Boolean = true
        override val isCloseSearchVisible: Boolean = false
        override val isSearchTitleVisible: Boolean = false
        override val isSearchExplanationVisible: Boolean = false
        override val isSearchResultsVisible: Boolean = false
    }

    /**
     * Differs from SearchInProgress only in hiding the clear button, so title, explanation,
     * results and close stay visible with nothing typed.
     */
    class EmptySearch(
        override val searchTextState: SearchTextState
    ) : SearchState() {
        override val isClearSearchButtonVisible: Boolean = false
        override val isSearchButtonVisible: Boolean = false
        override val isCloseSearchVisible: Boolean = true
        override val isSearchTitleVisible: Boolean = true
        override val isSearchExplanationVisible: Boolean = true
        override val isSearchResultsVisible: Boolean = true
    }

    /**
     * The only state in which the clear button shows; the search button is hidden here.
     */
    class SearchInProgress(
        override val searchTextState: SearchTextState
    ) : SearchState() {
        override val isClearSearchButtonVisible: Boolean = true
        override val isSearchButtonVisible: Boolean = false
        override val isCloseSearchVisible: Boolean = true
        override val isSearchTitleVisible: Boolean = true
        override val isSearchExplanationVisible: Boolean = true
        override val isSearchResultsVisible: Boolean = true
    }
}
