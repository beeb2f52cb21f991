/*
 * Common base for the setup page holders, so the adapter binds any page through one call.
 */
package ch.renlevio.jo.app.report.setup

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class ReportSetupPageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    abstract fun bind(pageState: ReportSetupPageState)
}
