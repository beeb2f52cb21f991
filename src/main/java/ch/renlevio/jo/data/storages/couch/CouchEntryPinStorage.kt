/*
 * Stores entry pins as Couchbase Lite documents and finds them through one view that indexes every
 * pin under two prefixed keys, one for its masterplan uid and one for its entry uid. Each lookup
 * pins the query to a single key, runs it map-only and attaches a post-filter that drops rows by
 * sync state and by the inactive entry uids reported by the entry storage. Saving runs through the
 * base class: populateEntity assigns uid and document id, populatePropertyMap writes the fields,
 * and convertFromDocument reads them back with defaults. Rollback restores the stored original
 * values. The view only gets its map function in createViews.
 */
package ch.renlevio.jo.data.storages.couch

import ch.renlevio.jo.data.dataquery.DataListQuery
import ch.renlevio.jo.data.dataquery.couch.CouchDataListQuery
import ch.renlevio.jo.data.models.masterplan.EntryPinModel
import ch.renlevio.jo.data.models.masterplan.EntryPinSyncState
import ch.renlevio.jo.data.storages.EntryPinStorage
import ch.renlevio.jo.device.legacy.helpers.CouchbaseQueryFilter
import ch.renlevio.jo.device.legacy.helpers.CountReducer

import com.couchbase.lite.Document
import com.couchbase.lite.Emitter
import com.couchbase.lite.LiveQuery
import com.couchbase.lite.Predicate
import com.couchbase.lite.Query
import com.couchbase.lite.QueryRow

import java.util.UUID

import timber.log.Timber

class CouchEntryPinStorage(couchDatabase: CouchDatabase, private val entryStorage: CouchEntryStorageLegacy) : CouchStorageLegacy<EntryPinModel>(couchDatabase), EntryPinStorage {
    /**
     * Accepts every row and deletes its document in the convert step; with a Unit result, passing
     * it to getAllByQueryAndFilter performs deletion as a side effect instead of building models,
     * and a null document is skipped.
     */
    private val deletingQueryFilter = object : CouchbaseQueryFilter<Document, Unit> {
        override fun accept(doc: Document?): Boolean {
            return true
        }

        override fun convert(doc: Document?) {
            doc?.delete()
        }
    }

    override fun getByMasterplanUid(masterplanUid: String): List<EntryPinModel> {
        val query = getQueryByMasterplanUid(masterplanUid)
        return getAllByQueryAndFilter(query)
    }


    /**
     * Drops pins marked deleted and pins of inactive entries; the inactive uid list is read once
     * while the query is built, so it reflects the state at that moment.
     */
    override fun getByEntryUid(entryUid: String): List<EntryPinModel> {
        val view = database.getView(PINS_VIEW_NAME)
        val byEntryQuery = view.createQuery()
        setupByEntryQuery(entryUid, byEntryQuery)
        filterOutDeletedPinsAndPinsForInactiveEntries(byEntryQuery)

        return getAllByQueryAndFilter(byEntryQuery)
    }



    /**
     * Keeps pins marked deleted, which lets rollbackChangesForEntry find and restore them, but
     * still drops pins of inactive entries.
     */
    override fun getByEntryUidIncludingDeleted(entryUid: String): List<EntryPinModel> {
        val view = database.getView(PINS_VIEW_NAME)
        val byEntryQuery = view.createQuery()
        setupByEntryQuery(entryUid, byEntryQuery)
        filterOutPinsForInactiveEntries(byEntryQuery)

        return getAllByQueryAndFilter(byEntryQuery)
    }

    /**
     * Counts over the same filtered masterplan query that getByMasterplanUid reads.
     */
    override fun countByMasterplanUid(masterplanUid: String): Int {
        val query = getQueryByMasterplanUid(masterplanUid)
        return getCountByQuery(query)
    }

    /**
     * Wraps the filtered masterplan query in a live query; every row becomes a model through its
     * document.
     */
    override fun getDataQueryByMasterplanUid(masterplanUid: String): DataListQuery<EntryPinModel> {
        val query = getQueryByMasterplanUid(masterplanUid)
        val liveQuery = query.toLiveQuery()
        return createEntryPinModelDataListQuery(liveQuery)
    }

