/*
 * Maps a property row's type code to the matching editor activity and starts it for a result, from
 * either a hosting activity or an entry tab fragment. Each public entry point wraps the dispatch
 * in a try/catch and passes any exception to the caller's showException, so a failure while
 * building or starting an intent is shown on screen instead of propagating. Both paths share the
 * same type switch and the same four intent builders. The builders read the entry uid, property
 * uid and autocomplete settings from the row, and only the launching object and the source of the
 * Context differ between the two paths.
 */
package ch.renlevio.jo.app.entry.data

import android.app.Activity
import android.content.Context
import android.content.Intent
import ch.renlevio.jo.app.common.DefaultActivity
import ch.renlevio.jo.app.entry.EntryTabFragment
import ch.renlevio.jo.app.field.date.EntryDateActivity
import ch.renlevio.jo.app.field.multichoice.EntryMultiChoiceActivity
import ch.renlevio.jo.app.field.singlechoice.EntrySingleChoiceActivity
import ch.renlevio.jo.app.field.text.EntryTextActivity

object PropertyEditScreenSelector {
    /**
     * Activity-side entry point, where the caller serves as both the launcher and the Context for
     * the intent.
     */
    fun openPropertyEditScreenForGivenItem(defaultActivity: DefaultActivity, item: EntryDataRow) {
        try {
            startPropertyEdit(defaultActivity, item)
        } catch (e: Exception) {
            defaultActivity.showException(e)
        }
    }

    // Property type codes: 5 long text, 1 text, 4 date, 2 single choice, 3 multi choice
    private fun startPropertyEdit(
        defaultActivity: DefaultActivity,
        entryDataRow: EntryDataRow,
    ) {
        // A type code outside the five listed matches no branch, so nothing is launched and no
        // error is shown.
        when (entryDataRow.property.type) {
            // Codes 5 and 1 share one editor and differ only in the flag: type 5 passes true and
            // type 1 passes false.
            5 -> {
                editPropertyText(defaultActivity, entryDataRow, true)
            }

            1 -> {
                editPropertyText(defaultActivity, entryDataRow, false)
            }

            4 -> {
                editPropertyDate(defaultActivity, entryDataRow)
            }

            2 -> {
                editPropertyChoice(defaultActivity, entryDataRow)
            }

            3 -> {
                editPropertyMultiChoice(defaultActivity, entryDataRow)
            }
        }
    }

    private fun editPropertyMultiChoice(
        activity: Activity,
        entryDataRow: EntryDataRow,
    ) {
        // Every launcher here uses request code 1, so results from all five editors come back
        // under the same code whatever the property type.
        activity.startActivityForResult(
            getEntryMultiChoiceActivityIntent(activity, entryDataRow),
            1
        )
    }

    private fun editPropertyChoice(
        activity: Activity,
        entryDataRow: EntryDataRow,
    ) {
        activity.startActivityForResult(
            getEntrySingleChoiceActivityIntent(activity, entryDataRow),
            1
        )
    }

    private fun editPropertyDate(
        activity: Activity,
        entryDataRow: EntryDataRow,
    ) {
        activity.startActivityForResult(
            getEntryDateActivityIntent(activity, entryDataRow),
            1
        )
    }

    private fun editPropertyText(
        activity: Activity,
        entryDataRow: EntryDataRow,
        longText: Boolean,
    ) {
        activity.startActivityForResult(
            getEntryTextActivityIntent(activity, entryDataRow, longText),
            1
        )
    }

    /**
     * Fragment-side entry point, which launches through the fragment rather than its host
     * activity, so the result is delivered to the fragment.
     */
    fun openPropertyEditScreenForGivenItem(
        entryTabFragment: EntryTabFragment,
        item: EntryDataRow,
    ) {
        try {
            startPropertyEdit(entryTabFragment, item)
        } catch (e: Exception) {
            entryTabFragment.showException(e)
        }
    }

