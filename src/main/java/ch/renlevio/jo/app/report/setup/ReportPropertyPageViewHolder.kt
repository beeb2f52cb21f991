/*
 * Shows the report setup page for choosing properties: a radio button labeled with the primary
 * property and a list of secondary options. The adapter is attached once in init, and bind
 * relabels the button and passes the options and selected uid to the adapter.
 */
package ch.renlevio.jo.app.report.setup

import android.view.View
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import ch.renlevio.jo.R

class ReportPropertyPageViewHolder(
    view: View,
    private val secondaryPropertyAdapter: SecondaryPropertyItemAdapter
): ReportSetupPageViewHolder(view) {

    init {
        val secondaryPropertyListView = view.findViewById<RecyclerView>(R.id.property_selection)
        secondaryPropertyListView.adapter = secondaryPropertyAdapter
    }

    override fun bind(pageState: ReportSetupPageState) {
        // Throws ClassCastException for any other page state.
        val state = pageState as ReportSetupPageState.SelectPropertyPageState
        // The safe call skips the label if the layout has no such button.
        itemView.findViewById<RadioButton>(R.id.status_property_radio_button)?.text = state.primaryPropertyName
        secondaryPropertyAdapter.updateState(
            properties = state.secondaryPropertyOptions,
            selectedPropertyUid = state.selectedSecondaryPropertyUid
        )
    }
}
