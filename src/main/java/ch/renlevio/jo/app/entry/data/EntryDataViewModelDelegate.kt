package ch.renlevio.jo.app.entry.data

import androidx.lifecycle.MutableLiveData
import ch.renlevio.jo.app.common.ExistingValuesForPropertyLocator
import ch.renlevio.jo.app.common.livedata.LiveDataEvent
import ch.renlevio.jo.app.common.livedata.LiveDataObserver
import ch.renlevio.jo.app.common.replyrule.PropertyEditRuleResolverProvider
import ch.renlevio.jo.app.common.replyrule.PropertyEditabilityResolver
import ch.renlevio.jo.app.entry.EntryViewState
import ch.renlevio.jo.data.EntryPropertyDataHelper
import ch.renlevio.jo.data.models.EntryModel
import ch.renlevio.jo.data.models.PropertyModel
import ch.renlevio.jo.data.models.TemplateModel
import ch.renlevio.jo.data.storages.EntryMapStorage
import ch.renlevio.jo.data.storages.EntryPinStorage
import ch.renlevio.jo.data.storages.EntryStorageLegacy
import ch.renlevio.jo.data.storages.MediaStorage
import ch.renlevio.jo.data.storages.PropertyStorage
import ch.renlevio.jo.data.storages.TemplateStorage
import ch.renlevio.jo.device.common.session.UserSessionInformation
import ch.renlevio.jo.device.legacy.helpers.ErrorHandlingUtils
import ch.renlevio.jo.device.legacy.helpers.FilterHelper
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject
import kotlin.coroutines.CoroutineContext

