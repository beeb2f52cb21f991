package ch.renlevio.jo.app.entry.maps

import ch.renlevio.jo.data.models.MapItemModel
import kotlin.jvm.internal.FunctionReferenceImpl

// Bound reference to EntryMapListViewModelDelegate::removeItem
internal class EntryMapsFragmentSetupMapListClosure2(delegate: EntryMapListViewModelDelegate) : FunctionReferenceImpl(1, delegate, EntryMapListViewModelDelegate::class.java, "removeItem", "removeItem(Lch/renlevio/jo/data/models/MapItemModel;)V", 0), (MapItemModel) -> Unit {
	override fun invoke(p1: MapItemModel) {
		(receiver as EntryMapListViewModelDelegate).removeItem(p1)
	}
}
