/*
 * Enumerates what the bottom sheet can show, each constant carrying a fixed set of visibility
 * flags. Every flag defaults to false, so a constant turns on only the flags it names.
 */
package ch.renlevio.jo.app.masterplan.bottomsheet

enum class BottomSheetContentsState(
    val isDialogVisible: Boolean = false,
    val isDefinitionsListVisible: Boolean = false,
    val isDefinitionsListWithNestedScrolling: Boolean = false,
    val isEntriesListVisible: Boolean = false,
    val isEntriesListWithNestedScrolling: Boolean = false,
    val isBackButtonVisible: Boolean = false,
    val isNoEntriesWarningVisible: Boolean = false,
    val isNoEntriesWarningExtendedHintVisible: Boolean = false,
    val isEntryTabsContainerVisible: Boolean = false
) {
    /**
     * Shows only the entry tabs container; the dialog and the back button stay hidden.
     */
    EntryDetail(isEntryTabsContainerVisible = true),

    Definitions(
        isDialogVisible = true,
        isDefinitionsListVisible = true,
        isDefinitionsListWithNestedScrolling = true
    ),

    Entries(
        isDialogVisible = true,
        isEntriesListVisible = true,
        isEntriesListWithNestedScrolling = true,
        isBackButtonVisible = true
    ),

    /**
     * Shows the no-entries warning and a back button without the dialog.
     */
    NoEntriesAvailable(
        isNoEntriesWarningVisible = true,
        isBackButtonVisible = true
    ),
}
