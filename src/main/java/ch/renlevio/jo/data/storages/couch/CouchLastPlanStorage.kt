/*
 * Stores one "last plan" record per definition uid in Couchbase Lite. A map/reduce view indexes
 * only documents tagged with the last_plan doc type, under a prefixed definition-uid key.
 * populateEntity derives each document id from the definition uid, populatePropertyMap writes the
 * tag and the two uids, and convertFromDocument reads them back. Lookups query the view in
 * map-only mode and treat more than one match as an error.
 */
package ch.renlevio.jo.data.storages.couch

import ch.renlevio.jo.app.plan.LastPlan
import ch.renlevio.jo.data.storages.LastPlanStorage
import ch.renlevio.jo.device.legacy.helpers.CountReducer

import com.couchbase.lite.Document
import com.couchbase.lite.Emitter
import com.couchbase.lite.Mapper
import com.couchbase.lite.Query

class CouchLastPlanStorage(couchDatabase: CouchDatabase) : CouchStorageLegacy<LastPlan>(couchDatabase), LastPlanStorage {
    override fun createViews() {
        val view = database.getView(LAST_PLAN_VIEW)
        view.setMapReduce(
            Mapper { map, emitter -> executeMapper(map, emitter) },
            CountReducer(),
            VIEW_REVISION
        )
    }

    override fun getDocumentId(entityModel: LastPlan?): String? {
        return entityModel?.documentId
    }

    override fun convertFromDocument(document: Document?): LastPlan {
        val data = document?.properties
        // A missing document, a missing field or a non-string value each become an empty string
        // instead of failing.
        val definitionUid = if (data != null) (data[FIELD_DEFINITION_UID] as? String) ?: "" else ""
        val planUid = if (data != null) data[FIELD_PLAN_UID] as? String ?: "" else ""
        return LastPlan(document?.id, definitionUid, planUid)
    }

    override fun getDocumentIdByUid(uid: String): String {
        return ENTITY_LAST_PLAN + uid
    }

    override fun populateEntity(entityModel: LastPlan?) {
        entityModel?.let {
            // The id is "last_plan" followed by the definition uid, for example "last_planabc" for
            // uid "abc". Saving again for the same definition therefore reuses that id.
            it.documentId = getDocumentIdByUid(entityModel.definitionUid)
        }
    }

    override fun populatePropertyMap(
        entityModel: LastPlan?,
        propContent: MutableMap<String, Any?>?,
        vararg saveParams: Any
    ) {
        // isLastPlanDocument checks this tag, so the view skips any document saved without it.
        propContent?.put("docType", ENTITY_LAST_PLAN)
        entityModel?.let {
            propContent?.put(FIELD_DEFINITION_UID, entityModel.definitionUid)
            propContent?.put(FIELD_PLAN_UID, entityModel.planUid)
        }
    }

    override fun getViewName(): String = LAST_PLAN_VIEW

    override fun saveLastPlan(lastPlan: LastPlan): LastPlan {
        return convertFromDocument(super.save(lastPlan))
    }

    override fun getByDefinitionUid(definitionUid: String): LastPlan? {
        val lastPlans = getAllByQueryAndFilter(getByDefinitionUidQuery(definitionUid))
        // Duplicates are rejected rather than picking one. No match returns null.
        if (lastPlans.size > 1) {
            throw IllegalStateException("Found more than one last plan.")
        }
        return lastPlans.firstOrNull()
    }

    private fun getByDefinitionUidQuery(definitionUid: String): Query {
        val query = database.getView(LAST_PLAN_VIEW).createQuery()
        query.startKey = DEFINITION_UID_KEY_PREFIX + definitionUid
        query.endKey = DEFINITION_UID_KEY_PREFIX + definitionUid
        query.prefixMatchLevel = 1
        // Map-only skips the CountReducer, so the rows describe the matching documents instead of
        // a single count.
        query.isMapOnly = true
        return query
    }

    private fun executeMapper(map: Map<String, Any?>, emitter: Emitter) {
        if (isLastPlanDocument(map)) {
            // A missing definition uid still emits a key, because Kotlin concatenates null as the
            // text "null".
            emitter.emit(DEFINITION_UID_KEY_PREFIX + map[FIELD_DEFINITION_UID], null)
        }
    }

    private fun isLastPlanDocument(map: Map<String, Any?>): Boolean =
        map.containsKey("docType") && map["docType"] == ENTITY_LAST_PLAN

    companion object {
        const val LAST_PLAN_VIEW = "last_plan_view"
        const val ENTITY_LAST_PLAN = "last_plan"
        const val FIELD_PLAN_UID = "planUid"
        const val FIELD_DEFINITION_UID = "definitionUid"
        const val DEFINITION_UID_KEY_PREFIX = "definition-uid-"
        /**
         * Couchbase Lite rebuilds the view index when this value changes, so it must be raised
         * whenever executeMapper's emitted keys change.
         */
        const val VIEW_REVISION = "1"
    }
}