    /**
     * No start or end key is set, so every row of the view is tested by the post-filter, which
     * matches on the entry uid carried in the row value.
     */
    override fun deleteByEntryUids(entryUids: List<String>) {
        val view = database.getView(PINS_VIEW_NAME)
        val queryByEntryUids = view.createQuery()
        queryByEntryUids.isMapOnly = true
        queryByEntryUids.postFilter = pinHasEntryUidInGivenUids(entryUids)
        getAllByQueryAndFilter(queryByEntryUids, deletingQueryFilter)
    }

    /**
     * The document is looked up by the id derived from the uid; when none is found, nothing
     * happens.
     */
    override fun delete(uid: String?) {
        val entryPinDoc = getByUidAsDocument(uid)
        entryPinDoc?.delete()
    }

    override fun createViews() {
        val pinsView = database.getView(PINS_VIEW_NAME)
        // Stored queries all set isMapOnly, so the count reducer is not applied to them; the
        // revision string tells Couchbase Lite when the map has changed and the index must be
        // rebuilt.
        pinsView.setMapReduce(CouchEntryPinStorageSamComCouchbaseLiteMapperClosure0(this::executeMapper), CountReducer(), VIEW_REVISION)
    }

    override fun getDocumentId(entityModel: EntryPinModel?): String? {
        return entityModel?.documentId
    }

    /**
     * Missing or wrongly typed fields fall back to an empty string or 0, so a document without a
     * sync state reads as the first EntryPinSyncState constant.
     */
    override fun convertFromDocument(document: Document?): EntryPinModel {
        val documentId = document?.id
        val docProperties = document?.properties
        val uid = docProperties?.get(FIELD_UID) as? String ?: ""
        val entryUid = docProperties?.get(FIELD_ENTRY_UID) as? String ?: ""
        val masterplanUid = docProperties?.get(FIELD_MASTERPLAN_UID) as? String ?: ""
        val pinPositionX = docProperties?.get(FIELD_POSITION_X) as? Int ?: 0
        val pinPositionY = docProperties?.get(FIELD_POSITION_Y) as? Int ?: 0

        val originalPositionX = docProperties?.get(FIELD_ORIGINAL_POSITION_X) as? Int ?: 0
        val originalPositionY = docProperties?.get(FIELD_ORIGINAL_POSITION_Y) as? Int ?: 0
        val originalMasterplanUid = docProperties?.get(FIELD_ORIGINAL_MASTERPLAN_UID) as? String ?: ""

        val syncStateId = docProperties?.get(FIELD_SYNC_STATE) as? Int ?: 0
        // The stored number is an ordinal used as an array index, so the enum order must stay
        // fixed, and a number outside the enum's range throws.
        val syncState = EntryPinSyncState.values()[syncStateId]
        return EntryPinModel(documentId = documentId, uid = uid, entryUid = entryUid,
                masterplanUid = masterplanUid, positionX = pinPositionX, positionY = pinPositionY,
                syncState = syncState, originalPositionX = originalPositionX, originalPositionY = originalPositionY,
                originalMasterplanUid = originalMasterplanUid)
    }

    /**
     * NEW pins are removed entirely; MODIFIED, CONFLICT and DELETED pins get their original values
     * back; any other state is left as it is.
     */
    override fun rollbackChangesForEntry(entryUid: String) {
        getByEntryUidIncludingDeleted(entryUid).forEach {
            when(it.syncState) {
                EntryPinSyncState.NEW -> delete(it.uid)
                EntryPinSyncState.MODIFIED, EntryPinSyncState.CONFLICT, EntryPinSyncState.DELETED ->
                    revertModification(it)
                else -> {}
            }
        }
    }

    override fun getViewName() = PINS_VIEW_NAME

    /**
     * Copies the original position and masterplan back over the current ones and marks the pin
     * UNMODIFIED before saving it.
     */
    private fun revertModification(pin: EntryPinModel) {
        pin.syncState = EntryPinSyncState.UNMODIFIED
        pin.positionX = pin.originalPositionX
        pin.positionY = pin.originalPositionY
        pin.masterplanUid = pin.originalMasterplanUid
        saveModel(pin)
    }

    /**
     * No separator is added: uid "abc" gives "entry_pinabc", and a null uid gives "entry_pinnull".
     */
    override fun getDocumentIdByUid(uid: String?) = ENTITY_ENTRY_PIN + uid

