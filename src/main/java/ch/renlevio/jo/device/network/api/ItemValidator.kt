/*
 * Checks a downloaded item tree for required fields, walking from the item into its values, its
 * attachments, their map markers and its optional pins. Each check uses checkNotNull, so the first
 * missing field stops the walk with an IllegalStateException. Optional lists (pins, value choices,
 * map markers) are skipped when null, but every element inside them must be non-null.
 */
package ch.renlevio.jo.device.network.api

import ch.renlevio.jo.device.network.data.item.Attachment
import ch.renlevio.jo.device.network.data.item.Item
import ch.renlevio.jo.device.network.data.item.ItemValue
import ch.renlevio.jo.device.network.data.item.MapMarker
import ch.renlevio.jo.device.network.data.item.Pin

class ItemValidator {

    fun validateItem(item: Item) {
        checkNotNull(item.name)
        checkNotNull(item.uid)
        checkNotNull(item.createdBy)
        // values and valueAttachments are required here so the loops below can take non-null
        // lists. An empty list passes with no further checks.
        checkNotNull(item.values)
        checkNotNull(item.valueAttachments)
        validateItemValues(item.values)
        validateAttachments(item.valueAttachments)
        item.pins?.let { validatePins(it) }
    }

    private fun validateItemValues(values: List<ItemValue>) {
        for (value in values) {
            checkNotNull(value)
            checkNotNull(value.type)
            checkNotNull(value.propertyUid)
            value.valueChoices?.let { validateListItems(it) }
        }
    }

    private fun validateAttachments(attachments: List<Attachment>) {
        for (attachment in attachments) {
            checkNotNull(attachment)
            checkNotNull(attachment.name)
            checkNotNull(attachment.uid)
            checkNotNull(attachment.urlPath)
            attachment.mapMarkers?.let { validateMapMarkers(it) }
        }
    }

    private fun validateMapMarkers(mapMarkers: List<MapMarker>) {
        for (marker in mapMarkers) {
            checkNotNull(marker)
            checkNotNull(marker.marker)
        }
    }

    private fun validatePins(pins: List<Pin>) {
        for (pin in pins) {
            checkNotNull(pin)
        }
    }

    private fun validateListItems(items: List<String>) {
        for (item in items) {
            checkNotNull(item)
        }
    }
}
