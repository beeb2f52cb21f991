/*
 * Stores Contact entities as Couchbase Lite documents and reads them back through one map view. On
 * the write side, populateEntity gives a contact a random uid if it has none and derives the
 * document id from that uid. populatePropertyMap then flattens the contact and its projects into
 * document properties tagged with docType contact. The view mapper turns each contact document
 * into three kinds of string keys: its uid, its zero-padded last-opened timestamp, and one key per
 * distinct project uid. Every lookup is a map-only query over one key prefix, and
 * convertFromDocument rebuilds contacts, defaulting missing fields.
 */
package ch.renlevio.jo.data.storages.couch

import ch.renlevio.jo.data.storages.ContactStorage
import ch.renlevio.jo.device.legacy.helpers.CountReducer
import ch.renlevio.jo.device.network.data.contact.Contact
import ch.renlevio.jo.device.network.data.contact.ContactProject
import com.couchbase.lite.CouchbaseLiteException
import com.couchbase.lite.Document
import com.couchbase.lite.Emitter
import com.couchbase.lite.Predicate
import com.couchbase.lite.Query
import com.couchbase.lite.QueryRow
import java.util.UUID

class CouchContactStorage(couchDatabase: CouchDatabase) : CouchStorageLegacy<Contact>(couchDatabase),
    ContactStorage {

    /**
     * Registers the view's map and reduce under VIEW_REVISION. Couchbase Lite keeps an existing
     * index until that version string changes, so any change to executeMapper or to the key
     * prefixes needs a new revision. The CountReducer is never run by the queries here, because
     * each of them sets isMapOnly.
     */
    override fun createViews() {
        database.getView(CONTACT_VIEW_NAME)
            .setMapReduce({ document, emitter ->
                executeMapper(document, emitter)
            }, CountReducer(), VIEW_REVISION)
    }

    /**
     * A null model yields a null id; otherwise this returns the documentId the contact carries,
     * which populateEntity derives from the uid.
     */
    override fun getDocumentId(entityModel: Contact?): String? {
        return entityModel?.let { it.documentId }
    }

    /**
     * Each scalar field falls back to an empty string, or to 0 for the timestamp, when it is
     * absent or stored as another type. A null document therefore produces a contact with a null
     * id and all-default fields.
     */
    override fun convertFromDocument(document: Document?): Contact {
        val id = document?.id
        val props = document?.properties
        val uid = props?.get(FIELD_UID) as? String ?: ""
        val lastOpenedTimestamp = props?.get(FIELD_LAST_OPENED_TIMESTAMP) as? Long ?: 0
        val salutation = props?.get(FIELD_SALUTATION) as? String ?: ""
        val firstName = props?.get(FIELD_FIRST_NAME) as? String ?: ""
        val lastName = props?.get(FIELD_LAST_NAME) as? String ?: ""
        val phonenumber = props?.get(FIELD_PHONE_NUMBER) as? String ?: ""
        val mobilenumber = props?.get(FIELD_MOBILE_NUMBER) as? String ?: ""
        val fax = props?.get(FIELD_FAX) as? String ?: ""
        val email = props?.get(FIELD_EMAIL) as? String ?: ""
        val company = props?.get(FIELD_COMPANY) as? String ?: ""
        val department = props?.get(FIELD_DEPARTMENT) as? String ?: ""
        val street = props?.get(FIELD_STREET) as? String ?: ""
        val zip = props?.get(FIELD_ZIP) as? String ?: ""
        val city = props?.get(FIELD_CITY) as? String ?: ""
        val country = props?.get(FIELD_COUNTRY) as? String ?: ""
        val language = props?.get(FIELD_LANGUAGE) as? String ?: ""
        val function = props?.get(FIELD_FUNCTION) as? String ?: ""
        val projects = getContactProjectsFromProperties(props)

        return Contact(
            id,
            uid,
            lastOpenedTimestamp,
            salutation,
            firstName,
            lastName,
            phonenumber,
            mobilenumber,
            fax,
            email,
            company,
            department,
            street,
            zip,
            city,
            country,
            language,
            function,
            projects
        )
    }

    /**
     * A missing or non-list projects entry gives an empty list. Unlike the strings, the external
     * flag is cast without a fallback, so every stored project map must hold a Boolean under that
     * key.
     */
    private fun getContactProjectsFromProperties(props: Map<String, Any>?): List<ContactProject> {
        val projects = props?.get(FIELD_PROJECTS) as? MutableList<MutableMap<String, Any>>

        return projects?.map {
            // missing string fields default to an empty string
            ContactProject(
                it[FIELD_PROJECT_UID] as? String ?: "",
                it[FIELD_PROJECT_NAME] as? String ?: "",
                it[FIELD_PROJECT_FUNCTION] as? String ?: "",
                it[FIELD_PROJECT_EXTERNAL] as Boolean,
                it[FIELD_PROJECT_STREET] as? String ?: "",
                it[FIELD_PROJECT_ZIP] as? String ?: "",
                it[FIELD_PROJECT_CITY] as? String ?: ""
            )
        } ?: listOf()
    }

    override fun getViewName(): String = CONTACT_VIEW_NAME

    /**
     * The document id is the entity name followed directly by the uid, so uid 1a2b becomes
     * contact1a2b.
     */
    override fun getDocumentIdByUid(uid: String?): String {
        return "$ENTITY_CONTACT$uid"
    }

    /**
     * A contact without a uid first gets a random UUID, so the document id computed next rests on
     * a real uid. A contact that already has a uid keeps the same document id across saves.
     */
    override fun populateEntity(entityModel: Contact?) {
        if (entityModel?.uid === null && entityModel != null) {
            entityModel.uid = UUID.randomUUID().toString()
        }
        entityModel?.documentId = entityModel?.let { getDocumentIdByUid(it.uid) }
    }

    override fun populatePropertyMap(
        entityModel: Contact?,
        propContent: MutableMap<String, Any>?,
        vararg saveParams: Any
    ) {
        // docType is written even for a null contact. executeMapper indexes only documents
        // carrying docType contact, so a document without it never shows up in any query here.
        propContent?.put("docType", ENTITY_CONTACT)
        if (entityModel != null) {
            propContent?.put(FIELD_UID, entityModel.uid)
            propContent?.put(FIELD_LAST_OPENED_TIMESTAMP, entityModel.lastOpenedTimestamp)
            propContent?.put(FIELD_SALUTATION, entityModel.salutation)
            propContent?.put(FIELD_FIRST_NAME, entityModel.firstName)
            propContent?.put(FIELD_LAST_NAME, entityModel.lastName)
            propContent?.put(FIELD_PHONE_NUMBER, entityModel.phoneNumber)
            propContent?.put(FIELD_MOBILE_NUMBER, entityModel.mobileNumber)
            propContent?.put(FIELD_FAX, entityModel.fax)
            propContent?.put(FIELD_EMAIL, entityModel.email)
            propContent?.put(FIELD_COMPANY, entityModel.company)
            propContent?.put(FIELD_DEPARTMENT, entityModel.department)
            propContent?.put(FIELD_STREET, entityModel.street)
            propContent?.put(FIELD_ZIP, entityModel.zip)
            propContent?.put(FIELD_CITY, entityModel.city)
            propContent?.put(FIELD_COUNTRY, entityModel.country)
            propContent?.put(FIELD_LANGUAGE, entityModel.language)
            propContent?.put(FIELD_FUNCTION, entityModel.function)
            populateProjects(propContent, entityModel)
        }
    }

    /**
     * Projects are stored as a list of plain maps using the same keys that
     * getContactProjectsFromProperties reads, so the two must change together.
     */
    private fun populateProjects(propContent: MutableMap<String, Any>?, contact: Contact) {
        val projects = contact.projects.map { project ->
            mapOf(
                FIELD_PROJECT_UID to project.projectUid,
                FIELD_PROJECT_NAME to project.projectName,
                FIELD_PROJECT_FUNCTION to project.function,
                FIELD_PROJECT_EXTERNAL to project.external,
                FIELD_PROJECT_STREET to project.street,
                FIELD_PROJECT_ZIP to project.zip,
                FIELD_PROJECT_CITY to project.city
            )
        }

        propContent?.put(FIELD_PROJECTS, projects)
    }

    /**
     * Two documents sharing the uid raise IllegalStateException, and no match returns null.
     */
    override fun getContactByUid(contactUid: String): Contact? {
        val contacts = getAllByQueryAndFilter(getContactByUidQuery(contactUid))

        if (contacts.size > 1) {
            throw IllegalStateException("Found more than one contact with the same uid")
        }

        return contacts.firstOrNull()
    }

    override fun getAllContacts(): List<Contact> {
        return getAllByQueryAndFilter(getAllContactsQuery())
    }

    override fun getAllProjectContacts(projectUid: String): List<Contact> {
        return getAllByQueryAndFilter(getAllProjectContactsQuery(projectUid))
    }

    override fun getRecentContacts(): List<Contact> {
        return getAllByQueryAndFilter(getRecentContactsQuery())
    }

    override fun getRecentProjectContacts(projectUid: String): List<Contact> {
        return getAllByQueryAndFilter(getRecentProjectContactsQuery(projectUid))
    }

    /**
     * Returns the contact rebuilt from the document that super.save returns, not the instance that
     * was passed in.
     */
    override fun saveContact(contact: Contact): Contact {
        return convertFromDocument(super.save(contact))
    }

    @Throws(CouchbaseLiteException::class)
    override fun deleteContactByUid(contactUid: String) {
        // Nothing is deleted when no document is found for the uid.
        getByUidAsDocument(contactUid)?.delete()
    }

    /**
     * Start and end are the same full key with no prefix matching, so contact-uid-ab does not
     * match the row contact-uid-abc.
     */
    private fun getContactByUidQuery(contactUid: String): Query =
        database.getView(CONTACT_VIEW_NAME).createQuery().apply {
            startKey = "$CONTACT_UID_KEY_PREFIX$contactUid"
            endKey = "$CONTACT_UID_KEY_PREFIX$contactUid"
            isMapOnly = true
        }

    private fun getAllProjectContactsQuery(projectUid: String): Query =
        database.getView(CONTACT_VIEW_NAME).createQuery().apply {
            startKey = "$PROJECT_UID_KEY_PREFIX$projectUid"
            endKey = "$PROJECT_UID_KEY_PREFIX$projectUid"
            // Yields one row per contact listing the project, since the mapper emits each project
            // uid once per document.
            prefixMatchLevel = 1
            isMapOnly = true
        }

    /**
     * Decodes the whole row document to check membership; only the recent-project filter uses it.
     */
    private fun rowHasProject(queryRow: QueryRow, projectUid: String): Boolean =
        convertFromDocument(queryRow.document).projects.any { it.projectUid == projectUid }

    private fun getAllContactsQuery(): Query =
        database.getView(CONTACT_VIEW_NAME).createQuery().apply {
            startKey = CONTACT_UID_KEY_PREFIX
            endKey = CONTACT_UID_KEY_PREFIX
            // With the bare prefix as both start and end and prefixMatchLevel 1, the end key acts
            // as a prefix. The range therefore covers every key beginning with contact-uid-, which
            // is one row per contact document.
            prefixMatchLevel = 1
            isMapOnly = true
        }

    /**
     * Walks the last-opened keys in descending order; because the mapper zero-pads timestamps,
     * string order equals numeric order and newer contacts come first. rowIsRecent drops zero or
     * unparsable timestamps, and limit caps the rows at MAX_COUNT_RECENT_CONTACTS.
     */
    private fun getRecentContactsQuery(): Query =
        database.getView(CONTACT_VIEW_NAME).createQuery().apply {
            startKey = LAST_OPENED_KEY_PREFIX
            endKey = LAST_OPENED_KEY_PREFIX
            prefixMatchLevel = 1
            isMapOnly = true
            isDescending = true
            limit = MAX_COUNT_RECENT_CONTACTS
            postFilter = Predicate { rowIsRecent(it) }
        }

    /**
     * Strips the prefix and parses the rest. The suffix 00000001700000 gives 1700000 and passes,
     * while 00000000000000 gives 0 and fails. A document without the field emits 0000000000null,
     * which does not parse and also fails.
     */
    private fun rowIsRecent(queryRow: QueryRow): Boolean {
        return (queryRow.key as? String)?.removePrefix(LAST_OPENED_KEY_PREFIX)?.toLongOrNull()?.takeIf { it != 0L } != null
    }

    /**
     * Uses the same range, order and limit as the recent query, and additionally keeps only rows
     * whose contact lists the given project.
     */
    private fun getRecentProjectContactsQuery(projectUid: String): Query =
        database.getView(CONTACT_VIEW_NAME).createQuery().apply {
            startKey = LAST_OPENED_KEY_PREFIX
            endKey = LAST_OPENED_KEY_PREFIX
            prefixMatchLevel = 1
            isMapOnly = true
            isDescending = true
            limit = MAX_COUNT_RECENT_CONTACTS
            postFilter = object : Predicate<QueryRow> {
                override fun apply(row: QueryRow): Boolean =
                    rowIsRecent(row) && rowHasProject(row, projectUid)
            }
        }

    private fun executeMapper(document: Map<String, Any>, emitter: Emitter) {
        if (isContactDocument(document)) {
            // Padding makes lexical order match numeric order: 999 becomes 00000000000999 and
            // sorts before 1000, which becomes 00000000001000.
            val timestamp = document[FIELD_LAST_OPENED_TIMESTAMP].toString().padStart(LONG_PADDING, '0')
            // Each contact document emits one uid key, one timestamp key and one key per distinct
            // project, all with null values. The prefixes keep these three key families in
            // separate ranges of the same view.
            emitter.emit("$CONTACT_UID_KEY_PREFIX${document[FIELD_UID]}", null)
            emitter.emit("$LAST_OPENED_KEY_PREFIX$timestamp", null)
            getDistinctProjectUids(document)?.forEach {
                emitter.emit("$PROJECT_UID_KEY_PREFIX$it", null)
            }
        }
    }

    /**
     * distinct stops a contact that lists a project twice from appearing twice in that project's
     * query. A project entry without a string uid maps to the empty uid.
     */
    private fun getDistinctProjectUids(document: Map<String, Any>) =
        (document[FIELD_PROJECTS] as? MutableList<MutableMap<String, Any>?>)?.map { it!![FIELD_PROJECT_UID] as? String ?: "" }?.distinct()

    /**
     * Other document types stored in the same database are ignored by the mapper.
     */
    private fun isContactDocument(document: Map<String, Any>): Boolean {
        return document.containsKey("docType") && document["docType"] == ENTITY_CONTACT
    }

    /**
     * Field names are the stored property keys, and executeMapper and the queries share the key
     * prefixes. Renaming either changes what existing documents and indexes match.
     */
    companion object {
        const val ENTITY_CONTACT = "contact"

        const val FIELD_UID = "uid"
        const val FIELD_LAST_OPENED_TIMESTAMP = "lastOpenedTimestamp"
        const val FIELD_SALUTATION = "salutation"
        const val FIELD_FIRST_NAME = "firstName"
        const val FIELD_LAST_NAME = "lastName"
        const val FIELD_PHONE_NUMBER = "phoneNumber"
        const val FIELD_MOBILE_NUMBER = "mobileNumber"
        const val FIELD_FAX = "fax"
        const val FIELD_EMAIL = "email"
        const val FIELD_COMPANY = "company"
        const val FIELD_DEPARTMENT = "department"
        const val FIELD_STREET = "street"
        const val FIELD_ZIP = "zip"
        const val FIELD_CITY = "city"
        const val FIELD_COUNTRY = "country"
        const val FIELD_FUNCTION = "function"
        const val FIELD_LANGUAGE = "language"
        const val FIELD_PROJECTS = "projects"
        const val FIELD_PROJECT_UID = "projectUid"
        const val FIELD_PROJECT_NAME = "projectName"
        const val FIELD_PROJECT_FUNCTION = "projectFunction"
        const val FIELD_PROJECT_STREET = "projectStreet"
        const val FIELD_PROJECT_ZIP = "projectZip"
        const val FIELD_PROJECT_CITY = "projectCity"
        const val FIELD_PROJECT_EXTERNAL = "projectExternal"

        const val CONTACT_UID_KEY_PREFIX = "contact-uid-"
        const val LAST_OPENED_KEY_PREFIX = "last-opened-timestamp-"
        const val PROJECT_UID_KEY_PREFIX = "project-uid-"

        /**
         * Sets the width of the zero-padded timestamp in view keys; changing it reorders the index
         * and needs a new VIEW_REVISION.
         */
        private const val LONG_PADDING = 14

        const val CONTACT_VIEW_NAME = "contact_view"
        const val VIEW_REVISION = "3"

        /**
         * Upper bound on the rows returned by both recent-contact queries.
         */
        const val MAX_COUNT_RECENT_CONTACTS = 10
    }
}
