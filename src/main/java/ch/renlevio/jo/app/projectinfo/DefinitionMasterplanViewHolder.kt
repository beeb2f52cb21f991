/*
 * Base holder for all adapter rows. Each holder receives the generic row and must cast it to its
 * own kind.
 */
package ch.renlevio.jo.app.projectinfo

import android.view.View
import ch.renlevio.jo.app.common.swipe.SwipeableItemViewHolder

abstract class DefinitionMasterplanViewHolder(view: View) : SwipeableItemViewHolder(view) {

    abstract fun bind(definitionMasterplanRow: DefinitionMasterplanRow)
}
