package ch.renlevio.jo.app.entry.maps

import kotlin.jvm.internal.FunctionReferenceImpl

// Bound reference to EntryMapListViewModelDelegate::onListItemClicked
internal class EntryMapsFragmentSetupMapListClosure(delegate: EntryMapListViewModelDelegate): FunctionReferenceImpl(1, delegate, EntryMapListViewModelDelegate::class.java, "onListItemClicked", "onListItemClicked(Lch/renlevio/jo/app/entry/maps/MapListItemModel;)V", 0), (MapListItemModel) -> Unit {
	override fun invoke(p1: MapListItemModel) {
		(receiver as EntryMapListViewModelDelegate).onListItemClicked(p1)
	}
}
