/*
 * Shows a bottom sheet with three contact sort orders and a cancel button, and reports the user's
 * choice through callbacks. The host assigns onSortOrderSelected, currentSortOrder and
 * onDialogDismissed before the view is created. currentSortOrder is read only once, in
 * onCreateView. Tapping an option calls onSortOrderSelected and then dismisses the sheet, so
 * onDialogDismissed follows on every close path, including cancel. The current order is shown with
 * a bold label and a single shared checkmark placed beside it.
 */
package ch.renlevio.jo.app.contact

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.TextViewCompat

import ch.renlevio.jo.R
import ch.renlevio.jo.app.common.allowDialogToExpandCompletelyInLandscapeMode

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

internal class SortContactsDialog : BottomSheetDialogFragment() {
    /**
     * If this is null, a tapped option is dropped, but the dialog still closes.
     */
    var onSortOrderSelected: ((ContactsSortOrder) -> Unit)? = null
    var currentSortOrder: ContactsSortOrder? = null
    var onDialogDismissed: (() -> Unit)? = null

    /**
     * All three options share one checkmark view; selecting an option moves it instead of creating
     * another.
     */
    private lateinit var selectedCheckmark: View


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_sort_contacts, container, false)

        selectedCheckmark = view.findViewById<ImageView>(R.id.selected_checkmark)

        val byCompanyButton = view.findViewById<Button>(R.id.sort_by_company_option)
        byCompanyButton.setOnClickListener {
            onSortOrderSelected?.invoke(ContactsSortOrder.ByCompany)
            dismiss()
        }

        val byNameButton = view.findViewById<Button>(R.id.sort_by_name_option)
        byNameButton.setOnClickListener {
            onSortOrderSelected?.invoke(ContactsSortOrder.ByName)
            dismiss()
        }

        val byFunctionButton = view.findViewById<Button>(R.id.sort_by_function_option)
        byFunctionButton.setOnClickListener {
            onSortOrderSelected?.invoke(ContactsSortOrder.ByFunction)
            dismiss()
        }

        val cancelButton = view.findViewById<Button>(R.id.cancel_sort_contacts)
        cancelButton.setOnClickListener {
            dismiss()
        }

        // With no current order, the labels keep their layout style and the checkmark keeps its
        // layout visibility.
        currentSortOrder?.let { showAsSelected(view, it) }

        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        allowDialogToExpandCompletelyInLandscapeMode()
    }

    /**
     * This runs after the base dismissal for option taps, cancel and outside touches alike, so a
     * selection callback always comes before this one.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDialogDismissed?.invoke()
    }

    private fun showAsSelected(view: View, contactsSortOrder: ContactsSortOrder) {
        // Clearing first resets every label to regular and hides the checkmark, so only one label
        // ends up bold. For example, with ByName all three labels are cleared, then the name label
        // is made bold and the checkmark becomes visible.
        clearAllSelection(view)

        when (contactsSortOrder) {
            ContactsSortOrder.ByCompany -> showAsSelected(view.findViewById<TextView>(R.id.sort_by_company_label))
            ContactsSortOrder.ByName -> showAsSelected(view.findViewById<TextView>(R.id.sort_by_name_label))
            ContactsSortOrder.ByFunction -> showAsSelected(view.findViewById<TextView>(R.id.sort_by_function_label))
            else -> {}
        }
    }

    private fun showAsSelected(textView: TextView) {
        TextViewCompat.setTextAppearance(textView, R.style.BottomSheetSelectionTextBold)
        // The tag holds the id of the style resource just applied, so the bold or regular state
        // can be read back from the view.
        textView.tag = R.style.BottomSheetSelectionTextBold

        selectedCheckmark.visibility = View.VISIBLE
        // The checkmark is constrained to start at the label's end and align with its bottom; for
        // ByFunction, both constraints point at sort_by_function_label.
        val layoutParams = selectedCheckmark.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.startToEnd = textView.id
        layoutParams.bottomToBottom = textView.id
    }

    private fun clearAllSelection(view: View) {
        clearSelection(view.findViewById(R.id.sort_by_company_label))
        clearSelection(view.findViewById(R.id.sort_by_name_label))
        clearSelection(view.findViewById(R.id.sort_by_function_label))
    }

    private fun clearSelection(textView: TextView) {
        TextViewCompat.setTextAppearance(textView, R.style.BottomSheetSelectionText)
        textView.tag = R.style.BottomSheetSelectionText

        // The checkmark stays hidden unless showAsSelected runs after this call.
        selectedCheckmark.visibility = View.INVISIBLE
    }

    companion object {
        /**
         * Inside the companion, this refers to the companion object, so the name is the
         * companion's runtime class name.
         */
        val TAG: String = this::class.java.name
    }
}
