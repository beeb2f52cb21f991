/*
 * Persists property metadata records as Couchbase Lite documents and rebuilds them from stored
 * properties. populateEntity derives the uid and document id, and populatePropertyMap flattens the
 * optional status, due date and weather into top-level fields, which convertFromDocument reads
 * back. createViews registers a view keyed by the pair (project uid, definition uid).
 * getPropertyMetaData queries that view for one exact key and expects at most one match. The
 * companion constants are the shared vocabulary between writing, reading and indexing, so any key
 * renamed in one place must be renamed in all of them.
 */
package ch.renlevio.jo.data.storages.couch

import ch.renlevio.jo.device.legacy.helpers.CountReducer
import ch.renlevio.jo.device.network.data.metadata.PropertyColor
import ch.renlevio.jo.device.network.data.metadata.PropertyDueDate
import ch.renlevio.jo.device.network.data.metadata.PropertyMetaData
import ch.renlevio.jo.device.network.data.metadata.PropertyStatus
import ch.renlevio.jo.device.network.data.metadata.PropertyWeather

import com.couchbase.lite.Document
import com.couchbase.lite.Emitter
import com.couchbase.lite.Mapper
import com.couchbase.lite.Query

class CouchPropertyMetaDataStorage(couchDatabase: CouchDatabase) : CouchStorageLegacy<PropertyMetaData>(couchDatabase), PropertyMetaDataStorage {

    /**
     * Couchbase Lite rebuilds the view's index when the version string passed here changes, so
     * VIEW_REVISION must be bumped whenever executeMapper's emitted key changes.
     */
    override fun createViews() {
        val view = database.getView(PROPERTY_META_DATA_VIEW_NAME)
        view.setMapReduce(
            Mapper { document, emitter -> executeMapper(document, emitter) },
            CountReducer(), VIEW_REVISION
        )
    }

    override fun getDocumentId(entityModel: PropertyMetaData?): String? {
        return entityModel?.documentId
    }

    /**
     * Missing fields degrade rather than fail: uid stays null, project and definition uids become
     * empty strings, and each nested part is null unless both its uid and name are present as
     * strings.
     */
    override fun convertFromDocument(document: Document?): PropertyMetaData {
        val documentId = document?.id
        val properties = document?.properties
        val uid = properties?.get(FIELD_UID) as? String
        val projectUid = (properties?.get(FIELD_PROJECT_UID) as? String) ?: ""
        val definitionUid = (properties?.get(FIELD_DEFINITION_UID) as? String) ?: ""
        val propertyStatus = getPropertyStatusFromProperties(properties)
        val propertyDueDate = getDueDateFromProperties(properties)
        val propertyWeather = getWeatherFromProperties(properties)
        return PropertyMetaData(documentId, uid, projectUid, definitionUid, propertyStatus, propertyDueDate, propertyWeather)
    }

    /**
     * A status exists only when both uid and name are strings, and a missing color list yields an
     * empty list. Each list entry is cast to a map unconditionally, and within it a missing color
     * or valueUid becomes an empty string and a missing checkDueDate becomes false.
     */
    private fun getPropertyStatusFromProperties(properties: Map<String, Any?>?): PropertyStatus? {
        val statusUid = properties?.get(FIELD_STATUS_UID) as? String
        val statusName = properties?.get(FIELD_STATUS_NAME) as? String
        val statusColors = properties?.get(FIELD_STATUS_COLORS) as? List<*>
        val colors = statusColors?.map {
            val colorMap = it as Map<*, *>
            PropertyColor(colorMap[FIELD_COLOR] as? String ?: "", colorMap[FIELD_COLOR_VALUE_UID] as? String
                ?: "", colorMap[FIELD_CHECK_DUE_DATE] as? Boolean ?: false)
        } ?: emptyList()
        return if (statusUid == null || statusName == null) null else PropertyStatus(statusUid, statusName, colors)
    }

    /**
     * Weather is built only when both its uid and name are strings; otherwise it is null.
     */
    private fun getWeatherFromProperties(properties: Map<String, Any?>?): PropertyWeather? {
        val weatherName = properties?.get(FIELD_WEATHER_NAME) as? String
        val weatherUid = properties?.get(FIELD_WEATHER_UID) as? String
        return if (weatherUid == null || weatherName == null) null else PropertyWeather(weatherUid, weatherName)
    }

    /**
     * The due date is built only when both its uid and name are strings; otherwise it is null.
     */
    private fun getDueDateFromProperties(properties: Map<String, Any?>?): PropertyDueDate? {
        val dueDateUid = properties?.get(FIELD_DUE_DATE_UID) as? String
        val dueDateName = properties?.get(FIELD_DUE_DATE_NAME) as? String
        return if (dueDateUid == null || dueDateName == null) null else PropertyDueDate(dueDateUid, dueDateName)
    }

    /**
     * The uid is appended directly to the type prefix with no separator, so uid "abc" gives
     * "property_meta_dataabc" and a null uid appends the text "null".
     */
    override fun getDocumentIdByUid(uid: String?): String? {
        return ENTITY_PROPERTY_META_DATA + uid
    }

    /**
     * Without a uid, one is made by joining the project and definition uids, so "p1" and "d7" give
     * uid "p1d7" and document id "property_meta_datap1d7". The document id is always recomputed
     * here, which replaces any value it held before.
     */
    override fun populateEntity(entityModel: PropertyMetaData) {
        if (entityModel.uid == null) {
            entityModel.uid = entityModel.projectUid + entityModel.definitionUid
        }
        entityModel.documentId = getDocumentIdByUid(entityModel.uid)
    }

