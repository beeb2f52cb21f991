/*
 * Shows a definition's name and entry count, and reports taps on the row.
 */
package ch.renlevio.jo.app.projectinfo

import android.view.View
import android.widget.TextView
import ch.renlevio.jo.R
import ch.renlevio.jo.device.common.DebounceClickListener

class DefinitionViewHolder(
    view: View,
    private val definitionClickListener: (DefinitionListItemModel) -> Unit
) : DefinitionMasterplanViewHolder(view) {

    override fun bind(definitionMasterplanRow: DefinitionMasterplanRow) {
        // This cast relies on the adapter routing only definition rows here; any other row throws
        // ClassCastException.
        val definition = definitionMasterplanRow as DefinitionListItemModel

        itemView.findViewById<TextView>(R.id.row_title).text = definition.definitionModel.name
        itemView.findViewById<TextView>(R.id.entry_count).text = definition.entryCount.toString()

        // Reset on every bind, so a recycled holder reports the row it currently shows, with the
        // click wrapped in DebounceClickListener.
        itemView.setOnClickListener(DebounceClickListener {
            definitionClickListener(definition)
        })
    }
}
