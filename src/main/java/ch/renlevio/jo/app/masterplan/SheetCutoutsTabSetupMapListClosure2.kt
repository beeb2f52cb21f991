/*
 * Function object that forwards a map item to the delegate's removeItem, for use as a
 * (MapItemModel) -> Unit callback.
 */
package ch.renlevio.jo.app.masterplan

import ch.renlevio.jo.app.entry.maps.EntryMapListViewModelDelegate
import ch.renlevio.jo.data.models.MapItemModel

internal class SheetCutoutsTabSetupMapListClosure2(
    private val delegate: EntryMapListViewModelDelegate,
) : (MapItemModel) -> Unit {

    override fun invoke(item: MapItemModel) {
        delegate.removeItem(item)
    }
}
