/*
 * Finds and lazily creates filter records in a Couchbase Lite database, keyed by filter type and
 * definition uid through the "filters" view. getOrCreateByDefinition first calls getByDefinition.
 * Only when nothing matches does it build a new FilterModel, pass it to the injected saver and
 * rebuild the model from the saved document.
 */
package ch.renlevio.jo.data.storages.couch

import ch.renlevio.jo.data.models.FilterModel
import ch.renlevio.jo.data.models.FilterType
import ch.renlevio.jo.data.storages.EntitySaver
import ch.renlevio.jo.data.storages.FilterStorage
import ch.renlevio.jo.device.legacy.helpers.ErrorReporter

import com.couchbase.lite.Document
import com.couchbase.lite.Query

class CouchFilterStorage(
    private val entitySaver: EntitySaver<FilterModel>,
    couchDatabase: CouchDatabase,
    errorReporter: ErrorReporter
)
    : BaseCouchStorage<FilterModel>(couchDatabase, errorReporter), FilterStorage {

    override fun convertFromDocument(document: Document?): FilterModel {
        return FilterModel.fromDocument(document)
    }

    override suspend fun getByDefinition(definitionUid: String, type: FilterType): FilterModel? {
        val query = this.database.getView("filters").createQuery()
        // The key is the type string, a hyphen, then the definition uid. This must match how the
        // "filters" view emits its keys.
        val viewKey = this.getViewKey(definitionUid, type.toString())
        // Equal start and end keys limit the query to rows whose key is exactly this value.
        query.setStartKey(viewKey)
        query.setEndKey(viewKey)
        return getFirstByQuery(query)
    }

    private fun getViewKey(definitionUid: String, type: String): String {
        return type + "-" + definitionUid
    }

    override suspend fun getOrCreateByDefinition(definitionUid: String, type: FilterType): FilterModel {
        var filter: FilterModel? = getByDefinition(definitionUid, type)

        if (filter == null) {
            filter = FilterModel()
            filter!!.definitionUid = definitionUid
            filter!!.type = type
            // The returned model is rebuilt from the document the saver returns, rather than being
            // the unsaved instance.
            filter = FilterModel.fromDocument(entitySaver.save(filter!!))
        }

        return filter!!
    }
}
