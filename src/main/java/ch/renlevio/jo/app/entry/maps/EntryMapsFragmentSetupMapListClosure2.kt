/*
 * Wraps a delegate as a function value taking a MapItemModel; each call forwards straight to its
 * removeItem.
 */
package ch.renlevio.jo.app.entry.maps

import ch.renlevio.jo.data.models.MapItemModel

// Bound reference to EntryMapListViewModelDelegate::removeItem
internal class EntryMapsFragmentSetupMapListClosure2(private val receiver: EntryMapListViewModelDelegate) : (MapItemModel) -> Unit {
	override fun invoke(p1: MapItemModel) {
		(receiver as EntryMapListViewModelDelegate).removeItem(p1)
	}
}
