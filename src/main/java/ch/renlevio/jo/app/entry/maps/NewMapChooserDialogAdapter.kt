/*
 * Shows each MapModel as a dialog row with a title and an optional description, reusing recycled
 * rows. getView gets or inflates a row, takes its ViewHolder from the view tag or builds one, then
 * binds the item.
 */
package ch.renlevio.jo.app.entry.maps

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import ch.renlevio.jo.R
import ch.renlevio.jo.data.models.MapModel

class NewMapChooserDialogAdapter(context: Context, resource: Int, objects: List<MapModel>) : ArrayAdapter<MapModel>(context, resource, objects) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = getView(convertView, parent)
        val viewHolder = view.tag as? ViewHolder
        // A freshly inflated row has no tag yet, so createViewHolder looks up its views once.
        bindView(viewHolder ?: createViewHolder(view), getItem(position))
        return view
    }

    private fun getView(convertView: View?, parent: ViewGroup): View {
        // The last argument is false so the row is not attached to the parent; the list attaches
        // it itself.
        return convertView ?: LayoutInflater.from(parent.context).inflate(R.layout.new_map_chooser_row, parent, false)
    }

    private fun bindView(viewHolder: ViewHolder, map: MapModel?) {
        viewHolder.title?.text = map?.name

        val description = map?.description
        // A null item or a null or empty description hides the field, and GONE also frees its
        // layout space.
        if (description.isNullOrEmpty()) {
            viewHolder.description?.visibility = View.GONE
        } else {
            // Trims every character up to and including space from both ends.
            viewHolder.description?.text = map?.description?.trim { it <= ' ' }
            viewHolder.description?.visibility = View.VISIBLE
        }
    }

    private fun createViewHolder(view: View): ViewHolder {
        val viewHolder = ViewHolder()
        viewHolder.title = view.findViewById(R.id.row_title)
        viewHolder.description = view.findViewById(R.id.description)
        // Keeping the holder in the tag lets later reuse of this view skip findViewById.
        view.tag = viewHolder
        return viewHolder
    }


    inner class ViewHolder {
        var title: TextView? = null
        var description: TextView? = null
    }
}
