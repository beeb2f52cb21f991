/*
 * Works out whether an entry is overdue or due today by combining stored project metadata with the
 * entry's own field values. map returns Unset for entries that lack a project, definition or entry
 * uid. Otherwise getDueStatusForEntry loads the property metadata, the full entry, and the status
 * and due-date properties from the three storages. The date is compared only when the entry's
 * chosen status option has checkDueDate set. Any missing piece yields Unset rather than an error.
 */
package ch.renlevio.jo.device.entries

import ch.renlevio.jo.data.models.EntryModel
import ch.renlevio.jo.data.models.PropertyModel
import ch.renlevio.jo.data.storages.EntryStorageLegacy
import ch.renlevio.jo.data.storages.PropertyStorage
import ch.renlevio.jo.data.storages.couch.PropertyMetaDataStorage
import ch.renlevio.jo.device.legacy.ChoiceUidValueLocator
import ch.renlevio.jo.device.legacy.helpers.EntryDataHelper
import ch.renlevio.jo.device.network.data.metadata.PropertyStatus
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

internal class EntryModelToEntryDueStatusMapperImpl(
    private val entryStorage: EntryStorageLegacy,
    private val propertyStorage: PropertyStorage,
    private val propertyMetaDataStorage: PropertyMetaDataStorage,
) : EntryModelToEntryDueStatusMapper {

    /**
     * Both the stored due date and today's date go through this one day.month.year pattern, so
     * they compare on the same terms.
     */
    private val entryDueDateFormat = SimpleDateFormat("dd.MM.yyyy", Locale.ENGLISH)

    override fun map(entryModel: EntryModel?): EntryDueStatus {
        if (entryModel?.projectUid == null
            || entryModel.definitionUid == null
            || entryModel.uid == null
        ) {
            return EntryDueStatus.Unset
        }
        return getDueStatusForEntry(entryModel)
    }

    private fun getDueStatusForEntry(entry: EntryModel): EntryDueStatus {
        val propertyMetaData = propertyMetaDataStorage.getPropertyMetaData(
            entry.projectUid,
            entry.definitionUid
        )

        val status = propertyMetaData?.status
        // The entry is reloaded from storage by uid, and the status and due-date lookups below
        // read this reloaded entry's data.
        val wholeEntry = entryStorage.getByUid(entry.uid)
        val statusProperty = status?.let {
            propertyStorage.getByUid(it.uid)
        }
        val dueDateProperty =
            propertyMetaData?.dueDate?.uid?.let { propertyStorage.getByUid(it) }

        val needsToCheckDueDate = needsToCheckDueDate(
            status,
            getEntryStatusValueUid(wholeEntry, statusProperty)
        )
        val entryDueDateValue =
            getEntryDueDateValue(wholeEntry, dueDateProperty)

        // Unset covers both a status option that doesn't ask for date checks and an entry with no
        // due-date value.
        return if (!needsToCheckDueDate || entryDueDateValue == null)
            EntryDueStatus.Unset
        else
            isDateOverDue(entryDueDateValue)
    }

    /**
     * Picks the colour option whose valueUid equals the entry's chosen status value and returns
     * its checkDueDate flag; no metadata or no match gives false.
     */
    private fun needsToCheckDueDate(
        status: PropertyStatus?,
        entryStatusValueUid: String?,
    ): Boolean =
        status?.colors?.find { option -> option.valueUid == entryStatusValueUid }?.checkDueDate
            ?: false

    private fun isDateOverDue(entryDate: String): EntryDueStatus {
        return try {
            val date = entryDueDateFormat.parse(entryDate)
            // Formatting and then reparsing today drops the time of day, so a due date of today
            // compares equal instead of earlier.
            val dateToday = entryDueDateFormat.parse(entryDueDateFormat.format(Date()))
            when {
                // A due date before today gives OverDue and the same day gives DueToday. A future
                // date gives Unset, and so does an unparsable string, through the catch.
                dateToday?.after(date) == true -> EntryDueStatus.OverDue
                dateToday == date -> EntryDueStatus.DueToday
                else -> EntryDueStatus.Unset
            }
        } catch (e: ParseException) {
            EntryDueStatus.Unset
        }
    }

    private fun getEntryStatusValueUid(
        entry: EntryModel?,
        property: PropertyModel?,
    ): String? {
        return if (entry == null || property == null) null else {
            EntryDataHelper.getByEntryAndPropertyUid(
                entry.uid,
                entry.data,
                property.uid
            )
                ?.run {
                    // The raw field value is resolved to the chosen option's uid; an
                    // IllegalArgumentException from the locator counts as no status value.
                    try {
                        ChoiceUidValueLocator.getUidValueOfChoiceProperty(property, this)
                    } catch (ex: IllegalArgumentException) {
                        null
                    }
                }
        }
    }

    private fun getEntryDueDateValue(
        entry: EntryModel?,
        property: PropertyModel?,
    ): String? {
        return if (entry == null || property == null) null else {
            EntryDataHelper.getByEntryAndPropertyUid(
                entry.uid,
                entry.data,
                property.uid
            )?.run {
                EntryDataHelper.getValueAsString(property, this)
            }
        }
    }
}