    /**
     * Generates a random UUID only when the uid is null, then derives the document id from it, so
     * a saved pin can later be found by getDocumentIdByUid.
     */
    override fun populateEntity(entityModel: EntryPinModel?) {
        entityModel?.let {
            if (null == it.uid) {
                it.uid = UUID.randomUUID().toString()
            }
            it.documentId = getDocumentIdByUid(it.uid)
        }
    }

    /**
     * The docType marker is what isEntryPinDocument checks, so a document saved without it never
     * enters the pins view.
     */
    override fun populatePropertyMap(entityModel: EntryPinModel?, propContent: MutableMap<String, Any?>?, vararg saveParams: Any?) {
        propContent?.put("docType", ENTITY_ENTRY_PIN)
        entityModel?.let {
            propContent?.put(FIELD_UID, it.uid)
            propContent?.put(FIELD_ENTRY_UID, it.entryUid)
            propContent?.put(FIELD_MASTERPLAN_UID, it.masterplanUid)
            propContent?.put(FIELD_POSITION_X, it.positionX)
            propContent?.put(FIELD_POSITION_Y, it.positionY)
            propContent?.put(FIELD_SYNC_STATE, it.syncState.ordinal)
            propContent?.put(FIELD_ORIGINAL_POSITION_X, it.originalPositionX)
            propContent?.put(FIELD_ORIGINAL_POSITION_Y, it.originalPositionY)
            propContent?.put(FIELD_ORIGINAL_MASTERPLAN_UID, it.originalMasterplanUid)
        }
    }


    /**
     * Returns a new model read back from the saved document rather than the instance passed in.
     */
    override fun saveModel(model: EntryPinModel) : EntryPinModel{
        return convertFromDocument(super.save(model))
    }

    /**
     * Shared by the masterplan lookup, count and live query, so all three apply the same filters.
     */
    private fun getQueryByMasterplanUid(masterplanUid: String): Query {
        val view = database.getView(PINS_VIEW_NAME)
        val byMasterplanQuery = view.createQuery()
        setupByMasterplanQuery(masterplanUid, byMasterplanQuery)
        filterOutDeletedPinsAndPinsForInactiveEntries(byMasterplanQuery)
        return byMasterplanQuery
    }


    companion object {
        const val VIEW_REVISION: String = "2"
        /**
         * The prefixes keep both key kinds apart in one view: masterplan "m1" is indexed as
         * "masterplan-uid-m1" and entry "e1" as "entry-uid-e1".
         */
        const val MASTERPLAN_UID_KEY_PREFIX = "masterplan-uid-"
        const val ENTRY_UID_KEY_PREFIX = "entry-uid-"

        const val PINS_VIEW_NAME = "pins_view"

        const val ENTITY_ENTRY_PIN = "entry_pin"

        const val FIELD_UID = "uid"
        const val FIELD_ENTRY_UID = "entry_uid"
        const val FIELD_MASTERPLAN_UID = "masterplan_uid"
        const val FIELD_POSITION_X = "position_x"
        const val FIELD_POSITION_Y = "position_y"
        const val FIELD_SYNC_STATE = "sync_state"
        const val FIELD_CONFLICT = "conflict"

        const val FIELD_ORIGINAL_POSITION_X = "original_position_x"
        const val FIELD_ORIGINAL_POSITION_Y = "original_position_y"
        const val FIELD_ORIGINAL_MASTERPLAN_UID = "original_masterplan_uid"
    }

    /**
     * The emitted value carries entry uid, masterplan uid and sync state so that post-filters can
     * decide on a row without loading its document.
     */
    private fun executeMapper(document: Map<String, Any?>, emitter: Emitter) {
        if (isEntryPinDocument(document)) {
            Timber.d("map: " + document[FIELD_UID])
            val value = mapOf<String, Any?>(
                    FIELD_ENTRY_UID to (document[FIELD_ENTRY_UID] as? String),
                    FIELD_MASTERPLAN_UID to (document[FIELD_MASTERPLAN_UID] as? String),
                    FIELD_SYNC_STATE to (document[FIELD_SYNC_STATE] as? Int)
            )
            // Each pin is indexed once by its masterplan and once by its entry
            emitter.emit(MASTERPLAN_UID_KEY_PREFIX + document[FIELD_MASTERPLAN_UID], value)
            emitter.emit(ENTRY_UID_KEY_PREFIX + document[FIELD_ENTRY_UID], value)
        }
    }

