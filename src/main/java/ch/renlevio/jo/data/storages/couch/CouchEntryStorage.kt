/*
 * Reads entries from the Couchbase Lite database through views and turns them into models, uid
 * lists or search suggestions. Queries either hit the shared entries view with a prefixed key
 * (definition-uid- or entry-uid-), or a per-definition filter view whose map/reduce is installed
 * on first use. Results go to getAllByQueryAndFilter together with a CouchbaseQueryFilter that
 * converts each document. Suggestions come from the document's data JSON: first the entry number,
 * then property values, with choice keys translated through the property's choices map.
 */
package ch.renlevio.jo.data.storages.couch

import ch.renlevio.jo.app.entries.search.Suggestion
import ch.renlevio.jo.data.models.DefinitionModel
import ch.renlevio.jo.data.models.EntryModel
import ch.renlevio.jo.data.models.FilterModel
import ch.renlevio.jo.data.models.FilterType
import ch.renlevio.jo.data.models.PropertyModel
import ch.renlevio.jo.data.storages.EntryStorage
import ch.renlevio.jo.device.legacy.helpers.CouchbaseQueryFilter
import ch.renlevio.jo.device.legacy.helpers.CountReducer
import ch.renlevio.jo.device.legacy.helpers.ErrorReporter
import ch.renlevio.jo.device.legacy.helpers.FilterMapper

import com.couchbase.lite.CouchbaseLiteException
import com.couchbase.lite.Document
import com.couchbase.lite.Query
import com.couchbase.lite.QueryEnumerator

