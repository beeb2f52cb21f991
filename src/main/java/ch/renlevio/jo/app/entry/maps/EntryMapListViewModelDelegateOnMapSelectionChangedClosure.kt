package ch.renlevio.jo.app.entry.maps

import ch.renlevio.jo.data.models.MapItemModel

/**
 * Matches items equal to the given [MapItemModel].
 */
internal class EntryMapListViewModelDelegateOnMapSelectionChangedClosure(private val mapItemModel: MapItemModel) : (MapItemModel) -> Boolean {
    /**
     * Kotlin == calls equals, so this is not an identity check.
     */
    override fun invoke(it: MapItemModel): Boolean {
        return it == mapItemModel
    }
}
