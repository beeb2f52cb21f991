/*
 * Lists marker types as icon_text_row rows, each showing its type's icon loaded from the icon
 * path. A supplied convert view is reused, and the ImageView holder is cached in the view's tag so
 * the icon lookup runs once per row view. Binding loads the icon first, then sets the row's height
 * from the loaded drawable.
 */
package ch.renlevio.jo.app.entrymap

import android.app.Application
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.LinearLayout

import ch.renlevio.jo.R

class MarkerTypeAdapter(
    application: Application,
    private val items: List<MapMarkerTypeInfo>
) : ArrayAdapter<MapMarkerTypeInfo>(application, R.layout.icon_text_row, items) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = getView(convertView, parent)
        val viewHolder = view.getViewHolder()
        viewHolder.bindViewHolder(items[position])
        return view
    }

    private fun getView(convertView: View?, parent: ViewGroup) =
        convertView ?: LayoutInflater.from(parent.context)
            .inflate(R.layout.icon_text_row, parent, false)

    private fun View.getViewHolder(): ViewHolder {
        val tag = (tag as? ViewHolder)
        return tag ?: ViewHolder().also { viewHolder ->
            viewHolder.icon = findViewById(R.id.icon)
            this.tag = viewHolder
        }
    }

    private fun ViewHolder.bindViewHolder(item: MapMarkerTypeInfo) {
        icon?.setImageURI(Uri.parse(item.iconPath))
        // This must follow setImageURI, because the height is read from the drawable that call
        // just loaded.
        icon?.layoutParams = getIconLayoutParams()
    }

    private fun ViewHolder.getIconLayoutParams(): LinearLayout.LayoutParams {
        val drawableHeight = icon?.drawable?.minimumHeight ?: 0
        // The density is truncated to a whole number, so a minimum height of 24 at density 2.625
        // gives a factor of 2 and a height of 48 px, and any density below 1 gives a height of 0.
        val screenDensityFactor = context.resources.displayMetrics.density.toInt()
        return LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            drawableHeight * screenDensityFactor
        )
    }

    inner class ViewHolder {
        var icon: ImageView? = null
    }
}
