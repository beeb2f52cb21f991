/*
 * Stores cutout transform parameters as Couchbase Lite documents and finds them through a map-only
 * view keyed by a prefixed uid. The base class's save uses populateEntity to assign the uid and
 * document id, then populatePropertyMap to flatten the model into properties. convertFromDocument
 * reverses that mapping. The scale and translate matrices are stored as nine colon-joined floats,
 * and both the uid lookup and the purge of inactive entries query the view built in createViews.
 */
package ch.renlevio.jo.data.storages.couch

import android.graphics.Matrix
import ch.renlevio.jo.app.masterplan.cutout.CutoutTransform
import ch.renlevio.jo.app.masterplan.cutout.CutoutTransformParameters
import ch.renlevio.jo.app.masterplan.cutout.Position
import ch.renlevio.jo.app.masterplan.cutout.Size
import ch.renlevio.jo.data.DeleteQueryFilter
import ch.renlevio.jo.data.storages.CutoutTransformParametersStorage
import ch.renlevio.jo.device.common.AspectRatio
import ch.renlevio.jo.device.legacy.helpers.CountReducer
import com.couchbase.lite.Document
import com.couchbase.lite.Emitter
import com.couchbase.lite.Mapper
import com.couchbase.lite.Predicate
import com.couchbase.lite.Query
import com.couchbase.lite.QueryRow
import java.util.UUID

