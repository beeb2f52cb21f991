/*
 * Shows a bottom sheet with square, portrait and landscape buttons plus cancel; a pick is passed
 * to the callback and then the sheet closes. Callers set currentAspectRatio and
 * onAspectRatioSelected before the view is created, because onCreateView reads the current ratio
 * only once. Highlighting first resets all three labels and then styles the chosen one, so at most
 * one label is bold with the checkmark beside it.
 */
package ch.renlevio.jo.app.common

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
import ch.renlevio.jo.device.common.AspectRatio

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class AspectRatioSelectionDialog : BottomSheetDialogFragment() {

    companion object {
        /**
         * Inside the companion, this refers to the companion object, so the tag is the companion's
         * class name, ending in $Companion.
         */
        val TAG = this::class.java.name
    }

    /**
     * Invoked with the picked ratio before dismiss; when null, a pick only closes the sheet.
     */
    var onAspectRatioSelected: ((AspectRatio) -> Unit)? = null
    /**
     * Read only in onCreateView, so it must be set before the sheet is shown; null skips
     * highlighting and leaves the labels as the layout defines them.
     */
    var currentAspectRatio: AspectRatio? = null

    private lateinit var selectedCheckmark: View

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_aspect_ratio_selection, container, false)

        selectedCheckmark = view.findViewById<ImageView>(R.id.selected_checkmark)

        view.findViewById<Button>(R.id.square_format).setOnClickListener { onAspectRatioSelected?.invoke(AspectRatio.SQUARE); dismiss() }
        view.findViewById<Button>(R.id.portrait_format).setOnClickListener { onAspectRatioSelected?.invoke(AspectRatio.PORTRAIT); dismiss() }
        view.findViewById<Button>(R.id.landscape_format).setOnClickListener { onAspectRatioSelected?.invoke(AspectRatio.LANDSCAPE); dismiss() }
        view.findViewById<Button>(R.id.cancel_format_selection).setOnClickListener { dismiss() }

        currentAspectRatio?.let { showAsSelected(view, it) }

        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Runs once the dialog exists, so the show listener can be attached to it.
        allowDialogToExpandCompletelyInLandscapeMode()
    }

    private fun showAsSelected(view: View, aspectRatio: AspectRatio) {
        // Clearing hides the checkmark, so it must run before the styling below, which makes it
        // visible again.
        clearAllSelection(view)

        when (aspectRatio) {
            AspectRatio.SQUARE -> {
                val squareLabel = view.findViewById<TextView>(R.id.square_format_label)
                showAsSelected(squareLabel)
            }
            AspectRatio.LANDSCAPE -> {
                val landscapeLabel = view.findViewById<TextView>(R.id.landscape_format_label)
                showAsSelected(landscapeLabel)
            }
            AspectRatio.PORTRAIT -> {
                val portraitLabel = view.findViewById<TextView>(R.id.portrait_format_label)
                showAsSelected(portraitLabel)
            }
        }
    }

    private fun showAsSelected(textView: TextView) {
        TextViewCompat.setTextAppearance(textView, R.style.BottomSheetSelectionTextBold)
        // The tag holds the style resource id last applied, so a label's state can be read back
        // from the view.
        textView.tag = R.style.BottomSheetSelectionTextBold
        selectedCheckmark.visibility = View.VISIBLE

        // Pins the checkmark to the end and bottom of the chosen label; for LANDSCAPE it sits
        // after landscape_format_label.
        val params = selectedCheckmark.layoutParams as ConstraintLayout.LayoutParams
        params.startToEnd = textView.id
        params.bottomToBottom = textView.id
    }

    private fun clearAllSelection(view: View) {
        val squareLabel = view.findViewById<TextView>(R.id.square_format_label)
        clearSelection(squareLabel)

        val landscapeLabel = view.findViewById<TextView>(R.id.landscape_format_label)
        clearSelection(landscapeLabel)

        val portraitLabel = view.findViewById<TextView>(R.id.portrait_format_label)
        clearSelection(portraitLabel)
    }

    private fun clearSelection(textView: TextView) {
        TextViewCompat.setTextAppearance(textView, R.style.BottomSheetSelectionText)
        textView.tag = R.style.BottomSheetSelectionText
        // Every call hides the checkmark, so after clearAllSelection it stays hidden until a label
        // is selected.
        selectedCheckmark.visibility = View.INVISIBLE
    }
}
