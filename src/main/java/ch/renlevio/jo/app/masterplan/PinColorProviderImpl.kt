/*
 * Picks a hex color for a masterplan pin from the status of the entry it marks. It reads the
 * definition's status metadata and the entry, turns the entry's stored status value into a choice
 * uid, and looks that uid up in the metadata's color list. If any of these pieces is missing,
 * DEFAULT_COLOR is used.
 */
package ch.renlevio.jo.app.masterplan

import ch.renlevio.jo.data.models.EntryModel
import ch.renlevio.jo.data.models.PropertyModel
import ch.renlevio.jo.data.storages.EntryStorageLegacy
import ch.renlevio.jo.data.storages.PropertyStorage
import ch.renlevio.jo.data.storages.couch.PropertyMetaDataStorage
import ch.renlevio.jo.device.legacy.ChoiceUidValueLocator
import ch.renlevio.jo.device.legacy.helpers.EntryDataHelper

class PinColorProviderImpl(
    private val entryStorage: EntryStorageLegacy,
    private val propertyStorage: PropertyStorage,
    private val propertyMetaDataStorage: PropertyMetaDataStorage
) : PinColorProvider {

    override fun getColorForPin(
        projectUid: String,
        definitionUid: String,
        entryUid: String
    ): PinColor {
        val statusPropertyInfo = propertyMetaDataStorage.getPropertyMetaData(
            projectUid = projectUid,
            definitionUid = definitionUid
        )?.status
        val entry = entryStorage.getByUid(entryUid)

        // Without status metadata or the entry there is nothing to match against, so the default
        // color is returned.
        return if (statusPropertyInfo == null || entry == null) {
            PinColor(DEFAULT_COLOR)
        } else {
            val propertyModel = propertyStorage.getByUid(statusPropertyInfo.uid)
            val currentStatus = getEntryDataPropertyValue(entry, propertyModel)

            // Takes the first color entry whose valueUid equals the status uid. If none matches,
            // the elvis below falls back to the default.
            val currentStatusValueUid = statusPropertyInfo.colors.find { colorInfo ->
                colorInfo.valueUid == currentStatus
            }

            PinColor(currentStatusValueUid?.color ?: DEFAULT_COLOR)
        }
    }

    private fun getEntryDataPropertyValue(
        entry: EntryModel,
        property: PropertyModel
    ): String? {
        val value = EntryDataHelper.getByEntryAndPropertyUid(
            entry.uid,
            entry.data,
            property.uid
        )

        // A missing value yields null. So does a value the locator rejects with
        // IllegalArgumentException, and both end in the default color.
        return value?.let {
            try {
                ChoiceUidValueLocator.getUidValueOfChoiceProperty(property, value)
            } catch (e: IllegalArgumentException) {
                // we have no mapping from title/value to uid
                null
            }
        }
    }

    companion object {
        private const val DEFAULT_COLOR = "#004986"
    }
}
