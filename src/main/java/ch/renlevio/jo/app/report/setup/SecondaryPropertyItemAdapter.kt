/*
 * RecyclerView adapter that shows properties as radio choices and reports the tapped one;
 * updateState swaps in a new list and selection, then redraws every row.
 */
package ch.renlevio.jo.app.report.setup

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ch.renlevio.jo.R
import ch.renlevio.jo.data.models.PropertyModel

class SecondaryPropertyItemAdapter(
    private val onSecondaryPropertySelected: (PropertyModel) -> Unit
) : RecyclerView.Adapter<SecondaryPropertyItemViewHolder>() {
    internal var properties: List<PropertyModel> = emptyList()

    /**
     * Each holder's bind compares this with the property's uid to decide which row is checked.
     */
    private var selectedPropertyUid: String? = null

    fun updateState(properties: List<PropertyModel>, selectedPropertyUid: String?) {
        this.properties = properties
        this.selectedPropertyUid = selectedPropertyUid
        // Everything is refreshed at once because the list and the selection can both change in
        // one call.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SecondaryPropertyItemViewHolder =
        SecondaryPropertyItemViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.report_property_choice, parent, false)
        )

    override fun onBindViewHolder(holder: SecondaryPropertyItemViewHolder, position: Int) {
        holder.bind(properties[position], selectedPropertyUid)

        holder.itemView.setOnClickListener {
            // The property passed to the callback is looked up by the position from this bind.
            onSecondaryPropertySelected(properties[position])
        }
    }

    override fun getItemCount(): Int = properties.size
}
