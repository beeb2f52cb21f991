package ch.renlevio.jo.app.masterplan.bottomsheet

import ch.renlevio.jo.app.masterplan.bottomsheet.BottomSheetContentsState.Definitions
import ch.renlevio.jo.app.masterplan.bottomsheet.BottomSheetContentsState.Entries
import ch.renlevio.jo.app.masterplan.bottomsheet.BottomSheetContentsState.EntryDetail
import ch.renlevio.jo.app.masterplan.bottomsheet.BottomSheetContentsState.NoEntriesAvailable
import ch.renlevio.jo.app.masterplan.bottomsheet.BottomSheetHeightMode.FULL
import ch.renlevio.jo.app.masterplan.bottomsheet.BottomSheetHeightMode.PARTIAL
import ch.renlevio.jo.app.masterplan.bottomsheet.BottomSheetScrimState.InvisibleScrimDisplayed
import ch.renlevio.jo.app.masterplan.bottomsheet.BottomSheetScrimState.ScrimHidden
import ch.renlevio.jo.app.masterplan.bottomsheet.BottomSheetScrimState.VisibleScrimDisplayed
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_HALF_EXPANDED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_HIDDEN

/**
 * This is a subclass container for the different reasons that the bottom sheet can be
 * expanded. Or not.
 */
sealed class ExpansionMode(
    val heightMode: BottomSheetHeightMode,
    val initialSheetState: Int,
    val scrimState: BottomSheetScrimState,
    val fitToContents: Boolean,
    val contentsState: BottomSheetContentsState
) {

    /**
     * Expands the bottom sheet to display the definitions.
     */
    class ExpansionForDefinitions :
        ExpansionMode(
            heightMode =
            PARTIAL,
            initialSheetState =
            STATE_EXPANDED,
            scrimState =
            VisibleScrimDisplayed,
            fitToContents =
            true,
            contentsState =
            Definitions
        )

    /**
     * Expands the bottom sheet to display the details of an entry, behind an invisible scrim.
     */
    class ExpansionForEntryDetail :
        ExpansionMode(
            heightMode =
            PARTIAL,
            initialSheetState =
            STATE_EXPANDED,
            scrimState =
            InvisibleScrimDisplayed,
            fitToContents =
            true,
            contentsState =
            EntryDetail
        )

    /**
     * Opens the bottom sheet half way, at full height mode, to display the list of entries.
     */
    class ExpansionForEntriesList :
        ExpansionMode(
            heightMode =
            FULL,
            initialSheetState =
            STATE_HALF_EXPANDED,
            scrimState =
            VisibleScrimDisplayed,
            fitToContents =
            false,
            contentsState =
            Entries
        )

    /**
     * Neither the [ExpansionForDefinitions] nor the [ExpansionForEntriesList]
     * applies: the bottom sheet shows that no entries are available.
     */
    class ExpansionForNoEntries :
        ExpansionMode(
            heightMode =
            FULL,
            initialSheetState =
            STATE_HALF_EXPANDED,
            scrimState =
            VisibleScrimDisplayed,
            fitToContents =
            false,
            contentsState =
            NoEntriesAvailable
        )

    /**
     * The bottom sheet remains hidden.
     */
    class ExpansionNone :
        ExpansionMode(
            heightMode =
            PARTIAL,
            initialSheetState =
            STATE_HIDDEN,
            scrimState =
            ScrimHidden,
            fitToContents =
            true,
            contentsState =
            Definitions
        )
}
