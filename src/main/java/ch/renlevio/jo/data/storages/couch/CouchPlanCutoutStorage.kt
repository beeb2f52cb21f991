/*
 * Persists plan cutouts as Couchbase Lite documents and indexes each one in a single view under
 * three prefixed keys, so it can be found by its own uid, its entry uid or its new-markers media
 * model uid. Saving first stores the transform parameters through their own storage, and the
 * cutout document keeps only their uid. Reading resolves that uid back into a full object.
 * Inactivation is soft: an inactive copy is saved, then its transform parameters and markers are
 * deactivated and its media models are removed. deleteInactivePlanCutouts later purges inactive
 * cutouts and asks the marker and transform-parameter storages to purge theirs.
 */
package ch.renlevio.jo.data.storages.couch

import ch.renlevio.jo.app.masterplan.cutout.CutoutTransformParameters
import ch.renlevio.jo.app.plan.PlanCutout
import ch.renlevio.jo.data.DeleteQueryFilter
import ch.renlevio.jo.data.storages.CutoutTransformParametersStorage
import ch.renlevio.jo.data.storages.MediaStorage
import ch.renlevio.jo.data.storages.PlanCutoutStorage
import ch.renlevio.jo.data.storages.PlanMarkerStorage
import ch.renlevio.jo.device.legacy.helpers.CouchbaseQueryFilter
import ch.renlevio.jo.device.legacy.helpers.CountReducer

import com.couchbase.lite.Document
import com.couchbase.lite.Emitter
import com.couchbase.lite.Mapper
import com.couchbase.lite.Predicate
import com.couchbase.lite.Query
import com.couchbase.lite.QueryRow

import java.util.UUID

