/*
 * Loads an entry, its definition, its project and one property from storage on a coroutine, then
 * publishes them together through LiveData. execute passes the query result from doQuery to
 * handleResults. handleResults stores the result, recomputes the allowed choices through the
 * edit-rule resolver, and refills selectedUids from stored values before posting. The isFinished
 * flag makes any call that arrives while a query is running do nothing.
 */
package ch.renlevio.jo.app.field

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import ch.renlevio.jo.app.common.replyrule.PropertyEditRuleResolverProvider
import ch.renlevio.jo.data.models.ChoiceModel
import ch.renlevio.jo.data.storages.DefinitionStorage
import ch.renlevio.jo.data.storages.EntryStorageLegacy
import ch.renlevio.jo.data.storages.ProjectStorage
import ch.renlevio.jo.data.storages.PropertyStorage
import ch.renlevio.jo.device.field.EntryDataResultToJsonMapper

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.json.JSONArray

class BaseEntryViewModel(private val entryDataResultToJsonMapper: EntryDataResultToJsonMapper,
                         private val entryStorage: EntryStorageLegacy,
                         private val definitionStorage: DefinitionStorage,
                         private val projectStorage: ProjectStorage,
                         private val propertyStorage: PropertyStorage,
                         private val propertyEditRuleResolverProvider: PropertyEditRuleResolverProvider,
                         private val coroutineContext: CoroutineContext = Dispatchers.Default)
    : ViewModel() {

    /**
     * Set by handleResults before getListOfChoiceModels reads it; it is null only until the first
     * result arrives.
     */
    private var latestEntryDataResult: EntryDataResult?= null

    /**
     * Replaced after each query with the choices the rule resolver allows for the current
     * property.
     */
    var choiceModels: List<ChoiceModel> = emptyList()
    /**
     * Cleared and refilled on every query, so it only holds values from the latest result.
     */
    var selectedUids:MutableList<String> = mutableListOf()

    val entryDataResult = MutableLiveData<EntryDataResult>()

    // this prevents EntrySelection queries from running in parallel.
    // if another call wants to run a query while another is still running,
    // the second one simply doesn't run.
    private var isFinished: Boolean = true

    fun execute(entrySelection: EntrySelection) {
        if (!isFinished) {
            return
        }

        isFinished = false
        // The query and the result handling run on the injected coroutineContext, which is
        // Dispatchers.Default unless another is passed in.
        GlobalScope.launch(coroutineContext) {
            doQuery(entrySelection = entrySelection).run {
                handleResults(this)
            }
            // Reset only after handleResults returns, so a new execute call can start once the
            // result has been posted.
            isFinished = true
        }
    }

    @Deprecated("This is only used for legacy activities.")
    fun convertResultToJsonArray(entryDataResult: EntryDataResult): JSONArray? {
        return entryDataResultToJsonMapper.map(entryDataResult)
    }

    private fun handleResults(entryDataResult: EntryDataResult) {
        latestEntryDataResult = entryDataResult
        // Must come after the assignment above, because getListOfChoiceModels reads
        // latestEntryDataResult.
        choiceModels = getListOfChoiceModels()

        // Looks up the stored values for this entry and property; a null result leaves
        // selectedUids empty.
        val setVals = entryStorage.getByEntryAndPropertyUid(
            entryDataResult.entryModel.uid, entryDataResult.entryModel.data, entryDataResult.propertyModel.uid)
        val type = entryDataResult.propertyModel.type

        selectedUids.clear()
        if (setVals!=null) {
            // Types 2 and 3 both copy every stored value into selectedUids; every other type
            // leaves the list empty.
            if (type != null && type == 2) {
                // collect the already selected choice uids
                for (choice in setVals.values) {
                    selectedUids.add(choice)
                }
            }
            if (type != null && type == 3) {
                // collect the already selected choice uids
                for (choice in setVals.values) {
                    selectedUids.add(choice)
                }
            }
        }

        // postValue is used because this runs on a background thread; LiveData delivers the value
        // to observers on the main thread.
        this.entryDataResult.postValue(entryDataResult)
    }

    private fun getListOfChoiceModels(): List<ChoiceModel> {
        // Returns an empty list when no result has been stored yet.
        return latestEntryDataResult?.run {
            val choices = propertyModel.choiceModels
            propertyEditRuleResolverProvider.provideForEntry(entryModel)
                .filterAllowedChoices(propertyModel.uid, choices)
        } ?: emptyList()
    }

    private fun doQuery(
        entrySelection: EntrySelection): EntryDataResult {

        // The lookups are chained: the entry gives the definition uid, the definition gives the
        // project uid, and the property comes straight from the selection.
        val entry = entryStorage.getByUid(entrySelection.entryUid)
        val definition = definitionStorage.getByUid(entry.definitionUid)
        val project = projectStorage.getByUid(definition.projectUid)
        val property = propertyStorage.getByUid(entrySelection.propertyUid)

        return EntryDataResult(
            entryModel = entry,
            definitionModel = definition,
            projectModel = project,
            propertyModel = property)
    }
}
