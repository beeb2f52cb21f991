/*
 * Turns a delegate's list-item click handler into a plain function value, so list code can report
 * clicks without knowing the delegate.
 */
package ch.renlevio.jo.app.entry.maps


// Bound reference to EntryMapListViewModelDelegate::onListItemClicked
internal class EntryMapsFragmentSetupMapListClosure(private val receiver: EntryMapListViewModelDelegate): (MapListItemModel) -> Unit {
	override fun invoke(p1: MapListItemModel) {
		(receiver as EntryMapListViewModelDelegate).onListItemClicked(p1)
	}
}
