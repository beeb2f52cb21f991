/*
 * Watches one definition document and one filter document in the Couchbase Lite main database and
 * keeps the matching filtered view's FilterMapper in step with them. startChangeListener registers
 * this object on both documents, and endChangeListener unregisters it. changed routes each event
 * by document id to a handler that re-initialises the mapper and deletes the view index when the
 * mapped output may differ.
 */
package ch.renlevio.jo.device.legacy.helpers

import ch.renlevio.jo.data.models.DefinitionModel
import ch.renlevio.jo.data.models.FilterModel
import ch.renlevio.jo.data.models.FilterType
import ch.renlevio.jo.data.storages.couch.CouchDatabase
import ch.renlevio.jo.data.storages.couch.CouchEntryStorageLegacy

import com.couchbase.lite.Document

import javax.inject.Provider

class FilterMapperManager(
    private val databaseProvider: Provider<CouchDatabase>,
    private val filterType: FilterType,
    private val filterDocumentId: String,
    private val definitionUid: String,
    private val definitionDocumentId: String
) : Document.ChangeListener {

    /**
     * Non-null only while this object is registered on the document; the null checks in the watch
     * methods keep repeated starts from registering twice.
     */
    private var filterDocument: Document? = null
    private var definitionDocument: Document? = null

    fun startChangeListener() {
        watchDefinitionChanges()
        watchFilterChanges()
    }

    fun endChangeListener() {
        endWatchingDefinitionChanges()
        endWatchingFilterChanges()
    }

    private fun watchFilterChanges() {
        if (filterDocument == null) {
            // If the document is not found, nothing is registered and the field stays null, so a
            // later start retries.
            filterDocument = getDatabase().getDocument(filterDocumentId)?.also {
                it.addChangeListener(this)
            }
        }
    }

    private fun watchDefinitionChanges() {
        if (definitionDocument == null) {
            definitionDocument = getDatabase().getDocument(definitionDocumentId)?.also {
                it.addChangeListener(this)
            }
        }
    }

    private fun getDatabase() = databaseProvider.get().mainDatabase

    private fun endWatchingFilterChanges() {
        filterDocument?.removeChangeListener(this)
        filterDocument = null
    }

    private fun endWatchingDefinitionChanges() {
        definitionDocument?.removeChangeListener(this)
        definitionDocument = null
    }

    override fun changed(event: Document.ChangeEvent) {
        event.source.also { source ->
            if (isDefinition(source)) {
                DefinitionModel.fromDocument(source).also { handleDefinitionChange(it) }
            } else {
                FilterModel.fromDocument(source).also { handleFilterChange(it) }
            }
        }
    }

    private fun isDefinition(document: Document) = document.id.startsWith("definition")

    private fun getFilterView() =
        getDatabase().getView(CouchEntryStorageLegacy.getFilteredViewName(definitionUid, filterType))

    /**
     * An unchecked as cast: a view whose map is not a FilterMapper throws ClassCastException.
     */
    private fun getFilterMapper() = getFilterView().map as FilterMapper

    private fun handleFilterChange(filter: FilterModel) {
        getFilterMapper().initFilter(filter)
        deleteFilterViewIndex()
    }

    private fun handleDefinitionChange(definition: DefinitionModel) {
        getFilterMapper().also { mapper ->
            if (mapper.isSortingChanged(definition)) {
                mapper.initSortAndFilterBasedOnDefinition(definition)
                deleteFilterViewIndex()
            } else {
                mapper.initSortAndFilterBasedOnDefinition(definition)
            }
        }
    }

    private fun deleteFilterViewIndex() {
        getFilterView().deleteIndex()
    }
}
