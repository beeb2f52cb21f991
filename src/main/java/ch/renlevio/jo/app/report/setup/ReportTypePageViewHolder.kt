/*
 * Binds the report type page: taps on the cake or bar chart image send that ReportType to
 * onTypeSelected, and each image's selected flag follows the state's selectedType.
 */
package ch.renlevio.jo.app.report.setup

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import ch.renlevio.jo.R
import ch.renlevio.jo.app.report.ReportType

class ReportTypePageViewHolder(
    view: View,
    private val onTypeSelected: (ReportType) -> Unit
) : ReportSetupPageViewHolder(view) {
    override fun bind(pageState: ReportSetupPageState) {
        // Binding any page state other than SelectTypePageState makes this cast throw.
        val state = pageState as ReportSetupPageState.SelectTypePageState
        // Each bind sets a new listener, which replaces the one from an earlier bind.
        itemView.findViewById<AppCompatImageView>(R.id.image_cake_chart).setOnClickListener {
            onTypeSelected(ReportType.Cake)
        }
        itemView.findViewById<AppCompatImageView>(R.id.image_bar_chart).setOnClickListener {
            onTypeSelected(ReportType.Bar)
        }

        // When selectedType is neither Cake nor Bar, both images are left unselected.
        itemView.findViewById<AppCompatImageView>(R.id.image_cake_chart)?.isSelected =
            state.selectedType == ReportType.Cake

        itemView.findViewById<AppCompatImageView>(R.id.image_bar_chart)?.isSelected =
            state.selectedType == ReportType.Bar
    }
}