@Suppress("LongParameterList")
class EntryDataViewModelDelegate(
    private val entryViewState: EntryViewState,
    private val entryDataViewState: EntryDataViewState,
    private val entryStorage: EntryStorageLegacy,
    private val propertyStorage: PropertyStorage,
    private val templateStorage: TemplateStorage,
    private val mediaStorage: MediaStorage,
    private val entryMapStorage: EntryMapStorage,
    private val entryPinStorage: EntryPinStorage,
    private val filterHelper: FilterHelper,
    private val existingValuesForPropertyLocator: ExistingValuesForPropertyLocator,
    private val userSessionInformation: UserSessionInformation,
    private val propertyEditRuleResolverProvider: PropertyEditRuleResolverProvider,
    private val coroutineContext: CoroutineContext = Dispatchers.Default,
) {

    private val entry: MutableLiveData<EntryModel>
        get() = entryViewState.entry

    lateinit var viewModelScope: CoroutineScope

    private var loadedEntryModel: EntryModel? = null
    private var properties: List<PropertyModel> = emptyList()
    private var template: TemplateModel? = null

    private val entryChangeObserver = LiveDataObserver(::onEntryChanged)

    /**
     * resets the internal states such as visibility flags
     */
    fun reset() {
        // Clearing loadedEntryModel makes the next entry change do a full reload, even for an
        // equal model.
        entryDataViewState.resetState()
        loadedEntryModel = null
        properties = emptyList()
        template = null
    }

    fun ensureEntryChangesAreObserved() {
        // Removing first keeps repeated calls from stacking observers. Re-adding with
        // observeForever also delivers the current value again, so onEntryChanged runs for it.
        entry.removeObserver(entryChangeObserver)
        entry.observeForever(entryChangeObserver)
    }

    fun onCleared() {
        entry.removeObserver(entryChangeObserver)
    }

    /**
     * Sets the current state to "templateMode" until the user gave any feedback.
     */
    fun startTemplateMode() {
        // Skips re-posting when already in template mode. The check reads value, which does not
        // yet reflect a pending postValue.
        if (entryDataViewState.templateMode.value != true) {
            entryDataViewState.templateMode.postValue(true)
        }
    }

    fun finishEditing() {
        // Without an entry this does nothing. The conflict flag is cleared before saving, so the
        // saved model no longer carries it.
        entry.value?.let {
            if (it.isConflict) {
                it.isConflict = false
                saveEntryAndResetFilter(it)
            } else {
                resetFilter(it.definitionUid)
            }
        }
    }

    fun templateModeFinished() {
        entryDataViewState.templateMode.postValue(false)
    }

    /**
     * Saves the current entry as a template.
     */
    fun saveAsTemplate() {
        GlobalScope.launch(coroutineContext) {
            template = templateStorage.saveEntryAsTemplate(entry.value)
            entryDataViewState.hasTemplate.postValue(true)
            entryDataViewState.templateManipulationEvent.postValue(
                LiveDataEvent<TemplateManipulationEvent>(TemplateManipulationEvent.Saved),
            )
            entryDataViewState.templateMode.postValue(false)
        }
    }

    /**
     * Deletes the template, if there is a template.
     */
    fun deleteTemplate() {
        GlobalScope.launch(coroutineContext) {
            // Does nothing when no template was loaded or saved.
            template?.also {
                templateStorage.remove(it)
                entryDataViewState.hasTemplate.postValue(false)
                entryDataViewState.templateManipulationEvent.postValue(
                    LiveDataEvent<TemplateManipulationEvent>(TemplateManipulationEvent.Deleted),
                )
                entryDataViewState.templateMode.postValue(false)
            }
        }
    }

    fun revertChanges() {
        GlobalScope.launch(coroutineContext) {
            // Media, map and pins are rolled back before the entry itself. The rows and revert
            // option are then rebuilt from this same model object.
            val entry = this@EntryDataViewModelDelegate.entry.value ?: return@launch

            mediaStorage.rollbackChanges(entry.uid)
            entryMapStorage.rollbackChanges(entry.uid)
            entryPinStorage.rollbackChangesForEntry(entry.uid)
            entryStorage.rollbackChanges(entry)

            updateEntryDataRowList(entry)
            updateRevertOptionAvailability(entry)
        }
    }

    fun onPropertyDataChanged(propertyUid: String, newValue: JSONArray) {
        entry.value?.let {
            updateEntryWithNewPropertyValue(it, propertyUid, newValue)
        }
    }

    private fun updateEntryWithNewPropertyValue(
        entry: EntryModel,
        propertyUid: String,
        newValue: JSONArray,
    ) = GlobalScope.launch(coroutineContext) {
        // Starts as the incoming model, so if updating or saving throws, that model is still
        // posted to the UI.
        var entryUpdate = entry
        try {
            // Must run before updatePropertyValue, which calls has, put and remove on entry.data.
            ensureEntryData(entry)

            val forceSave = updatePropertyValue(entry, propertyUid, newValue)
            entryUpdate = saveEntryModel(entry, forceSave)
        } catch (e: Exception) {
            // Errors are reported and swallowed. The UI update below runs either way.
            ErrorHandlingUtils.reportError(e, this::class.java.simpleName, null)
        }

        // Update UI
        this@EntryDataViewModelDelegate.entry.postValue(entryUpdate)
    }

    private fun onEntryChanged(entry: EntryModel) {
        // An equal model only gets its rows rebuilt. Any other model is remembered and fully
        // reloaded. The rebuild uses the current properties list, which an earlier loadData may
        // still be filling in the background.
        loadedEntryModel?.takeIf {
            // The loaded model is the same, this has to be checked because there may
            // be an "entry.observeForever" already configured
            it == entry
        }?.also {
            // Just update the data
            updateEntryDataRowList(entry)
        } ?: run {
            loadedEntryModel = entry

            loadData(entry)
        }

        updateRevertOptionAvailability(entry)
        updateSaveTemplateOptionAvailability()
    }

    private fun updateSaveTemplateOptionAvailability() {
        // Contractors may never save templates.
        val userCanSaveTemplate = !userSessionInformation.isContractor
        entryDataViewState.enableSaveTemplateOption.postValue(userCanSaveTemplate)
    }

    private fun updateRevertOptionAvailability(entry: EntryModel) {
        // sync state 3: entry has been modified locally
        val isEntryUpdated = entry.syncState == 3
        entryDataViewState.enableRevertOption.postValue(isEntryUpdated)
    }

    private fun loadData(entry: EntryModel) = GlobalScope.launch(coroutineContext) {
        // Contractors only get properties marked visible for them. The row list is built from this
        // filtered list.
        properties = propertyStorage.getByDefinition(entry.definitionUid, true)
            .filter { canUserSeeTheProperty(it) }

        template = templateStorage.getByDefinitionUid(entry.definitionUid)
        // Template is kept in the field so deleteTemplate has something to remove.
        entryDataViewState.hasTemplate.postValue(template != null)

        updateLastActivity(entry)
        updateHeaderData(entry)
        updateEntryDataRowList(entry)
    }

    private fun canUserSeeTheProperty(property: PropertyModel): Boolean {
        return property.isVisibleForContractor || !userSessionInformation.isContractor
    }

    private fun updateHeaderData(entry: EntryModel) {
        val lastEntryUpdate = getLastEntryUpdate(entry)
        val title = getDateTitle(entry)
        val updateType = getUpdateType(lastEntryUpdate)
        val text = getDateText(lastEntryUpdate)
        entryDataViewState.headerData.postValue(EntryHeaderRow(title, updateType, text))
    }

    private fun getDateTitle(entry: EntryModel): String {
        return when {
            // New entries show "new" instead of a number. A missing number shows the placeholder.
            entry.isNew -> "new"
            else -> entry.number?.toString() ?: UNAVAILABLE_TITLE_PLACEHOLDER
        }
    }

    private fun getDateText(lastEntryUpdate: LastEntryUpdate): String {
        if (lastEntryUpdate !is LastEntryUpdate.Some) {
            return EMPTY_DATE
        }

        // Formats with the default locale and time zone. No date at all gives an empty string.
        return SimpleDateFormat(ENTRY_DATE_FORMAT).format(lastEntryUpdate.date)
    }

    private fun getUpdateType(lastEntryUpdate: LastEntryUpdate): UpdateType {
        return when {
            lastEntryUpdate is LastEntryUpdate.Upload -> UpdateType.UPLOAD
            lastEntryUpdate is LastEntryUpdate.Download -> UpdateType.DOWNLOAD
            else -> UpdateType.NONE
        }
    }

    private fun updateEntryDataRowList(entry: EntryModel) {
        val propertyEditabilityResolver = propertyEditRuleResolverProvider.provideForEntry(entry)
        entryDataViewState.entryDataRows.postValue(properties.map { property ->
            buildEntryDataRow(propertyEditabilityResolver, entry, property)
        })
    }

    private fun buildEntryDataRow(
        propertyEditabilityResolver: PropertyEditabilityResolver,
        entry: EntryModel,
        property: PropertyModel,
    ): EntryDataRow {
        val propertyState = existingValuesForPropertyLocator.getExistingValuesForProperty(
            entry,
            property,
        )
        // A row is marked late when its property has no text, either null or empty.
        val late = propertyState.propertyText.isNullOrEmpty()
        val isConflict = isEntryInConflict(entry)
        val canBeEdited = propertyEditabilityResolver.isPropertyEditable(property.uid)
        return EntryDataRow(
            isConflict,
            property,
            property.name,
            propertyState.propertyText,
            propertyState.changedText,
            late,
            entry.uid,
            canBeEdited,
        )
    }

    private fun isEntryInConflict(entry: EntryModel): Boolean {
        return entry.isConflict
    }

    private fun updateLastActivity(entry: EntryModel) {
        val lastEntryUpdate = getLastEntryUpdate(entry)
        entryDataViewState.lastActivity.postValue(lastEntryUpdate)
    }

    private fun getLastEntryUpdate(entry: EntryModel): LastEntryUpdate {
        val uploadDate = entry.uploadDate
        val downloadDate = entry.downloadDate

        return when {
            downloadDate == null && uploadDate == null -> LastEntryUpdate.None
            // uploadDate cannot be null here, because the first branch caught both dates being
            // null.
            downloadDate == null -> LastEntryUpdate.Upload(Date(uploadDate!!))
            // Only a strictly later upload wins. Equal dates count as a download.
            uploadDate != null && uploadDate > downloadDate ->
                LastEntryUpdate.Upload(Date(uploadDate))

            else -> LastEntryUpdate.Download(Date(downloadDate))
        }
    }

    private fun resetFilter(definitionUid: String) = GlobalScope.launch(coroutineContext) {
        filterHelper.resetFilterIfNoConflicts(definitionUid, true)
    }

    /**
     * Saves before resetting, so the filter check sees the entry with its conflict flag cleared.
     */
    private fun saveEntryAndResetFilter(entry: EntryModel) = GlobalScope.launch(coroutineContext) {
        entryStorage.saveModel(entry)
        filterHelper.resetFilterIfNoConflicts(entry.definitionUid, true)
    }

    /**
     * @param entry The current entry model which has its property values attached.
     * @param forceSave Best guess: if an update to DB must happen
     * @return The updated entry model
     */
    private fun saveEntryModel(entry: EntryModel, forceSave: Boolean): EntryModel {
        // Save entry data
        entry.isSaved = true

        return entryStorage.saveModel(entry, forceSave)
    }

    /**
     * @param entry The entry model which has its property value changed. Used to check if
     * this method needs to stage a changes such as rollback support, or to change model's syncState
     * @param propertyUid The propertyUid that was changed, so we know which property value must be
     * updated in the entry model
     */
    private fun updatePropertyValue(
        entry: EntryModel,
        propertyUid: String,
        newPropertyValue: JSONArray,
    ): Boolean =
        when (entry.syncState) {
            // new or locally modified entry
            1, 3 ->
                updatePropertyValueForNewOrModifiedEntry(entry, propertyUid, newPropertyValue)

            // synced entry
            2 ->
                updatePropertyValueForUnmodifiedEntry(entry, propertyUid, newPropertyValue)

            else -> false
        }

    /**
     * @param entry The entry model which has its property value changed. Used to check if
     * this method needs to stage a changes such as rollback support, or to change model's syncState
     * @param propertyUid The propertyUid that was changed, so we know which property value must be
     * updated in the entry model
     */
    private fun updatePropertyValueForUnmodifiedEntry(
        entry: EntryModel,
        propertyUid: String,
        newPropertyValue: JSONArray,
    ): Boolean {
        val (hadProperty, isPropertyValueChanged) = isPropertyValueChanged(
            entry,
            propertyUid,
            newPropertyValue,
        )

        return if (hasToUpdateGiven(hadProperty, isPropertyValueChanged, newPropertyValue)) {
            // Here an emptied value is stored as is, while the new-or-modified path removes it.
            entry.data.put(propertyUid, newPropertyValue)

            // rollback support
            entry.syncState = 3

            true
        } else {
            false
        }
    }

    private fun hasToUpdateGiven(
        hadProperty: Boolean,
        isPropertyValueChanged: Boolean,
        newPropertyValue: JSONArray,
    ): Boolean {
        // Write when an existing value differs, even if the new value is empty, or when the
        // property was absent and the new value is not empty. Example: absent + [""] gives false;
        // absent + ["a"] gives true.
        return (hadProperty && isPropertyValueChanged) ||
            (!hadProperty && !isPropertyValueEmpty(newPropertyValue))
    }

    /**
     * @param entry The entry model which has its property value changed. Used to check if
     * this method needs to stage a changes such as rollback support, or to change model's syncState
     * @param propertyUid The propertyUid that was changed, so we know which property value must be
     * updated in the entry model
     * @return returns true if the entry data is equal to its backup and false otherwise
     */
    private fun updatePropertyValueForNewOrModifiedEntry(
        entry: EntryModel,
        propertyUid: String,
        newPropertyValue: JSONArray,
    ): Boolean {
        // Empty values are removed rather than stored, so clearing a field can make the data match
        // the backup again.
        if (isPropertyValueEmpty(newPropertyValue)) {
            entry.data.remove(propertyUid)
        } else {
            entry.data.put(propertyUid, newPropertyValue)
        }

        // If the edit brings the data back to its backup, a locally modified entry (3) returns to
        // synced (2). The true result is passed on as forceSave.
        return if (EntryPropertyDataHelper.isDataAndBackupEqual(entry)) {
            if (entry.syncState == 3) {
                entry.syncState = 2
            }

            // no changes were made
            true
        } else {
            false
        }
    }

    /**
     * Verifies if value for the property is changed
     * @return pair where first value indicates if property had a value earlier, and second
     * indicates if value was changed and is not equal to the previous one
     */
    private fun isPropertyValueChanged(
        entry: EntryModel,
        propertyUid: String,
        newPropertyValue: JSONArray,
    ): Pair<Boolean, Boolean> {
        val hadPropertyValue = entry.data.has(propertyUid)
        val oldPropertyValue = if (hadPropertyValue) {
            entry.data.get(propertyUid).toString()
        } else {
            "[\"\"]"
        }

        // Values are compared by their JSON string form. A missing property counts as the old
        // value [""], so sending [""] for an absent property reads as unchanged.
        return Pair(hadPropertyValue, oldPropertyValue != newPropertyValue.toString())
    }

    /**
     * Check if the passed value can be considered as empty. The value is only considered as
     * not set if the array is missing or empty, or if there's only a single value in the array
     * with no content.
     */
    private fun isPropertyValueEmpty(value: JSONArray?): Boolean {
        return when {
            value == null || value.length() == 0 -> {
                true
            }

            // A single element counts as empty only when its string is empty. ["a"] is not empty,
            // and neither is any array of two or more elements, even ["",""].
            value.length() == 1 -> {
                val firstValue = value.optString(0)
                firstValue.isNullOrEmpty()
            }

            else -> false
        }
    }

    private fun ensureEntryData(entry: EntryModel) {
        // data may be null on an entry that has no values yet.
        if (entry.data == null) {
            entry.data = JSONObject()
        }
    }

    companion object {
        private const val ENTRY_DATE_FORMAT = "dd.MM.yyyy - HH:mm:ss"
        private const val EMPTY_DATE = ""
        private const val UNAVAILABLE_TITLE_PLACEHOLDER = "-"
    }
}
