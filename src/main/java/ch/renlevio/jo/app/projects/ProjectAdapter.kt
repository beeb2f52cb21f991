/*
 * Shows projects in a RecyclerView using the row layout id given at construction. updateData swaps
 * the whole list, and each ViewHolder fills its row's title and location and passes debounced row
 * taps to the callback.
 */
package ch.renlevio.jo.app.projects

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ch.renlevio.jo.R
import ch.renlevio.jo.device.common.DebounceClickListener

class ProjectAdapter(activity: Activity, private val rowLayout: Int, val clickListener: (ProjectListItemModel) -> Unit) : RecyclerView.Adapter<ProjectAdapter.ViewHolder>() {
    private val layoutInflater: LayoutInflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    private var list: List<ProjectListItemModel> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = layoutInflater.inflate(rowLayout, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    /**
     * Replaces the list reference and redraws every row with no diffing, even when the same list
     * instance is passed again.
     */
    fun updateData(data: List<ProjectListItemModel>) {
        list = data
        notifyDataSetChanged()
    }

    fun getItem(position: Int): ProjectListItemModel {
        return list[position]
    }

    inner class ViewHolder internal constructor(view: View) : RecyclerView.ViewHolder(view) {

        fun bind(projectItemModel: ProjectListItemModel) {
            itemView.setOnClickListener(DebounceClickListener {
                // The position is read when the click happens, not when the row is bound, so the
                // reported item matches the row's current position; NO_POSITION is ignored.
                val position = adapterPosition
                if (position != RecyclerView.NO_POSITION) clickListener(getItem(position))
            })

            val projectModel = projectItemModel.projectModel
            // Every row layout used here must contain row_title; an empty name skips the update.
            if(projectModel.name.isNotEmpty()) {
                itemView.findViewById<TextView>(R.id.row_title)!!.text = projectModel.name
            }

            // The description view is optional and only present in some row layouts
            if(itemView.findViewById<TextView>(R.id.description) != null) {
                if(projectModel.location.isNotEmpty()) {
                    itemView.findViewById<TextView>(R.id.description)?.text = projectModel.location
                    itemView.findViewById<TextView>(R.id.description)?.visibility = View.VISIBLE
                } else {
                    itemView.findViewById<TextView>(R.id.description)?.visibility = View.GONE
                }
            }
        }
    }
}
