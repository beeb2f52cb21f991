/*
 * Offers a single-choice list of sort options with Ascending and Descending buttons that share one
 * listener. The listener can read the direction from getSortDirectionFromButton and the chosen row
 * from checkedItemPosition. items, checkedItem and onClickAction are read only in onCreateDialog,
 * so they must be set before the dialog is created.
 */
package ch.renlevio.jo.app.entries.legacydialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

import ch.renlevio.jo.R

class SortDialog : DialogFragment() {
    var onClickAction: DialogInterface.OnClickListener? = null
    var items: Array<CharSequence>? = null
    var checkedItem = 0

    /**
     * This is null while no AlertDialog exists. It returns ListView.INVALID_POSITION when no row
     * is checked.
     */
    val checkedItemPosition: Int?
        get() {
            val settingsDialog = getDialog() as? AlertDialog
            val settingsLV = settingsDialog?.listView
            return settingsLV?.checkedItemPosition
        }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val settingsDialog = AlertDialog.Builder(requireActivity())
            .setTitle(R.string.menu_sort)
            .setSingleChoiceItems(items, checkedItem, null)
            .setNegativeButton(R.string.descending, onClickAction)
            .setPositiveButton(R.string.ascending, onClickAction)
            .create()

        return settingsDialog
    }

    /**
     * BUTTON_POSITIVE (-1) gives "ASC", and any other value, such as BUTTON_NEGATIVE (-2), gives
     * "DESC".
     */
    fun getSortDirectionFromButton(button: Int) = if (button == AlertDialog.BUTTON_POSITIVE)
        "ASC" else "DESC"

    companion object {
        val TAG: String = this::class.java.name
    }
}
