/*
 * Models each kind of sheet content as a subclass that pairs an expansion mode with the tab opened
 * by default. Four entry-detail variants share ExpansionForEntryDetail and open cutouts,
 * attachments or entry data. The definitions, entries-list, no-entries and none variants open no
 * tab.
 */
package ch.renlevio.jo.app.masterplan.bottomsheet

sealed class BottomSheetMode {
    abstract val expansionMode: ExpansionMode
    abstract val defaultTab: SelectedTab

    /**
     * Each subclass sets both members as constant overrides, so a mode's expansion and default tab
     * depend only on its type.
     */
    class CutoutsForEntry : BottomSheetMode() {
        override val expansionMode = ExpansionMode.ExpansionForEntryDetail()
        override val defaultTab = SelectedTab.Cutouts
    }

    class AttachmentsForEntry : BottomSheetMode() {
        override val expansionMode = ExpansionMode.ExpansionForEntryDetail()
        override val defaultTab: SelectedTab = SelectedTab.Attachments
    }

    class NewEntryDetails : BottomSheetMode() {
        override val expansionMode = ExpansionMode.ExpansionForEntryDetail()
        override val defaultTab = SelectedTab.EntryData
    }

    class ExistingEntryDetails : BottomSheetMode() {
        override val expansionMode = ExpansionMode.ExpansionForEntryDetail()
        override val defaultTab = SelectedTab.EntryData
    }

    /**
     * NewEntry and LinkEntry have the same expansion mode and tab and differ only by type.
     */
    class NewEntry : BottomSheetMode() {
        override val expansionMode = ExpansionMode.ExpansionForDefinitions()
        override val defaultTab = SelectedTab.None
    }

    class LinkEntry : BottomSheetMode() {
        override val expansionMode = ExpansionMode.ExpansionForDefinitions()
        override val defaultTab = SelectedTab.None
    }

    class EntriesList : BottomSheetMode() {
        override val expansionMode = ExpansionMode.ExpansionForEntriesList()
        override val defaultTab = SelectedTab.None
    }

    class NoEntriesAvailable : BottomSheetMode() {
        override val expansionMode = ExpansionMode.ExpansionForNoEntries()
        override val defaultTab = SelectedTab.None
    }

    /**
     * Starting mode of BottomSheetState, which uses ExpansionNone and no tab.
     */
    class None : BottomSheetMode() {
        override val expansionMode: ExpansionMode = ExpansionMode.ExpansionNone()
        override val defaultTab = SelectedTab.None
    }
}
