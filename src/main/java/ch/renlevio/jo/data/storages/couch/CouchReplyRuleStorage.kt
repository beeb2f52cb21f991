/*
 * Stores reply rules as Couchbase Lite documents tagged with docType "reply_rule" and reads them
 * back through one view keyed by "definition-uid-" plus the rule's definition uid. createViews
 * registers the mapper and the count reducer; both queries here then turn that reducer off.
 * getByDefinitionUid fetches one exact key, and deleteAll walks the whole view with a filter that
 * deletes each document it sees. On save, populateEntity fixes the uid and document id and
 * populatePropertyMap writes the stored fields. convertFromDocument reads those fields back and
 * falls back to defaults for missing or mistyped values.
 */
package ch.renlevio.jo.data.storages.couch

import ch.renlevio.jo.data.models.ReplyRuleModel
import ch.renlevio.jo.data.storages.ReplyRuleStorage
import ch.renlevio.jo.device.legacy.helpers.CouchbaseQueryFilter
import ch.renlevio.jo.device.legacy.helpers.CountReducer
import ch.renlevio.jo.device.network.data.PropertyRule

import com.couchbase.lite.Document
import com.couchbase.lite.Emitter
import com.couchbase.lite.Query

import java.util.UUID

class CouchReplyRuleStorage(couchDatabase: CouchDatabase) : CouchStorageLegacy<ReplyRuleModel>(couchDatabase), ReplyRuleStorage {

    companion object {
        const val REPLY_RULES_VIEW_NAME = "reply_rules_view"
        const val VIEW_REVISION = "1"
        const val ENTITY_REPLY_RULE = "reply_rule"
        /**
         * Joined with a definition uid to form the view key, so definition uid "abc" is indexed
         * under "definition-uid-abc".
         */
        const val DEFINITION_UID_KEY_PREFIX = "definition-uid-"

        const val FIELD_UID = "uid"
        const val FIELD_DEFINITION_UID = "definition_uid"
        const val FIELD_ATTACHMENTS_ALLOWED = "attachments_allowed"
        const val FIELD_CONDITIONS = "conditions"
        const val FIELD_ALLOWED_MODIFICATION = "field_allowed_modification"

        const val PROPERTY_RULE_PROPERTY_UID = "propertyUid"
        const val PROPERTY_RULE_CHOICE_UIDS = "choiceUids"
    }

    // Accepts every document of the query and deletes it
    private val deletingQueryFilter = object : CouchbaseQueryFilter<Document, Unit?> {
        override fun accept(doc: Document?) = true

        // A null document is skipped; the Unit result means the filtered list carries no data,
        // only the side effect.
        override fun convert(doc: Document?) {
            doc?.delete()
        }
    }

    /**
     * The query's start and end keys are equal, so only rules of this exact definition uid come
     * back.
     */
    override fun getByDefinitionUid(definitionUid: String): List<ReplyRuleModel> =
            getAllByQueryAndFilter(getQueryByDefinitionUid(definitionUid))

    override fun deleteAll() {
        // The view only indexes reply rule documents, so this removes every stored reply rule and
        // nothing else.
        getAllByQueryAndFilter<Unit?>(getAllRulesQuery(), deletingQueryFilter)
    }

    private fun getAllRulesQuery(): Query {
        val storageView = database.getView(REPLY_RULES_VIEW_NAME)
        return storageView.createQuery().apply {
            // Map-only skips CountReducer, so each row stays one document instead of collapsing
            // into a single count.
            isMapOnly = true
        }
    }

    override fun getViewName() = REPLY_RULES_VIEW_NAME

    override fun createViews() {
        val storageView = database.getView(REPLY_RULES_VIEW_NAME)
        // Couchbase Lite rebuilds the index only when this version string changes, so
        // VIEW_REVISION must be bumped whenever executeMapper's keys change.
        storageView.setMapReduce(
                { document, emitter -> executeMapper(document, emitter) },
                CountReducer(),
                VIEW_REVISION
        )
    }

    override fun getDocumentId(model: ReplyRuleModel?) = model?.documentId

