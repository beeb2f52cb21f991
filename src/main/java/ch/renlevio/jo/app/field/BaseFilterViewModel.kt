/*
 * Loads the data a filter screen needs for one property of a definition on a background coroutine,
 * then publishes it. execute starts a run only when none is pending; queryDatabaseForFilters reads
 * the property, definition, project and filter from storage and builds the choice list;
 * handleResults copies the results into the public fields and posts them. Those fields are written
 * off the main thread, so readers should wait for filterFinishedEvent before using them.
 */
package ch.renlevio.jo.app.field

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import ch.renlevio.jo.app.filter.BaseFilterResults
import ch.renlevio.jo.data.models.ChoiceModel
import ch.renlevio.jo.data.models.DefinitionModel
import ch.renlevio.jo.data.models.FilterModel
import ch.renlevio.jo.data.models.FilterType
import ch.renlevio.jo.data.models.ProjectModel
import ch.renlevio.jo.data.models.PropertyModel
import ch.renlevio.jo.data.storages.DefinitionStorage
import ch.renlevio.jo.data.storages.EntryStorageLegacy
import ch.renlevio.jo.data.storages.FilterStorageLegacy
import ch.renlevio.jo.data.storages.ProjectStorage
import ch.renlevio.jo.data.storages.PropertyStorage

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class BaseFilterViewModel(
    private val projectStorage: ProjectStorage,
    private val definitionStorage: DefinitionStorage,
    private val filterStorage: FilterStorageLegacy,
    private val propertyStorage: PropertyStorage,
    private val entryStorage: EntryStorageLegacy,
) : ViewModel() {

    /**
     * Receives one value per completed run, the same results object whose parts are copied into
     * the fields below.
     */
    val filterFinishedEvent = MutableLiveData<BaseFilterResults>()
    var choiceModels: List<ChoiceModel> = ArrayList()
    var project: ProjectModel? = null
    var definition: DefinitionModel? = null
    var filter: FilterModel? = null
    var property: PropertyModel? = null
    var valueList: List<String>? = null
    /**
     * False while a run is pending; execute calls made during that time are dropped, not queued.
     */
    private var isFinished = true

    /**
     * Empty string when valueList is null or empty.
     */
    val firstValue: String
        get() = valueList?.firstOrNull() ?: ""

    fun execute(
        propertySelection: PropertySelection,
        filterType: FilterType,
        choiceModelNames: Map<String, String>,
        propertyNames: Map<String, String>
    ) {
        if (isFinished) {
            isFinished = false
            GlobalScope.launch(Dispatchers.Default) {
                val results = queryDatabaseForFilters(
                    propertySelection,
                    filterType,
                    choiceModelNames,
                    propertyNames
                )
                handleResults(results)
                // Reset only after handleResults, so a new run cannot begin before the fields hold
                // the previous results.
                isFinished = true
            }
        }
    }

    private fun queryDatabaseForFilters(
        propertySelection: PropertySelection,
        filterType: FilterType,
        choiceModelNames: Map<String, String>,
        propertyNames: Map<String, String>
    ): BaseFilterResults {
        val property = getProperty(propertySelection.propertyUid, propertyNames)
        val definition = definitionStorage.getByUid(propertySelection.definitionUid)
        // The project is found through the definition's projectUid, so the definition must be
        // loaded first.
        val project = projectStorage.getByUid(definition.projectUid)
        val filter = filterStorage.getOrCreateByDefinition(
            propertySelection.definitionUid,
            filterType
        )
        // Needs the property, definition and filter from the steps above.
        val choiceModels = getChoiceModelsForSelected(property, definition, filter, choiceModelNames)

        return BaseFilterResults(
            project,
            definition,
            filter,
            property,
            choiceModels
        )
    }

    private fun getProperty(
        propertyUid: String,
        propertyNames: Map<String, String>,
    ): PropertyModel {
        // system filters have no stored property; one is built in place
        return if (propertyUid == "system-filter-entries") {
            // With type 3 this property takes the else branch in getChoiceModelsForSelected; with
            // type 1 below it takes the possible-values branch.
            PropertyModel().apply {
                uid = "system-filter-entries"
                name = propertyNames["system-filter-entries"]
                type = 3
            }
        } else if (propertyUid == "system-filter-number") {
            PropertyModel().apply {
                uid = "system-filter-number"
                name = propertyNames["system-filter-number"]
                type = 1
            }
        } else {
            propertyStorage.getByUid(propertyUid)
        }
    }

    private fun handleResults(results: BaseFilterResults){
        project = results.projectModel
        definition = results.definitionModel
        filter = results.filterModel
        property = results.propertyModel
        choiceModels = results.choiceModels
        // Values the filter holds for this property's uid; a null result becomes an empty list, so
        // readers never see null after a run.
        valueList = filter?.getFilterValues(property?.uid)
        if(valueList == null){
            valueList = ArrayList()
        }
        // postValue is used because this runs on a background thread; LiveData delivers the value
        // on the main thread.
        filterFinishedEvent.postValue(results)
    }

    private fun getChoiceModelsForSelected(
        property: PropertyModel,
        definition: DefinitionModel,
        filter: FilterModel,
        choiceModelNames: Map<String, String>,
    ): List<ChoiceModel> {
        val propertyChoiceModels = property.choiceModels
        // Set of strings that getChoiceModelsForTextType and getChoiceModelsForUnknownTypes turn
        // into choices.
        val possibleChoiceModels = entryStorage.getPossibleChoices(definition, filter, property)

        val choiceModels = ArrayList<ChoiceModel>()

        // types 1 and 5 take their choices straight from the possible values
        choiceModels.addAll(
            when (property.type) {
                // For example, possible values {"a", "b"} give two ChoiceModels named "a" and "b".
                1, 5 ->
                    getChoiceModelsForTextType(
                        possibleChoiceModels
                    )
                else ->
                    getChoiceModelsForUnknownTypes(
                        propertyChoiceModels, possibleChoiceModels
                    )
            }
        )

        // entries
        val entryChoiceModels = getChoiceModelsForEntries(
            property.uid,
            choiceModelNames
        )
        // Entry choices always come after the type-based choices.
        choiceModels.addAll(entryChoiceModels)

        return choiceModels
    }

    private fun getChoiceModelsForTextType(
        possibleChoiceModels: Set<String>,
    ): List<ChoiceModel> {
        val validChoices: MutableList<ChoiceModel> = ArrayList(possibleChoiceModels.size)

        for (uid in possibleChoiceModels) {
            val choiceModel = ChoiceModel().apply {
                // Only name is set; uid keeps the ChoiceModel default.
                name = uid
            }
            validChoices.add(choiceModel)
        }

        return validChoices
    }

    private fun getChoiceModelsForUnknownTypes(
        propertyChoiceModels: List<ChoiceModel>,
        possibleChoiceModels: Set<String>,
    ): List<ChoiceModel> {
        val validChoiceModels: MutableList<ChoiceModel> = ArrayList()

        for (choiceModel in propertyChoiceModels) {
            // Keeps the property's own order and drops choices whose uid is not possible; stored
            // a, b, c with possible {b, x} give [b], and x is ignored.
            if (possibleChoiceModels.contains(choiceModel.uid))
                validChoiceModels.add(choiceModel)
        }

        return validChoiceModels
    }

    private fun getChoiceModelsForEntries(
        propertyUid: String,
        choiceModelNames: Map<String, String>,
    ): List<ChoiceModel> {
        val choiceModels: MutableList<ChoiceModel> = ArrayList()
        // Only the entries system filter gets these; any other property gets an empty list.
        if (propertyUid == "system-filter-entries") {
            // Each key becomes a uid and each value a name, in the map's iteration order.
            for (entry in choiceModelNames.entries) {
                val choiceModel = makeChoiceModel(entry.key, entry.value)
                choiceModels.add(choiceModel)
            }
        }
        return choiceModels
    }

    private fun makeChoiceModel(uid: String, name: String): ChoiceModel {
        val choiceModel = ChoiceModel()
        choiceModel.uid = uid
        choiceModel.name = name
        return choiceModel
    }
}