    /**
     * Repeats the activity overload's switch, so any change to the type-to-editor mapping must be
     * made in both places to keep them consistent.
     */
    private fun startPropertyEdit(
        fragment: EntryTabFragment,
        entryDataRow: EntryDataRow,
    ) {
        when (entryDataRow.property.type) {
            5 -> {
                editPropertyText(fragment, entryDataRow, true)
            }

            1 -> {
                editPropertyText(fragment, entryDataRow, false)
            }

            4 -> {
                editPropertyDate(fragment, entryDataRow)
            }

            2 -> {
                editPropertyChoice(fragment, entryDataRow)
            }

            3 -> {
                editPropertyMultiChoice(fragment, entryDataRow)
            }
        }
    }

    private fun editPropertyMultiChoice(
        fragment: EntryTabFragment,
        entryDataRow: EntryDataRow,
    ) {
        // requireContext throws IllegalStateException when the fragment is not attached, and that
        // exception reaches the catch in openPropertyEditScreenForGivenItem, where it is shown
        // instead of crashing.
        val context = fragment.requireContext()
        fragment.startActivityForResult(
            getEntryMultiChoiceActivityIntent(context, entryDataRow),
            1
        )
    }

    private fun editPropertyChoice(
        fragment: EntryTabFragment,
        entryDataRow: EntryDataRow,
    ) {
        val context = fragment.requireContext()
        fragment.startActivityForResult(
            getEntrySingleChoiceActivityIntent(context, entryDataRow),
            1
        )
    }

    private fun editPropertyDate(
        fragment: EntryTabFragment,
        entryDataRow: EntryDataRow,
    ) {
        val context = fragment.requireContext()
        fragment.startActivityForResult(
            getEntryDateActivityIntent(context, entryDataRow),
            1
        )
    }

    private fun editPropertyText(
        fragment: EntryTabFragment,
        entryDataRow: EntryDataRow,
        longText: Boolean,
    ) {
        val context = fragment.requireContext()
        fragment.startActivityForResult(
            getEntryTextActivityIntent(context, entryDataRow, longText),
            1
        )
    }

    /**
     * Builds the text editor intent from the row's entry uid, property uid and autocomplete
     * threshold, and forwards longText unchanged so one activity serves both text types.
     */
    private fun getEntryTextActivityIntent(
        context: Context,
        entryDataRow: EntryDataRow,
        longText: Boolean,
    ): Intent {
        val entryUid: String = entryDataRow.entryUid
        val uid: String = entryDataRow.property.uid
        val autocompleteAfterChars = entryDataRow.property.autocompleteAfterChars

        return EntryTextActivity.getIntent(context, entryUid, uid, autocompleteAfterChars, longText)
    }

    private fun getEntryDateActivityIntent(
        context: Context,
        entryDataRow: EntryDataRow,
    ): Intent {
        val entryUid: String = entryDataRow.entryUid
        val uid: String = entryDataRow.property.uid
        val autocompleteAfterChars = entryDataRow.property.autocompleteAfterChars

        // Takes the same arguments as the text intent, but always passes false in the last
        // position.
        return EntryDateActivity.getIntent(context, entryUid, uid, autocompleteAfterChars, false)
    }

    private fun getEntrySingleChoiceActivityIntent(
        context: Context,
        entryDataRow: EntryDataRow,
    ): Intent {
        val entryUid: String = entryDataRow.entryUid
        val uid: String = entryDataRow.property.uid
        val autocompleteAfterChars = entryDataRow.property.autocompleteAfterChars

        // The single-choice intent adds the property's isAutocomplete flag after the fixed false
        // argument.
        return EntrySingleChoiceActivity.getIntent(
            context,
            entryUid,
            uid,
            autocompleteAfterChars,
            false,
            entryDataRow.property.isAutocomplete
        )
    }

    /**
     * Takes the same argument list as the single-choice builder and differs only in the target
     * activity.
     */
    private fun getEntryMultiChoiceActivityIntent(
        context: Context,
        entryDataRow: EntryDataRow,
    ): Intent {
        val entryUid: String = entryDataRow.entryUid
        val uid: String = entryDataRow.property.uid
        val autocompleteAfterChars = entryDataRow.property.autocompleteAfterChars

        return EntryMultiChoiceActivity.getIntent(
            context,
            entryUid,
            uid,
            autocompleteAfterChars,
            false,
            entryDataRow.property.isAutocomplete
        )
    }
}