    /**
     * docType is written even for a null entity, because executeMapper indexes only documents that
     * carry it. Absent optional parts are left out rather than stored as null, and
     * convertFromDocument reads their absence back as null.
     */
    override fun populatePropertyMap(entityModel: PropertyMetaData?, propContent: MutableMap<String, Any?>?, vararg saveParams: Any?) {
        propContent?.put("docType", ENTITY_PROPERTY_META_DATA)
        if (entityModel != null) {
            propContent?.put(FIELD_UID, entityModel.uid)
            propContent?.put(FIELD_PROJECT_UID, entityModel.projectUid)
            propContent?.put(FIELD_DEFINITION_UID, entityModel.definitionUid)
            val status = entityModel.status
            if (status != null) {
                populateStatus(propContent, status)
            }
            val dueDate = entityModel.dueDate
            if (dueDate != null) {
                propContent?.put(FIELD_DUE_DATE_UID, dueDate.uid)
                propContent?.put(FIELD_DUE_DATE_NAME, dueDate.name)
            }
            val weather = entityModel.weather
            if (weather != null) {
                propContent?.put(FIELD_WEATHER_UID, weather.uid)
                propContent?.put(FIELD_WEATHER_NAME, weather.name)
            }
        }
    }

    /**
     * Each color is stored as a small map under the same keys that getPropertyStatusFromProperties
     * reads, so the two methods must stay in step.
     */
    private fun populateStatus(propContent: MutableMap<String, Any?>?, status: PropertyStatus) {
        propContent?.put(FIELD_STATUS_UID, status.uid)
        propContent?.put(FIELD_STATUS_NAME, status.name)
        val colors = status.colors
        val propColors = colors.map { color ->
            listOf(
                FIELD_COLOR to color.color,
                FIELD_COLOR_VALUE_UID to color.valueUid,
                FIELD_CHECK_DUE_DATE to color.checkDueDate
            ).toMap()
        }
        propContent?.put(FIELD_STATUS_COLORS, propColors)
    }

    /**
     * Returns the entity rebuilt from the stored document rather than the object passed in, so
     * callers get back what was actually written.
     */
    override fun savePropertyMetaData(propertyMetaData: PropertyMetaData): PropertyMetaData {
        val document = super.save(propertyMetaData)
        return convertFromDocument(document)
    }

    /**
     * Because the start and end keys are equal, only exact (project, definition) matches are
     * returned. No match gives null, and two or more matches throw IllegalStateException.
     */
    override fun getPropertyMetaData(projectUid: String, definitionUid: String): PropertyMetaData? {
        val query = getPropertyMetaDataByUidsQuery(projectUid, definitionUid)
        val propertyMetaData = getAllByQueryAndFilter(query)
        if (propertyMetaData.size > 1) {
            throw IllegalStateException("Found more than one property meta data")
        }
        return propertyMetaData.firstOrNull()
    }

    private fun getPropertyMetaDataByUidsQuery(projectUid: String, definitionUid: String): Query {
        val view = database.getView(PROPERTY_META_DATA_VIEW_NAME)
        val propertyMetaDataQuery = view.createQuery()
        // The key must have the same shape as the Pair emitted in executeMapper, or the range will
        // match nothing.
        propertyMetaDataQuery.startKey = Pair(projectUid, definitionUid)
        propertyMetaDataQuery.endKey = Pair(projectUid, definitionUid)
        // Running map-only skips the CountReducer, so the query returns the individual rows
        // instead of a single count.
        propertyMetaDataQuery.isMapOnly = true
        return propertyMetaDataQuery
    }

    /**
     * Only documents whose docType is the metadata type are indexed, each one under its (project
     * uid, definition uid) pair with a null value.
     */
    private fun executeMapper(document: Map<String, Any?>, emitter: Emitter) {
        if (isPropertyMetadataDocument(document)) {
            val key = Pair(
                document[FIELD_PROJECT_UID],
                document[FIELD_DEFINITION_UID]
            )
            emitter.emit(key, null)
        }
    }

    private fun isPropertyMetadataDocument(document: Map<String, Any?>): Boolean {
        return document.containsKey("docType")
                && document["docType"] == ENTITY_PROPERTY_META_DATA
    }

    override fun getViewName(): String = PROPERTY_META_DATA_VIEW_NAME

    companion object {
        const val ENTITY_PROPERTY_META_DATA = "property_meta_data"
        const val FIELD_UID = "uid"
        const val FIELD_PROJECT_UID = "project_uid"
        const val FIELD_DEFINITION_UID = "definition_uid"
        const val FIELD_DUE_DATE_UID = "due_date_uid"
        const val FIELD_DUE_DATE_NAME = "due_date_name"
        const val FIELD_STATUS_UID = "status_uid"
        const val FIELD_STATUS_NAME = "status_name"
        const val FIELD_STATUS_COLORS = "status_colors"
        const val FIELD_COLOR = "color"
        const val FIELD_COLOR_VALUE_UID = "valueUid"
        const val FIELD_CHECK_DUE_DATE = "checkDueDate"
        const val FIELD_WEATHER_UID = "weather_uid"
        const val FIELD_WEATHER_NAME = "weather_name"
        const val PROPERTY_META_DATA_VIEW_NAME = "property_meta_data_view"
        const val VIEW_REVISION = "2"
    }
}