    private fun isEntryPinDocument(document: Map<String, Any?>): Boolean {
        return document.containsKey("docType") && document["docType"] == ENTITY_ENTRY_PIN
    }


    /**
     * Equal start and end keys limit the query to rows with exactly this key.
     */
    private fun setupByMasterplanQuery(masterplanUid: String, byMasterplanUidQuery: Query) {
        byMasterplanUidQuery.startKey = MASTERPLAN_UID_KEY_PREFIX + masterplanUid
        byMasterplanUidQuery.endKey = MASTERPLAN_UID_KEY_PREFIX + masterplanUid
        byMasterplanUidQuery.isMapOnly = true
    }

    private fun setupByEntryQuery(entryUid: String, byEntryUidQuery: Query) {
        byEntryUidQuery.startKey = ENTRY_UID_KEY_PREFIX + entryUid
        byEntryUidQuery.endKey = ENTRY_UID_KEY_PREFIX + entryUid
        byEntryUidQuery.isMapOnly = true
    }

    private fun pinHasEntryUidInGivenUids(entryUids: List<String>): Predicate<QueryRow> = CouchEntryPinStoragePinHasEntryUidInGivenUidsClosure(this, entryUids)

    /**
     * Rows whose value is not a map are rejected; a row with no entry uid passes, because the list
     * holds no null.
     */
    private fun pinDoesNotHaveEntryUidInGivenUids(entryUids: List<String>) = object : Predicate<QueryRow> {
        override fun apply(row: QueryRow): Boolean {
            return entryUidSatisfiesACondition(row.value) { entryUid -> !entryUids.contains(entryUid)}
        }
    }


    /**
     * A row whose value is not a map counts as not deleted and is kept.
     */
    private fun pinIsNotDeleted() = object : Predicate<QueryRow> {
        override fun apply(row: QueryRow): Boolean {
            return !syncStateIsDeleted(row.value)
        }
    }

    /**
     * Returns false for any value that is not a map without calling the condition; otherwise the
     * entry uid, null if absent or not a String, is passed to it.
     */
    internal fun entryUidSatisfiesACondition(value: Any, condition: (entryUid: String?) -> Boolean): Boolean {
        return when (value) {
            is Map<*, *> -> {
                val entryUid = value[FIELD_ENTRY_UID] as? String
                condition(entryUid)
            }
            else -> false
        }
    }

    /**
     * Compares the stored ordinal with DELETED's ordinal, matching how populatePropertyMap writes
     * the sync state.
     */
    private fun syncStateIsDeleted(value: Any): Boolean {
        return when(value) {
            is Map<*, *> -> {
                val syncStateId = value[FIELD_SYNC_STATE] as? Int
                return syncStateId == EntryPinSyncState.DELETED.ordinal
            }
            else -> false
        }
    }

    private fun filterOutDeletedPinsAndPinsForInactiveEntries(query: Query) {
        val nonExistentEntries = entryStorage.retrieveInactiveEntryUids()
        query.postFilter = filterMatchingBoth(
                pinIsNotDeleted(),
                pinDoesNotHaveEntryUidInGivenUids(nonExistentEntries)
        )
    }

    /**
     * The secondary predicate runs only when the primary one accepts the row.
     */
    private fun filterMatchingBoth(primary: Predicate<QueryRow>, secondary: Predicate<QueryRow>) = object : Predicate<QueryRow> {
        override fun apply(row: QueryRow): Boolean {
            return primary.apply(row) && secondary.apply(row)
        }
    }

    private fun filterOutPinsForInactiveEntries(query: Query) {
        val nonExistentEntries = entryStorage.retrieveInactiveEntryUids()
        query.postFilter = pinDoesNotHaveEntryUidInGivenUids(nonExistentEntries)
    }

    private fun createEntryPinModelDataListQuery(liveQuery: LiveQuery): CouchDataListQuery<EntryPinModel> {
        return object : CouchDataListQuery<EntryPinModel>(liveQuery) {
            override fun buildModelFromDocument(queryRow: QueryRow): EntryPinModel {
                // A row without a document throws instead of producing a model.
                val document = queryRow.document ?: throw IllegalArgumentException("row without document in query")
                return convertFromDocument(document)
            }
        }
    }



}
