/*
 * Binds one masterplan row to its views and keeps the bound model, so that later row clicks and
 * right swipes pass that same model to the two callbacks given to the constructor. The left swipe
 * background picks its icon from the kept model's favorite flag.
 */
package ch.renlevio.jo.app.projectinfo

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import ch.renlevio.jo.R
import ch.renlevio.jo.device.common.getVisibility

class MasterplanViewHolder(
    view: View,
    private val masterplanClickListener: (MasterplanListItemModel) -> Unit,
    private val toggleMasterplanFavoriteStatus: (MasterplanListItemModel) -> Unit
) : DefinitionMasterplanViewHolder(view) {

    private var masterplan: MasterplanListItemModel? = null

    override fun isLeftActionEnabled(): Boolean {
        return true
    }

    override fun bind(definitionMasterplanRow: DefinitionMasterplanRow) {
        super.bind()
        // The cast throws if a row of another DefinitionMasterplanRow type is passed, so this
        // holder must only receive MasterplanListItemModel rows.
        val model = definitionMasterplanRow as MasterplanListItemModel

        itemView.findViewById<TextView>(R.id.row_title)
            .setText(model.title)
        itemView.findViewById<TextView>(R.id.subject)
            .setText(model.subtitle)
        itemView.findViewById<TextView>(R.id.subject)
            .visibility = getVisibility(model.subtitle != null)
        itemView.findViewById<TextView>(R.id.entry_count)
            .setText(model.pinCount.toString())

        bindInfoText(model)
        bindFavoriteStatus(model)
        // Kept only after all views are filled; until a model has been bound, onRowClick and
        // onItemSwipedToRight do nothing.
        masterplan = model

    }

    private fun bindInfoText(masterplan: MasterplanListItemModel) {
        // Fills the masterplan_info format string with the size, which is already formatted text,
        // and the version turned into a string.
        val infoText = itemView.resources.getString(
            R.string.masterplan_info,
            masterplan.fileSize,
            masterplan.version.toString()
        )
        itemView.findViewById<TextView>(R.id.masterplan_info)
            .text = infoText
    }


    override fun onItemSwipedToRight() {
        masterplan?.let(toggleMasterplanFavoriteStatus)
    }

    override fun bindLeftActionSwipeBackground() {
        // Without a bound masterplan the "not favorite" icon is shown
        val iconRes = if (masterplan?.isFavorite == true) {
            ContextCompat.getDrawable(itemView.context, R.drawable.icon_favorite)
        } else
            ContextCompat.getDrawable(itemView.context, R.drawable.icon_not_favorite)
        iconRes?.let { bindFavoriteSwipeAction(it, this::onItemSwipedToRight) }
    }

    override fun onRowClick() {
        masterplan?.let(masterplanClickListener)
    }

    private fun bindFavoriteStatus(masterplan: MasterplanListItemModel) {

        if (masterplan.isFavorite) {
            itemView.findViewById<View>(R.id.state_indicator).visibility = View.VISIBLE
        } else {
            // INVISIBLE rather than GONE keeps the indicator's space, so rows line up the same
            // whether or not they are favorites.
            itemView.findViewById<View>(R.id.state_indicator).visibility = View.INVISIBLE
        }


    }
}