import kotlinx.coroutines.yield

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class CouchEntryStorage constructor(
    couchDatabase: CouchDatabase,
    errorReporter: ErrorReporter
) : BaseCouchStorage<EntryModel>(couchDatabase, errorReporter), EntryStorage {

    /**
     * VIEW_ENTRIES names the shared view whose keys start with a prefixed uid string, which is how
     * getQueryByDefinitionUid and getEntriesWithGivenEntryUid select rows.
     */
    companion object {
        const val VIEW_ENTRIES = "entries"
    }

    /**
     * The document may be null; EntryModel.fromDocument receives it as is.
     */
    override fun convertFromDocument(document: Document?): EntryModel = EntryModel.fromDocument(document)

    override suspend fun getFilteredByDefinition(
        definition: DefinitionModel,
        filter: FilterModel
    ): List<EntryModel> {
        // Uses the sorted filter-view query and the base class's documentToModelFilter, so entries
        // arrive in the view's key order.
        return getAllByQueryAndFilter(
            query = getSortedQueryFilteredByDefinition(definition, filter),
            filter = documentToModelFilter
        )
    }

    override suspend fun getEntryUidsSortedAndFiltered(
        definition: DefinitionModel,
        filter: FilterModel
    ): List<String> {
        val entryUids = mutableListOf<String>()
        val query = getSortedQueryFilteredByDefinition(definition, filter)
        // Row values are expected to be entry uids emitted by the filter view's mapper.
        val result = getQueryResults(query)

        // The do-while calls next() before checking hasNext(), so an empty enumerator must return
        // here first.
        if (!result.hasNext()) {
            return entryUids
        }

        do {
            // Suspends between rows, so a long result can be cancelled or give up the thread.
            yield()

            val item = result.next()

            // Values that are null or not strings are skipped rather than failing the whole list.
            val entryUid = item.value as? String

            if (entryUid != null) {
                entryUids.add(entryUid)
            }
        } while (result.hasNext())

        return entryUids
    }

    override suspend fun getAllSuggestionsFromEntries(
        definitionUid: String,
        propertyModels: List<PropertyModel>
    ): List<List<Suggestion>> {
        return getAllByQueryAndFilter(
            getQueryByDefinitionUid(definitionUid),
            getAllSuggestionsFromDocumentFilter(propertyModels)
        )
    }

    /**
     * Accepts every document and yields one suggestion list per document, possibly empty.
     */
    private fun getAllSuggestionsFromDocumentFilter(
        propertyModels: List<PropertyModel>
    ): CouchbaseQueryFilter<Document, List<Suggestion>> {

        return object : CouchbaseQueryFilter<Document, List<Suggestion>> {

            override fun accept(item: Document): Boolean {
                return true
            }

            override fun convert(item: Document): List<Suggestion> {
                return getAllSuggestionsFromDocument(item, propertyModels)
            }
        }
    }

    override suspend fun getAllSuggestionsForEntries(
        entryUids: List<String>,
        propertyModels: List<PropertyModel>
    ): List<List<Suggestion>> {
        // Runs one query per uid, so the result has one list per matching document, in the order
        // of entryUids; a repeated uid repeats its lists.
        val result = mutableListOf<List<Suggestion>>()

        for (entryUid in entryUids) {
            result.addAll(getAllByQueryAndFilter(
                getEntriesWithGivenEntryUid(entryUid),
                getAllSuggestionsFromDocumentFilter(propertyModels)
            ))
        }

        return result
    }

    /**
     * With startKey equal to endKey and prefixMatchLevel 1, the key array acts as a prefix: rows
     * whose key starts with this element match, whatever follows. isMapOnly skips the reducer so
     * individual rows come back.
     */
    private fun getEntriesWithGivenEntryUid(entryUid: String): Query {
        return database.getView(VIEW_ENTRIES).createQuery().also {
            it.startKey = listOf("entry-uid-" + entryUid)
            it.endKey = listOf("entry-uid-" + entryUid)
            it.prefixMatchLevel = 1
            it.isMapOnly = true
        }
    }

    private fun getAllSuggestionsFromDocument(
        document: Document?,
        propertyModels: List<PropertyModel>
    ): List<Suggestion> {

        val list = mutableListOf<Suggestion>()

        val properties = document?.properties

        // Documents without properties or without a data key give an empty list.
        if (properties == null || !properties.containsKey("data")) {
            return list
        }

        // A JSONException is reported and swallowed. If it is thrown while collecting property
        // values, the list keeps only the number suggestion added before.
        try {
            val entryData = getEntryData(properties)
            val entryUid = getEntryUid(properties)

            val number = getEntryNumber(properties)

            if (number != null) {
                // The number suggestion carries a null property uid, which marks it as coming from
                // the entry itself.
                list.add(Suggestion(entryUid, null, number))
            }

            val values = collectSuggestionsForPropertyValues(
                propertyModels,
                entryData,
                entryUid
            )

            list.addAll(values)
        } catch (ex: JSONException) {
            handleException(ex, TAG, null)
        }

        return list
    }

    private fun collectSuggestionsForPropertyValues(
        propertyModels: List<PropertyModel>,
        data: JSONObject,
        entryUid: String
    ): List<Suggestion> {

        val suggestions = mutableListOf<Suggestion>()

        for (model in propertyModels) {
            // optJSONArray gives null for a missing or non-array value, so such properties, like
            // empty arrays, add nothing.
            val values = data.optJSONArray(model.uid)

            if (values != null && values.length() > 0) {
                if (propertyIsChoice(model)) {
                    suggestions.addAll(collectSuggestionsForChoiceValues(
                        values,
                        model,
                        entryUid
                    ))
                } else {
                    // Non-choice properties contribute at most one suggestion, from their first
                    // value.
                    val suggestion = collectSuggestionForSimpleValue(values, entryUid, model)

                    if (suggestion != null) {
                        suggestions.add(suggestion)
                    }
                }
            }
        }

        return suggestions
    }

    private fun collectSuggestionForSimpleValue(
        values: JSONArray,
        entryUid: String,
        propertyModel: PropertyModel
    ): Suggestion? {
        val value = values.getString(0)

        return if (value != null) {
            Suggestion(entryUid, propertyModel.uid, value)
        } else {
            null
        }
    }

    private fun collectSuggestionsForChoiceValues(
        values: JSONArray,
        propertyModel: PropertyModel,
        entryUid: String
    ): List<Suggestion> {

        val suggestions = mutableListOf<Suggestion>()

        // This is the last valid index: three values give indices 0..2, and an empty array gives
        // 0..-1, which runs no iterations.
        val valuesLength = values.length() - 1

        for (index in 0..valuesLength) {
            val item = values.getString(index)
            val choiceValue = getChoiceValue(propertyModel, item)

            // Stored keys not found in the choices map are dropped.
            if (choiceValue != null) {
                suggestions.add(Suggestion(
                    entryUid,
                    propertyModel.uid,
                    choiceValue
                ))
            }
        }

        return suggestions
    }

    private fun getEntryUid(properties: Map<String, Any?>): String {
        // A missing uid becomes an empty string, so the suggestion still carries a non-null uid.
        return properties["uid"]?.toString() ?: ""
    }

    private fun getEntryData(properties: Map<String, Any?>): JSONObject {
        val data = properties["data"]

        // A key present with a null value gives an empty object; otherwise the textual form of the
        // value is parsed, which throws JSONException if it is not valid JSON.
        return if (data == null) {
            JSONObject()
        } else {
            JSONObject(data.toString())
        }
    }

    private fun getEntryNumber(properties: Map<String, Any?>): String? {
        return properties["number"]?.toString()
    }

    private fun getChoiceValue(propertyModel: PropertyModel, choice: String): String? {
        return propertyModel.choices[choice]
    }

    // Property types 2 and 3 store keys into the property's choices map
    private fun propertyIsChoice(propertyModel: PropertyModel): Boolean {
        val type = propertyModel.type

        return type == 2 || type == 3
    }

    private fun getQueryByDefinitionUid(definitionUid: String): Query {
        return database.getView(VIEW_ENTRIES).createQuery().also {
            it.startKey = listOf("definition-uid-" + definitionUid)
            it.endKey = listOf("definition-uid-" + definitionUid)
            it.prefixMatchLevel = 1
            it.isMapOnly = true
        }
    }

    private fun getSortedQueryFilteredByDefinition(
        definition: DefinitionModel,
        filter: FilterModel
    ): Query {

        // Rows in the filter view are keyed under "entry"; only "DESC" reverses the order, and any
        // other sortDirection sorts ascending. Prefetch loads each row's document together with
        // the row.
        return getFilteredByDefinitionQuery(definition, filter).also {
            it.isDescending = definition.sortDirection == "DESC"
            it.startKey = listOf("entry")
            it.endKey = listOf("entry")
            it.prefixMatchLevel = 1
            it.isMapOnly = true
            it.setPrefetch(true)
        }
    }

    /**
     * Synchronized so concurrent callers cannot both see a missing map and install map/reduce on
     * the same view at once.
     */
    @Synchronized
    private fun getFilteredByDefinitionQuery(
        definition: DefinitionModel,
        filter: FilterModel
    ): Query {

        val viewName = getFilteredViewName(definition.uid, filter.type)
        val view = database.getView(viewName)

        // The map is installed only when the view has none yet, so later calls for the same view
        // name reuse the existing one. Couchbase Lite rebuilds the index when the version string
        // changes.
        if (view.map == null) {
            view.setMapReduce(FilterMapper(definition, filter), CountReducer(), "4")
        }

        return view.createQuery()
    }

    private fun getFilteredViewName(definitionUid: String, filterType: FilterType): String {
        // One view per filter type and definition uid, built from the type's string form followed
        // by the uid.
        return "filter-${filterType}${definitionUid}"
    }

    /**
     * Turns the checked CouchbaseLiteException into an unchecked IllegalStateException that keeps
     * the original as its cause.
     */
    private fun getQueryResults(query: Query): QueryEnumerator {
        return try {
            query.run()
        } catch (ex: CouchbaseLiteException) {
            throw IllegalStateException(ex)
        }
    }

    override suspend fun getByDefinitionUid(uid: String): List<EntryModel> {
        return getByDefinitionUid(uid, documentToModelFilter)
    }

    /**
     * Overload that lets callers supply their own document filter for the definition-uid query.
     */
    suspend fun getByDefinitionUid(
        uid: String,
        filter: CouchbaseQueryFilter<Document, EntryModel>
    ): List<EntryModel> {
        return getAllByQueryAndFilter(getQueryByDefinitionUid(uid), filter);
    }
}
