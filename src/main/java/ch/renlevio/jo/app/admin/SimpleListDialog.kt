/*
 * Shows the entries as a tappable list and passes the tapped position to itemClickedAction, which
 * may be null.
 */
package ch.renlevio.jo.app.admin

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

class SimpleListDialog : DialogFragment() {

    var entries: List<String> = emptyList()
    var title: String? = null
    var message: String? = null
    var itemClickedAction: ((Int) -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireActivity())

        val entriesArray = entries.toTypedArray()

        // The index matches the position in entries because the array is built from it in order.
        return builder.setItems(entriesArray) {
            _, index -> itemClickedAction?.invoke(index)
        }.create()
    }

    companion object {
        val TAG = this::class.java.name!!
    }

}