    override fun convertFromDocument(document: Document?): ReplyRuleModel {
        val documentId = document?.id
        val properties = document?.properties
        // A missing or non-string uid becomes "", and a missing attachments flag becomes false.
        val uid = properties?.get(FIELD_UID) as? String ?: ""
        val definitionUid = properties?.get(FIELD_DEFINITION_UID) as? String ?: ""
        val attachmentsAllowed = properties?.get(FIELD_ATTACHMENTS_ALLOWED) as? Boolean ?: false
        val conditions = getConditionsFromDocument(properties)
        val allowedModifications = getAllowedModificationsFromDocument(properties)

        return ReplyRuleModel(documentId, uid, definitionUid, attachmentsAllowed, conditions, allowedModifications)
    }

    private fun getAllowedModificationsFromDocument(properties: Map<String, Any>?): List<PropertyRule> {
        // PropertyRule entries are kept as they are, maps are rebuilt into rules, and any other
        // entry is dropped.
        return (properties?.get(FIELD_ALLOWED_MODIFICATION) as? List<*>)?.mapNotNull { it as? PropertyRule ?: materializePropertyRule(it as? Map<*, *>) } ?: emptyList()
    }

    private fun getConditionsFromDocument(properties: Map<String, Any>?): List<PropertyRule> {
        return (properties?.get(FIELD_CONDITIONS) as? List<*>)?.mapNotNull { it as? PropertyRule ?: materializePropertyRule(it as? Map<*, *>) } ?: emptyList()
    }

    private fun materializePropertyRule(propertyRuleData: Map<*, *>?): PropertyRule? {
        // Missing keys leave propertyUid null; non-string choice entries are dropped.
        propertyRuleData ?: return null
        return PropertyRule(
                propertyUid = propertyRuleData[PROPERTY_RULE_PROPERTY_UID] as? String,
                choiceUids = (propertyRuleData[PROPERTY_RULE_CHOICE_UIDS] as? List<*>)?.mapNotNull { it as? String }
        )
    }

    /**
     * No separator is added: uid "42" gives "reply_rule42".
     */
    override fun getDocumentIdByUid(uid: String?) = "$ENTITY_REPLY_RULE$uid"

    /**
     * The returned model is rebuilt from the saved document, so it carries the stored values and
     * defaults.
     */
    override fun saveModel(model: ReplyRuleModel) = convertFromDocument((save(model)))

    override fun populateEntity(replyRuleModel: ReplyRuleModel?) {
        // Only a null uid gets a random UUID, so an existing rule keeps its uid and document id
        // across saves.
        if (replyRuleModel?.uid == null) {
            replyRuleModel?.uid = UUID.randomUUID().toString()
        }
        replyRuleModel?.let { it.documentId = getDocumentIdByUid(it.uid) }
    }

    override fun populatePropertyMap(replyRuleModel: ReplyRuleModel?, propContent: MutableMap<String, Any?>?, vararg saveParams: Any?) {
        propContent?.run {
            // isReplyRuleDocument checks this marker; without it the document never enters the
            // view.
            put("docType", ENTITY_REPLY_RULE)
            replyRuleModel?.let {
                put(FIELD_UID, it.uid)
                put(FIELD_DEFINITION_UID, it.definitionUid)
                put(FIELD_ATTACHMENTS_ALLOWED, it.attachmentsAllowed)
                put(FIELD_CONDITIONS, it.conditions)
                put(FIELD_ALLOWED_MODIFICATION, it.allowedModifications)
            }
        }
    }

    private fun executeMapper(document: Map<String, Any?>, emitter: Emitter) {
        if (isReplyRuleDocument(document)) {
            // A missing definition uid yields the key "definition-uid-null"; the null value
            // suffices because CountReducer only counts rows.
            emitter.emit(DEFINITION_UID_KEY_PREFIX + document[FIELD_DEFINITION_UID], null)
        }
    }

    private fun isReplyRuleDocument(document: Map<String, Any?>): Boolean {
        return document.containsKey("docType") && document["docType"] == ENTITY_REPLY_RULE
    }

    private fun getQueryByDefinitionUid(definitionUid: String): Query {
        val storageView = database.getView(REPLY_RULES_VIEW_NAME)
        return storageView.createQuery().apply {
            val keyDefinition = DEFINITION_UID_KEY_PREFIX + definitionUid
            startKey = keyDefinition
            endKey = keyDefinition
            isMapOnly = true
        }
    }
}