class CouchPlanCutoutStorage(
    couchDatabase: CouchDatabase,
    private val planMarkerStorage: PlanMarkerStorage,
    private val mediaStorage: MediaStorage,
    private val cutoutTransformParametersStorage: CutoutTransformParametersStorage
) : CouchStorageLegacy<PlanCutout>(couchDatabase), PlanCutoutStorage {

    companion object {
        const val ENTITY_PLAN_CUTOUT = "plan_cutout"

        const val FIELD_UID = "uid"
        const val FIELD_IS_ACTIVE = "isActive"
        const val FIELD_CUTOUT_TRANSFORM_PARAMETERS = "cutoutTransformParameters"
        const val FIELD_MEDIA_MODEL_WITH_NEW_MARKERS = "mediaModelWithNewMarkers"
        const val FIELD_MEDIA_MODEL_WITH_OLD_MARKERS = "mediaModelWithOldMarkers"
        const val FIELD_ENTRY_UID = "entryUid"
        const val FIELD_PLAN_UID = "planUid"

        const val PLAN_CUTOUT_VIEW_NAME = "plan_cutout_view"
        /**
         * Couchbase Lite rebuilds the view index when this version string changes, so any change
         * to the keys emitted by executeMapper needs a new value here.
         */
        const val VIEW_REVISION = "2"

        /**
         * Distinct prefixes keep the three kinds of key apart inside the one shared view index.
         */
        const val PLAN_CUTOUT_UID_KEY_PREFIX = "plan-cutout-uid-"
        const val ENTRY_UID_KEY_PREFIX = "plan-cutout-entry-uid-"
        const val MEDIA_MODEL_WITH_NEW_MARKERS_UID_KEY_PREFIX = "media-model-new-markers-uid-"
    }

    private val deletingQueryFilter = DeleteQueryFilter()

    /**
     * Accepts every document the query returns and deactivates each one as a side effect of
     * conversion. It passes false, so the old-markers media model survives, unlike in
     * inactivatePlanCutout.
     */
    private val markAsInactiveFilter = object : CouchbaseQueryFilter<Document, Unit> {
        override fun accept(doc: Document): Boolean {
            return true
        }

        override fun convert(doc: Document) {
            val planCutout = convertFromDocument(doc)
            inactivate(planCutout, false)
        }
    }

    override fun createViews() {
        val mapFunction = Mapper { map: Map<String?, Any?>, emitter: Emitter -> executeMapper(map, emitter) }
        val planCutoutView = database.getView(PLAN_CUTOUT_VIEW_NAME)
        // A CountReducer is registered, but every query here sets isMapOnly, so the reduce step is
        // skipped.
        planCutoutView.setMapReduce(mapFunction, CountReducer(), VIEW_REVISION)
    }

    override fun getDocumentId(entity: PlanCutout?): String? {
        return entity?.documentId
    }

    /**
     * Missing or wrongly typed fields fall back to an empty string or false. Transform parameters
     * are loaded from their storage by the stored uid and stay null when that field is absent.
     */
    override fun convertFromDocument(document: Document?): PlanCutout {
        return PlanCutout(
            document?.id,
            document?.properties?.get(FIELD_UID) as? String ?: "",
            document?.properties?.get(FIELD_IS_ACTIVE) as? Boolean ?: false,
            getCutoutTransformParameters(cutoutTransformParametersUid = document?.properties?.get(FIELD_CUTOUT_TRANSFORM_PARAMETERS) as? String),
            document?.properties?.get(FIELD_ENTRY_UID) as? String ?: "",
            document?.properties?.get(FIELD_PLAN_UID) as? String ?: "",
            document?.properties?.get(FIELD_MEDIA_MODEL_WITH_NEW_MARKERS) as? String ?: "",
            document?.properties?.get(FIELD_MEDIA_MODEL_WITH_OLD_MARKERS) as? String ?: ""
        )
    }

    private fun getCutoutTransformParameters(cutoutTransformParametersUid: String?): CutoutTransformParameters? {
        return cutoutTransformParametersUid?.let {
            cutoutTransformParametersStorage.getCutoutTransformParameters(it)
        }
    }

    /**
     * The document id is the entity name joined to the uid with no separator, so uid "abc" gives
     * "plan_cutoutabc".
     */
    override fun getDocumentIdByUid(uid: String?): String? {
        return ENTITY_PLAN_CUTOUT + uid
    }

    /**
     * A random uid is assigned only when none exists, so a cutout that is saved again keeps the
     * same uid and therefore maps to the same document.
     */
    override fun populateEntity(entity: PlanCutout?) {
        if (entity?.uid == null) {
            entity?.uid = UUID.randomUUID().toString()
        }
        entity?.documentId = getDocumentIdByUid(entity?.uid)
    }

    override fun populatePropertyMap(entity: PlanCutout?, propContent: MutableMap<String?, Any?>?, vararg saveParams: Any) {
        // docType is written even when the entity is null, and isPlanCutoutDocument relies on this
        // marker to decide what the view indexes.
        propContent?.put("docType", ENTITY_PLAN_CUTOUT)
        entity?.let {
            propContent?.put(FIELD_UID, it.uid)
            propContent?.put(FIELD_IS_ACTIVE, it.isActive)
            // Only the uid of the transform parameters is stored, so they must already be
            // persisted, which savePlanCutout ensures.
            propContent?.put(FIELD_CUTOUT_TRANSFORM_PARAMETERS, it.cutoutTransformParameters?.uid)
            propContent?.put(FIELD_ENTRY_UID, it.entryUid)
            propContent?.put(FIELD_PLAN_UID, it.planUid)
            propContent?.put(FIELD_MEDIA_MODEL_WITH_NEW_MARKERS, it.mediaModelWithNewMarkers)
            propContent?.put(FIELD_MEDIA_MODEL_WITH_OLD_MARKERS, it.mediaModelWithOldMarkers)
        }
    }

    override fun getViewName(): String? {
        return PLAN_CUTOUT_VIEW_NAME
    }

    /**
     * The parameters are saved first, and the cutout is saved with the persisted copy so that its
     * stored uid points to a real record. The result is rebuilt from the saved document, so it
     * reflects what was actually stored.
     */
    override fun savePlanCutout(planCutout: PlanCutout): PlanCutout {
        val cutoutTransformParameters = planCutout.cutoutTransformParameters

        return if (cutoutTransformParameters != null) {
            val persistentCutoutTransformParameters = cutoutTransformParametersStorage.saveCutoutTransformParameters(cutoutTransformParameters)
            convertFromDocument(super.save(planCutout.copy(cutoutTransformParameters = persistentCutoutTransformParameters)))
        } else {
            convertFromDocument(super.save(planCutout))
        }
    }

    override fun inactivatePlanCutout(planCutout: PlanCutout) {
        inactivate(planCutout, true)
    }

    /**
     * The inactive copy is saved before the cascade runs. The new-markers media model is always
     * removed, while the old-markers one is removed only when the flag is true.
     */
    private fun inactivate(planCutout: PlanCutout, inactivateMediaModelWithOldMarkers: Boolean) {
        planCutout.copy(isActive = false).let {
            save(it)
            inactivateCutoutTransformParameters(it)
            inactivatePlanMarkers(it)
            removeMediaModel(it.mediaModelWithNewMarkers)

            if (inactivateMediaModelWithOldMarkers) {
                removeMediaModel(it.mediaModelWithOldMarkers)
            }
        }
    }

    private fun inactivateCutoutTransformParameters(inactivePlanCutout: PlanCutout) {
        // Returns early when the cutout has no parameters. It looks up the stored version and
        // inactivates that, not the in-memory copy.
        val cutoutTransformParametersUid = inactivePlanCutout.cutoutTransformParameters?.uid ?: return
        cutoutTransformParametersStorage.getCutoutTransformParameters(cutoutTransformParametersUid)?.let {
            cutoutTransformParametersStorage.inactivateCutoutTransformParameters(it)
        }
    }

    private fun inactivatePlanMarkers(inactivePlanCutout: PlanCutout) {
        // A cutout without a uid has no markers to look up, so the method returns without doing
        // anything.
        val planMarkers = inactivePlanCutout.uid?.let {
            planMarkerStorage.getMarkersByCutoutUid(it)
        } ?: return

        for (planMarker in planMarkers) {
            planMarkerStorage.inactivateMarker(planMarker)
        }
    }

    /**
     * A null uid or a uid that no longer resolves to a media model is ignored, so a repeated
     * removal does nothing.
     */
    private fun removeMediaModel(mediaModelUid: String?) {
        mediaModelUid?.let {
            val mediaModel = mediaStorage.getByUid(mediaModelUid)
            if (mediaModel != null) {
                mediaStorage.remove(mediaModel)
            }
        }
    }

    override fun markAllCutoutsForEntryAsInactive(entryUid: String) {
        // The returned list is discarded. The work happens in markAsInactiveFilter's convert for
        // each cutout of the entry.
        getAllByQueryAndFilter(getPlanCutoutsByEntryUidQuery(entryUid), markAsInactiveFilter)
    }

    override fun deleteInactivePlanCutouts() {
        // Scans the whole view and keeps only rows whose document converts to an inactive cutout.
        // Each matching document then goes through the delete filter.
        val query = database.getView(PLAN_CUTOUT_VIEW_NAME).createQuery()
        query.isMapOnly = true
        query.postFilter = planCutoutIsInactive()
        getAllByQueryAndFilter(query, deletingQueryFilter)

        // Once the cutouts are deleted, the markers and transform parameters that were inactivated
        // alongside them are purged.
        planMarkerStorage.deleteInactiveMarkers()
        cutoutTransformParametersStorage.deleteInactiveCutoutTransformParameters()
    }

    override fun getPlanCutoutByUid(planCutoutUid: String): PlanCutout? {
        val planCutouts = getAllByQueryAndFilter(getPlanCutoutByUidQuery(planCutoutUid))

        val size = planCutouts.size
        // Each document emits exactly one uid-prefixed key, so more than one result means two
        // documents share a uid. No result returns null.
        if (size > 1) {
            throw IllegalStateException("Found more than one plan cutout.")
        }

        return planCutouts.firstOrNull()
    }

    override fun getPlanCutoutsByEntryUid(entryUid: String): List<PlanCutout> {
        return getAllByQueryAndFilter(getPlanCutoutsByEntryUidQuery(entryUid))
    }

    override fun getPlanCutoutByMediaModelWithNewMarkers(mediaModelUid: String): PlanCutout? {
        val planCutouts = getAllByQueryAndFilter(getPlanCutoutByMediaModelWithNewMarkersQuery(mediaModelUid))

        val size = planCutouts.size
        // More than one cutout referencing the same new-markers media model is treated as an
        // error. No match returns null.
        if (size > 1) {
            throw IllegalStateException("Found more than one plan cutout.")
        }

        return planCutouts.firstOrNull()
    }

    /**
     * Converting each row also loads its transform parameters from their storage, so the filter
     * costs one lookup per row.
     */
    private fun planCutoutIsInactive(): Predicate<QueryRow> {
        return Predicate<QueryRow> { row ->
            return@Predicate !convertFromDocument(row.document).isActive
        }
    }

    private fun getPlanCutoutByUidQuery(planCutoutUid: String): Query? {
        val query = database.getView(PLAN_CUTOUT_VIEW_NAME).createQuery()
        // Start and end key are the same prefixed key, so uid "42" limits the range to
        // "plan-cutout-uid-42".
        query.startKey = "$PLAN_CUTOUT_UID_KEY_PREFIX$planCutoutUid"
        query.endKey = "$PLAN_CUTOUT_UID_KEY_PREFIX$planCutoutUid"
        query.prefixMatchLevel = 1
        query.isMapOnly = true
        return query
    }

    private fun getPlanCutoutsByEntryUidQuery(entryUid: String): Query? {
        val query = database.getView(PLAN_CUTOUT_VIEW_NAME).createQuery()
        // Matches the entry key emitted by executeMapper, for example entry "7" becomes
        // "plan-cutout-entry-uid-7".
        query.startKey = "$ENTRY_UID_KEY_PREFIX$entryUid"
        query.endKey = "$ENTRY_UID_KEY_PREFIX$entryUid"
        query.prefixMatchLevel = 1
        query.isMapOnly = true
        return query
    }

    private fun getPlanCutoutByMediaModelWithNewMarkersQuery(mediaModelUid: String): Query? {
        val query = database.getView(PLAN_CUTOUT_VIEW_NAME).createQuery()
        query.startKey = "$MEDIA_MODEL_WITH_NEW_MARKERS_UID_KEY_PREFIX$mediaModelUid"
        query.endKey = "$MEDIA_MODEL_WITH_NEW_MARKERS_UID_KEY_PREFIX$mediaModelUid"
        query.prefixMatchLevel = 1
        query.isMapOnly = true
        return query
    }

    /**
     * Emits three rows per cutout document with null values, so lookups rely on the key alone. A
     * missing field still emits a key, with "null" after the prefix, such as
     * "plan-cutout-entry-uid-null".
     */
    private fun executeMapper(document: Map<String?, Any?>, emitter: Emitter) {
        if (isPlanCutoutDocument(document)) {
            emitter.emit("$PLAN_CUTOUT_UID_KEY_PREFIX${document[FIELD_UID]}", null)
            emitter.emit("$ENTRY_UID_KEY_PREFIX${document[FIELD_ENTRY_UID]}", null)
            emitter.emit("$MEDIA_MODEL_WITH_NEW_MARKERS_UID_KEY_PREFIX${document[FIELD_MEDIA_MODEL_WITH_NEW_MARKERS]}", null)
        }
    }

    /**
     * Documents of any other type are skipped, so the shared view holds only plan cutouts.
     */
    private fun isPlanCutoutDocument(document: Map<String?, Any?>): Boolean {
        return (document.containsKey("docType")
                && document["docType"] == ENTITY_PLAN_CUTOUT)
    }
}
