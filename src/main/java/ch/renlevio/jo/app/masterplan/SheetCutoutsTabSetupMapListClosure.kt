/*
 * Function object that passes a clicked map list item to the delegate's onListItemClicked, for use
 * as a (MapListItemModel) -> Unit callback.
 */
package ch.renlevio.jo.app.masterplan

import ch.renlevio.jo.app.entry.maps.EntryMapListViewModelDelegate
import ch.renlevio.jo.app.entry.maps.MapListItemModel

internal class SheetCutoutsTabSetupMapListClosure(
    private val delegate: EntryMapListViewModelDelegate,
) : (MapListItemModel) -> Unit {

    override fun invoke(item: MapListItemModel) {
        delegate.onListItemClicked(item)
    }
}
