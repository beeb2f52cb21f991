/*
 * Tells whether the new-entry map chooser dialog is hidden, or shown with the maps it offers.
 */
package ch.renlevio.jo.app.entry.maps

import ch.renlevio.jo.data.models.MapModel

sealed class NewEntryMapChooserDialogState {
    object Hidden : NewEntryMapChooserDialogState()

    data class Visible(val activeMaps: List<MapModel>) : NewEntryMapChooserDialogState()
}