class CouchCutoutTransformParametersStorage(couchDatabase: CouchDatabase) :
    CouchStorageLegacy<CutoutTransformParameters?>(couchDatabase), CutoutTransformParametersStorage {
    override fun createViews() {
        val cutoutTransformParametersView =
            getDatabase().getView(CUTOUT_TRANSFORM_PARAMETERS_VIEW_NAME)
        // The reducer counts rows, so every query on this view must call setMapOnly(true) to get
        // rows rather than a count. VIEW_REVISION must change whenever executeMapper changes, so
        // that Couchbase Lite rebuilds the index.
        cutoutTransformParametersView.setMapReduce(
            Mapper { document, emitter ->
                executeMapper(
                    document,
                    emitter
                )
            },
            CountReducer(), VIEW_REVISION
        )
    }


    /**
     * A null model has no document id, so it yields null instead of throwing.
     */
    override fun getDocumentId(entityModel: CutoutTransformParameters?): String? {
        return if (entityModel!= null) entityModel.documentId else null
    }

    /**
     * Missing or mistyped properties fall back to defaults: strings to "", numbers to 0f, the
     * active flag to false, and the aspect ratio to SQUARE. The two transform strings must still
     * hold nine parseable floats for getCutoutTransform.
     */
    override fun convertFromDocument(document: Document?): CutoutTransformParameters {
        val documentId = document?.getId()
        val properties = document?.getProperties()
        val uid =  properties?.get(FIELD_UID) as? String ?: ""
        val isActive =  properties?.get(FIELD_IS_ACTIVE) as? Boolean ?: false
        // Casting through Number accepts any numeric type the store returns, so a stored Integer
        // 1080 or Double 1080.0 both become 1080f.
        val pdfWidth =  (properties?.get(FIELD_PDF_WIDTH) as? Number ?: 0f).toFloat()
        val pdfHeight =  (properties?.get(FIELD_PDF_HEIGHT) as? Number ?: 0f).toFloat()
        val bitmapWidth =  (properties?.get(FIELD_BITMAP_WIDTH) as? Number ?: 0f).toFloat()
        val bitmapHeight =  (properties?.get(FIELD_BITMAP_HEIGHT) as? Number ?: 0f).toFloat()
        val name = properties?.get(FIELD_ASPECT_RATIO) as? String
        // valueOf needs an exact enum constant name. A non-empty name that matches none throws
        // IllegalArgumentException.
        val aspectRatio = if (name.isNullOrEmpty()) AspectRatio.SQUARE else AspectRatio.valueOf(
            name
        )
        val viewWidth =  (properties?.get(FIELD_VIEW_WIDTH) as? Number ?: 0f).toFloat()
        val viewHeight =  (properties?.get(FIELD_VIEW_HEIGHT) as? Number ?: 0f).toFloat()
        val zoomPdfPositionX =  (properties?.get(FIELD_ZOOM_PDF_POSITION_X) as? Number ?: 0f).toFloat()
        val zoomPdfPositionY =  (properties?.get(FIELD_ZOOM_PDF_POSITION_Y) as? Number ?: 0f).toFloat()
        val pdfRegionWidth =  (properties?.get(FIELD_PDF_REGION_WIDTH) as? Number ?: 0f).toFloat()
        val scaleTransformString =  properties?.get(FIELD_SCALE_TRANSFORM) as? String ?: ""
        val translateTransformString =  properties?.get(FIELD_TRANSLATE_TRANSFORM) as? String ?: ""
        return CutoutTransformParameters(
            documentId,
            uid,
            isActive,
            Size(pdfWidth, pdfHeight),
            Size(bitmapWidth, bitmapHeight),
            aspectRatio,
            Size(viewWidth, viewHeight),
            Position(zoomPdfPositionX, zoomPdfPositionY),
            pdfRegionWidth,
            getCutoutTransform(scaleTransformString),
            getCutoutTransform(translateTransformString)
        )
    }

    /**
     * The id is the plain concatenation of the entity type and the uid, so uid "abc" gives
     * "cutout_transform_parametersabc", and a null uid gives a suffix of "null".
     */
    override fun getDocumentIdByUid(uid: String?): String {
        return ENTITY_CUTOUT_TRANSFORM_PARAMETERS + uid
    }

    /**
     * A uid is generated only when none exists. The document id is always re-derived from the uid,
     * so saving a model with an existing uid updates the same document.
     */
    override fun populateEntity(entityModel: CutoutTransformParameters?) {
        if (entityModel!= null && entityModel.uid == null) {
            entityModel.uid = UUID.randomUUID().toString()
        }
        if (entityModel!= null) entityModel.documentId = getDocumentIdByUid(entityModel.uid)
    }

    override fun populatePropertyMap(
        entityModel: CutoutTransformParameters?,
        propContent: MutableMap<String?, Any?>?,
        vararg saveParams: Any?
    ) {
        // docType is written even when the model is null. The view mapper indexes only documents
        // carrying this tag.
        if (propContent!= null) propContent["docType"] = ENTITY_CUTOUT_TRANSFORM_PARAMETERS
        if (entityModel!= null) {
            if (propContent!= null) propContent[FIELD_UID] = entityModel.uid
            if (propContent!= null) propContent[FIELD_IS_ACTIVE] = entityModel.isActive
            if (propContent!= null) propContent[FIELD_PDF_WIDTH] = entityModel.pdfSize.width
            if (propContent!= null) propContent[FIELD_PDF_HEIGHT] = entityModel.pdfSize.height
            if (propContent!= null) propContent[FIELD_BITMAP_WIDTH] = entityModel.bitmapSize.width
            if (propContent!= null) propContent[FIELD_BITMAP_HEIGHT] = entityModel.bitmapSize.height
            // Stored with toString and read back with AspectRatio.valueOf, so the two must stay in
            // agreement.
            if (propContent!= null) propContent[FIELD_ASPECT_RATIO] = entityModel.aspectRatio.toString()
            if (propContent!= null) propContent[FIELD_VIEW_WIDTH] = entityModel.viewSize.width
            if (propContent!= null) propContent[FIELD_VIEW_HEIGHT] = entityModel.viewSize.height
            if (propContent!= null) propContent[FIELD_ZOOM_PDF_POSITION_X] = entityModel.zoomPdfPosition.x
            if (propContent!= null) propContent[FIELD_ZOOM_PDF_POSITION_Y] = entityModel.zoomPdfPosition.y
            if (propContent!= null) propContent[FIELD_PDF_REGION_WIDTH] = entityModel.pdfRegionWidth
            if (propContent!= null) propContent[FIELD_SCALE_TRANSFORM] =
                getTransformString(entityModel.scaleTransform)
            if (propContent!= null) propContent[FIELD_TRANSLATE_TRANSFORM] =
                getTransformString(entityModel.translateTransform)
        }
    }

    /**
     * The saved document is converted back so the caller gets the stored values, including the uid
     * and document id assigned during save.
     */
    override fun saveCutoutTransformParameters(cutoutTransformParameters: CutoutTransformParameters): CutoutTransformParameters {
        val savedDocument = super.save(cutoutTransformParameters)
        return convertFromDocument(savedDocument)
    }

    /**
     * No match returns null. Two or more documents with the same uid break the one-per-uid rule
     * and throw.
     */
    override fun getCutoutTransformParameters(parametersUid: String): CutoutTransformParameters? {
        val documents = getAllByQueryAndFilter(getCutoutTransformQuery(parametersUid))
        if (documents.size > 1) {
            throw IllegalStateException("Found more than one cutout transform parameters")
        }
        return if (documents.isNotEmpty()) documents[0] else null
    }

    override fun getViewName(): String = CUTOUT_TRANSFORM_PARAMETERS_VIEW_NAME


    /**
     * copy keeps the uid and document id, so this overwrites the existing document with only the
     * active flag changed.
     */
    override fun inactivateCutoutTransformParameters(cutoutTransformParameters: CutoutTransformParameters) {
        save(cutoutTransformParameters.copy(isActive = false))
    }

    override fun deleteInactiveCutoutTransformParameters() {
        val view = getDatabase().getView(CUTOUT_TRANSFORM_PARAMETERS_VIEW_NAME)
        val query = view.createQuery()
        // Map-only is needed because the view has a count reducer. The post-filter runs on each
        // emitted row before the delete filter sees it.
        query.setMapOnly(true)
        // Only rows whose parameters are inactive reach the deleting filter
        query.setPostFilter(cutoutTransformParametersIsInactive())
        getAllByQueryAndFilter(query, deletingQueryFilter)
    }

    /*************** private methods  */
    private fun getCutoutTransformQuery(parametersUid: String): Query {
        val view = getDatabase().getView(CUTOUT_TRANSFORM_PARAMETERS_VIEW_NAME)
        val query = view.createQuery()
        // Start and end key are the same emitted key, so only rows for this exact uid fall in
        // range.
        query.setStartKey(CUTOUT_TRANSFORM_PARAMETERS_UID_KEY_PREFIX + parametersUid)
        query.setEndKey(CUTOUT_TRANSFORM_PARAMETERS_UID_KEY_PREFIX + parametersUid)
        query.setPrefixMatchLevel(1)
        // Without map-only, the count reducer would collapse the result into a single count row.
        query.setMapOnly(true)
        return query
    }

    /**
     * Matrix stores 3x3 values. The identity matrix serializes as
     * "1.0:0.0:0.0:0.0:1.0:0.0:0.0:0.0:1.0".
     */
    private fun getTransformString(cutoutTransform: CutoutTransform): String {
        val values = FloatArray(9)
        cutoutTransform.matrix.getValues(values)
        return values.joinToString(separator = TRANSFORM_VALUES_SEPARATOR.toString())
    }

    /**
     * This is the inverse of getTransformString. An unparseable part throws NumberFormatException,
     * and Matrix.setValues throws when fewer than nine values arrive.
     */
    private fun getCutoutTransform(transform: String): CutoutTransform {
        val values = transform.split(TRANSFORM_VALUES_SEPARATOR)
            .map { it.toFloat() }
            .toFloatArray()
        val matrix = Matrix()
        matrix.setValues(values)
        return CutoutTransform(matrix)
    }

    /**
     * Each row's full document is loaded and converted. Documents lacking isActive default to
     * false and are therefore treated as inactive.
     */
    private fun cutoutTransformParametersIsInactive(): Predicate<QueryRow> {
        return Predicate { row ->
            !convertFromDocument(row.getDocument()).isActive
        }
    }

    /**
     * Emits the prefixed uid as key with no value, one row per tagged document. A document without
     * a uid is keyed with the text "null".
     */
    private fun executeMapper(document: Map<String, Any>, emitter: Emitter) {
        if (isCutoutTransformParametersDocument(document)) {
            emitter.emit(
                CUTOUT_TRANSFORM_PARAMETERS_UID_KEY_PREFIX + document[FIELD_UID],
                null
            )
        }
    }

    /**
     * Only documents tagged by populatePropertyMap are indexed, which keeps other entity types out
     * of this view.
     */
    private fun isCutoutTransformParametersDocument(document: Map<String, Any>): Boolean {
        return document.containsKey("docType") && document.get(
            "docType"
        ) == ENTITY_CUTOUT_TRANSFORM_PARAMETERS
    }

    /**
     * A single filter instance is reused by every call to deleteInactiveCutoutTransformParameters.
     */
    private val deletingQueryFilter = DeleteQueryFilter()

    private companion object{
        private const val CUTOUT_TRANSFORM_PARAMETERS_VIEW_NAME = "cutout_transform_parameters_view"
        private const val TRANSFORM_VALUES_SEPARATOR = ':'
        private const val CUTOUT_TRANSFORM_PARAMETERS_UID_KEY_PREFIX =
            "cutout-transform-parameters-uid-"

        private const val ENTITY_CUTOUT_TRANSFORM_PARAMETERS = "cutout_transform_parameters"

        private const val FIELD_UID = "uid"
        private const val FIELD_IS_ACTIVE = "isActive"
        private const val FIELD_PDF_WIDTH = "pdfWidth"
        private const val FIELD_PDF_HEIGHT = "pdfHeight"
        private const val FIELD_BITMAP_WIDTH = "bitmapWidth"
        private const val FIELD_BITMAP_HEIGHT = "bitmapHeight"
        private const val FIELD_ASPECT_RATIO = "aspectRatio"
        private const val FIELD_VIEW_WIDTH = "viewWidth"
        private const val FIELD_VIEW_HEIGHT = "viewHeight"
        private const val FIELD_ZOOM_PDF_POSITION_X = "zoomPdfPositionX"
        private const val FIELD_ZOOM_PDF_POSITION_Y = "zoomPdfPositionY"
        private const val FIELD_PDF_REGION_WIDTH = "pdfRegionWidth"
        private const val FIELD_SCALE_TRANSFORM = "scaleTransform"
        private const val FIELD_TRANSLATE_TRANSFORM = "translateTransform"

        // Couchbase Lite reindexes the view when this string differs from the stored version, so
        // bump it after any mapper change.
        private const val VIEW_REVISION = "1"
    }
}
