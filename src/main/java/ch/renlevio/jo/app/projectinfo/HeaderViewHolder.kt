/*
 * Binds a ListHeader row to its title and count text views.
 */
package ch.renlevio.jo.app.projectinfo

import android.view.View
import android.widget.TextView
import ch.renlevio.jo.R

internal class HeaderViewHolder(val view: View) : DefinitionMasterplanViewHolder(view) {

    /**
     * The cast throws ClassCastException if the adapter passes any other row type.
     */
    override fun bind(definitionMasterplanRow: DefinitionMasterplanRow) {
        val header = definitionMasterplanRow as ListHeader

        val titleView = itemView.findViewById<TextView>(R.id.list_title)
        titleView.text = header.name
        val countView: TextView = itemView.findViewById(R.id.list_count)
        countView.text = header.count.toString()
    }

}
