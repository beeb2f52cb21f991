/*
 * Stores plan markers as Couchbase Lite documents and finds them through one view. Before a save,
 * populateEntity fixes the uid and document id, and populatePropertyMap writes the fields along
 * with a docType tag. Reading goes back through convertFromDocument. The view's mapper indexes
 * only tagged documents, under two prefixed keys per marker, and every query here selects rows by
 * those keys with reduce switched off.
 */
package ch.renlevio.jo.data.storages.couch

import ch.renlevio.jo.app.plan.MarkerType
import ch.renlevio.jo.app.plan.PlanMarker
import ch.renlevio.jo.data.DeleteQueryFilter
import ch.renlevio.jo.data.storages.PlanMarkerStorage
import ch.renlevio.jo.device.legacy.helpers.CountReducer
import com.couchbase.lite.Document
import com.couchbase.lite.Emitter
import com.couchbase.lite.Predicate
import com.couchbase.lite.Query
import com.couchbase.lite.QueryRow
import java.util.UUID

class CouchPlanMarkerStorage(couchDatabase: CouchDatabase) :
    CouchStorageLegacy<PlanMarker>(couchDatabase), PlanMarkerStorage {

    /**
     * Given to getAllByQueryAndFilter only by deleteInactiveMarkers, together with the
     * inactive-marker post filter.
     */
    private val deletingQueryFilter = DeleteQueryFilter()

    override fun createViews() {
        // Couchbase Lite rebuilds the index only when the version string changes, so VIEW_REVISION
        // must change whenever executeMapper or the key prefixes change. Because CountReducer is
        // attached, each query built here calls setMapOnly.
        getDatabase().getView(PLAN_MARKER_VIEW_NAME)
            .setMapReduce({ map, emitter -> executeMapper(map, emitter) }, CountReducer(), VIEW_REVISION)
    }

    override fun getDocumentId(entityModel: PlanMarker?): String? {
        return entityModel?.documentId
    }

    override fun getViewName(): String {
        return PLAN_MARKER_VIEW_NAME
    }

    override fun convertFromDocument(document: Document?): PlanMarker {
        // A property that is absent or of the wrong type falls back to an empty string, false or
        // 0. A missing or unknown marker type makes valueOf throw IllegalArgumentException. The
        // positions accept any Number, because the Float that was stored may come back as another
        // numeric type.
        return PlanMarker(
            documentId = document?.id,
            uid = document?.properties?.get(FIELD_UID) as? String ?: "",
            isActive = document?.properties?.get(FIELD_IS_ACTIVE) as? Boolean ?: false,
            planCutoutUid = document?.properties?.get(FIELD_PLAN_CUTOUT_UID) as? String ?: "",
            markerType = MarkerType.valueOf(document?.properties?.get(FIELD_MARKER_TYPE) as? String ?: ""),
            xPdfPosition = (document?.properties?.get(FIELD_X_PDF_POSITION) as? Number ?: 0F).toFloat(),
            yPdfPosition = (document?.properties?.get(FIELD_Y_PDF_POSITION) as? Number ?: 0F).toFloat()
        )
    }

    override fun getDocumentIdByUid(uid: String?): String {
        return ENTITY_PLAN_MARKER + uid
    }

    override fun populateEntity(entityModel: PlanMarker?) {
        // A uid is generated only when none is set, so saving again reuses the same document id;
        // for example, uid "abc" gives "plan_markerabc".
        if (entityModel?.uid == null) entityModel?.uid = UUID.randomUUID().toString()
        entityModel?.documentId = getDocumentIdByUid(entityModel?.uid)
    }

    override fun populatePropertyMap(
        entityModel: PlanMarker?,
        propContent: MutableMap<String, Any?>?,
        vararg saveParams: Any?
    ) {
        // This tag is written even when entityModel is null, and isPlanMarkerDocument relies on it
        // to admit a document into the view.
        propContent?.put("docType", ENTITY_PLAN_MARKER)
        entityModel?.also {
            propContent?.put(FIELD_UID, entityModel.uid)
            propContent?.put(FIELD_IS_ACTIVE, entityModel.isActive)
            propContent?.put(FIELD_PLAN_CUTOUT_UID, entityModel.planCutoutUid)
            // It is read back with MarkerType.valueOf, so this string must match a constant name.
            propContent?.put(FIELD_MARKER_TYPE, entityModel.markerType.toString())
            propContent?.put(FIELD_X_PDF_POSITION, entityModel.xPdfPosition)
            propContent?.put(FIELD_Y_PDF_POSITION, entityModel.yPdfPosition)
        }
    }

    override fun savePlanMarker(planMarker: PlanMarker): PlanMarker? {
        return convertFromDocument(save(planMarker))
    }

    override fun getMarkersByCutoutUid(planCutoutUid: String): List<PlanMarker> {
        return getAllByQueryAndFilter(getMarkersByCutoutUidQuery(planCutoutUid))
    }

    override fun inactivateMarker(marker: PlanMarker) {
        // The copy keeps uid and documentId, so the save goes to the marker's existing document
        // with only isActive changed.
        save(marker.copy(isActive = false))
    }

    override fun deleteInactiveMarkers() {
        // There is no key range, so every view row is scanned, which means two rows per marker.
        val query = getDatabase().getView(PLAN_MARKER_VIEW_NAME).createQuery()
        query.setMapOnly(true)
        query.setPostFilter(markerIsInactive())

        getAllByQueryAndFilter(query, deletingQueryFilter)
    }

    private fun markerIsInactive(): Predicate<QueryRow> {
        return Predicate<QueryRow> { row -> !convertFromDocument(row.document).isActive }
    }

    private fun getMarkersByCutoutUidQuery(planCutoutUid: String): Query {
        val query = getDatabase().getView(PLAN_MARKER_VIEW_NAME).createQuery()
        // The start and end keys are equal, which selects the rows emitted for this cutout; for
        // example, cutout "c1" gives "plan-cutout-uid-c1". The prefix keeps these rows apart from
        // marker-uid rows.
        query.startKey = PLAN_CUTOUT_UID_KEY_PREFIX + planCutoutUid
        query.endKey = PLAN_CUTOUT_UID_KEY_PREFIX + planCutoutUid
        query.prefixMatchLevel = 1
        // Without this, CountReducer would fold the matching rows into a single count row.
        query.setMapOnly(true)
        return query
    }

    private fun executeMapper(document: Map<String, Any>, emitter: Emitter) {
        if (isPlanMarkerDocument(document)) {
            // Index each marker both by its own uid and by the uid of its plan cutout
            emitter.emit(PLAN_MARKER_UID_KEY_PREFIX + document[FIELD_UID], null)
            emitter.emit(PLAN_CUTOUT_UID_KEY_PREFIX + document[FIELD_PLAN_CUTOUT_UID], null)
        }
    }

    private fun isPlanMarkerDocument(document: Map<String, Any>): Boolean {
        return document.containsKey("docType") && ENTITY_PLAN_MARKER == document["docType"]
    }

    companion object {
        const val ENTITY_PLAN_MARKER = "plan_marker"

        const val FIELD_UID = "uid"
        const val FIELD_IS_ACTIVE = "isActive"
        const val FIELD_PLAN_CUTOUT_UID = "planCutoutUid"
        const val FIELD_MARKER_TYPE = "markerType"
        const val FIELD_X_PDF_POSITION = "xPdfPosition"
        const val FIELD_Y_PDF_POSITION = "yPdfPosition"

        const val PLAN_MARKER_VIEW_NAME = "plan_marker_view"
        const val VIEW_REVISION = "1"

        const val PLAN_MARKER_UID_KEY_PREFIX = "plan-marker-uid-"
        const val PLAN_CUTOUT_UID_KEY_PREFIX = "plan-cutout-uid-"
    }
}
