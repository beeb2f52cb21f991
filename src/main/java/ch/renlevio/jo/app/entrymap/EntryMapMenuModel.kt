/*
 * Visibility flags for the entry map's marker-removal and action menu items.
 */
package ch.renlevio.jo.app.entrymap

data class EntryMapMenuModel(
    val removeMarkerVisible: Boolean,
    val actionsVisible: Boolean
)
