/*
 * Feeds a RecyclerView with one button per host. updateHosts replaces the whole list and redraws
 * it. Each row's button shows the host name and reports that host's itemIndex to the click
 * listener. The button uses a bold style when the host is selected.
 */
package ch.renlevio.jo.app.login

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import ch.renlevio.jo.R

class AvailableHostAdapter(private val clickListener: (Int) -> Unit) : RecyclerView.Adapter<AvailableHostAdapter.ViewHolder>() {

    private var availableHosts: List<AvailableHost> = emptyList()

    fun updateHosts(availableHosts: List<AvailableHost>) {
        this.availableHosts = availableHosts
        // No per-item difference is computed, so every visible row is rebound.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.view_available_host, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return availableHosts.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val availableHost = availableHosts[position]
        holder.bind(availableHost)
    }

    /**
     * Declared inner so that bind can reach the adapter's clickListener.
     */
    inner class ViewHolder(val view: View) : RecyclerView.ViewHolder(view) {

        fun bind(availableHost: AvailableHost) {
            view.findViewById<Button>(R.id.button_available_host).text = availableHost.hostName
            view.findViewById<Button>(R.id.button_available_host).setOnClickListener {
                // Reports itemIndex rather than the adapter position, so the index the caller gave
                // each host comes back unchanged.
                clickListener.invoke(availableHost.itemIndex)
            }

            // Both branches set a style explicitly, because recycled views keep the appearance of
            // the host they showed before.
            if (availableHost.isSelected) {
                setBoldTextAppearance()
            } else {
                setRegularTextAppearance()
            }
        }

        private fun setBoldTextAppearance() {
            TextViewCompat.setTextAppearance(view.findViewById<Button>(R.id.button_available_host), R.style.BottomSheetSelectionTextBold)
        }

        private fun setRegularTextAppearance() {
            TextViewCompat.setTextAppearance(view.findViewById<Button>(R.id.button_available_host), R.style.BottomSheetSelectionText)
        }
    }
}
