/*
 * Shows one property as a radio button labelled with its name, checked only when its uid equals
 * the selected uid.
 */
package ch.renlevio.jo.app.report.setup

import android.view.View
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import ch.renlevio.jo.data.models.PropertyModel

class SecondaryPropertyItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    fun bind(propertyModel: PropertyModel, selectedUid: String?) {
        // The row view must itself be a RadioButton, or this cast throws.
        itemView.let { it as RadioButton }
            .apply {
                text = propertyModel.name
                isChecked = selectedUid == propertyModel.uid
            }
    }
}
