/*
 * Renders cutout images of a plan view, stores them as media of an entry, and then manages those
 * media by status. Each save path draws overlays onto the bitmap: either a centred pin or one
 * rotated icon per plan marker. It then writes the bitmap as a PNG temporary file, saves a media
 * model for that file and updates the entry's sync state. The delete and keep methods act on the
 * cutouts selected by isMasterplanCutout, each according to its numeric status.
 */
package ch.renlevio.jo.app.masterplan.cutout

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.Drawable
import ch.renlevio.jo.app.photoedit.utilities.file.BitmapFileUtilities
import ch.renlevio.jo.app.plan.MarkerTypeToRotation
import ch.renlevio.jo.app.plan.PlanMarker
import ch.renlevio.jo.data.models.MediaModel
import ch.renlevio.jo.data.storages.EntryStorageLegacy
import ch.renlevio.jo.data.storages.MediaStorage
import ch.renlevio.jo.device.common.EntrySyncStateManager
import ch.renlevio.jo.device.common.MediaModelFactory
import ch.renlevio.jo.device.entry.attachments.TemporaryFileProvider
import java.io.File
import java.io.IOException
import java.util.Locale
import java.util.UUID

/**
 * A null drawable means its overlay is skipped, while the bitmap is still saved.
 */
class CutoutStorageImpl(
        private val pinBig: Drawable?,
        private val iconPlanMarker: Drawable?,
        private val iconLegacyPlanMarker: Drawable?,
        private val mediaModelFactory: MediaModelFactory,
        private val temporaryFileProvider: TemporaryFileProvider,
        private val bitmapFileUtilities: BitmapFileUtilities,
        private val mediaStorage: MediaStorage,
        private val entryStorage: EntryStorageLegacy,
        private val entrySyncStateManager: EntrySyncStateManager,
) : CutoutStorage {

    /**
     * If writing the file or storing the model throws IOException, the later steps do not run, so
     * the entry's sync state is not updated.
     */
    @Throws(IOException::class)
    override fun saveCutout(entryUid: String, cutoutBitmap: Bitmap, viewSize: Size) {
        val bitmap = saveBitmap(viewSize, cutoutBitmap)
        saveMediaModel(entryUid, bitmap)
        markEntryForSyncing(entryUid)
    }

    /**
     * Markers use the new icon, scaled from view to bitmap; the media gets status 5 and the model
     * returned by saveModel is passed back.
     */
    @Throws(IOException::class)
    override fun savePlanCutoutNewMarkers(entryUid: String, cutoutBitmap: Bitmap, viewSize: Size, currentCutout: PdfRegion, markers: List<PlanMarker>): MediaModel {
        val cutoutCopy = Bitmap.createBitmap(cutoutBitmap)

        // Prepare the bitmap, to be saved.
        val bitmap = savePlanBitmap(viewSize, cutoutCopy, currentCutout, markers, iconPlanMarker)

        // Save the bitmap.
        val mediaModel = savePlanCutoutMediaModel(entryUid, bitmap)
        markEntryForSyncing(entryUid)

        return mediaModel
    }

    /**
     * Like savePlanCutoutNewMarkers, but it uses the legacy icon at a fixed size and gives the
     * media status 4.
     */
    @Throws(IOException::class)
    override fun savePlanCutoutOldMarkers(entryUid: String, cutoutBitmap: Bitmap, viewSize: Size, currentCutout: PdfRegion, markers: List<PlanMarker>): MediaModel {
        val cutoutCopy = Bitmap.createBitmap(cutoutBitmap)

        // Prepare the bitmap, to be saved.
        val bitmap = savePlanBitmap(viewSize, cutoutCopy, currentCutout, markers, iconLegacyPlanMarker)

        // Save the bitmap.
        val mediaModel = saveHiddenPlanCutoutMediaModel(entryUid, bitmap)
        markEntryForSyncing(entryUid)
        return mediaModel
    }

    /**
     * What happens to each cutout depends on its status, as handled in deleteMediaModel.
     */
    override fun deleteCutouts(entryUid: String) {
        getCutouts(entryUid).forEach { deleteMediaModel(it) }
    }

    /**
     * Keeps only the cutout with the greatest infoCreatedAt and deletes the rest. On a tie the
     * first in list order is kept, e.g. times [5, 9, 9] keep the first 9. With no cutouts it
     * returns early.
     */
    override fun deleteOldCutouts(entryUid: String) {
        val cutoutsToDelete = getCutouts(entryUid)
        val cutout = cutoutsToDelete.maxByOrNull { it.infoCreatedAt } ?: return
        cutoutsToDelete.filter { it.uid != cutout.uid }.forEach { deleteMediaModel(it) }
    }

    override fun hasPinCutouts(entryUid: String): Boolean = mediaStorage.getByEntryUid(entryUid).any { it.isMasterplanCutout() }

    /**
     * Only status 2 cutouts change, becoming status 3; every other status is left untouched.
     */
    override fun keepLocalCutoutsAndRemoveRemote(entryUid: String) {
        getCutouts(entryUid).forEach { cutout ->
            when (cutout.status) {
                1 -> Unit
                3 -> Unit
                2 -> markCutoutAsDeleted(cutout)
            }
        }
    }

    /**
     * Status 1 cutouts are removed, status 3 cutouts are set back to status 2, and others are left
     * alone.
     */
    override fun keepRemoteCutoutsAndRemoveLocal(entryUid: String) {
        getCutouts(entryUid).forEach { cutout ->
            when (cutout.status) {
                1 -> removeLocalCutout(cutout)
                3 -> markCutoutAsSynced(cutout)
                else -> Unit
            }
        }
    }

    /**
     * The pin is drawn into cutoutBitmap itself, so the caller's bitmap must be mutable and is
     * changed.
     */
    @Throws(IOException::class)
    private fun saveBitmap(viewSize: Size, cutoutBitmap: Bitmap): File {
        val cutoutFile = temporaryFileProvider.createTemporaryFile()
        val bitmapForPin = getBitmapForPin(viewSize, cutoutBitmap)
        if (bitmapForPin != null) {
            drawPinInTheMiddleOfTheCutout(cutoutBitmap, bitmapForPin)
        }
        bitmapFileUtilities.saveBitmapAsPng(cutoutFile, cutoutBitmap)
        return cutoutFile
    }

    /**
     * If the icon bitmap is null, the cutout is written without any markers.
     */
    @Throws(IOException::class)
    private fun savePlanBitmap(viewSize: Size, cutoutBitmap: Bitmap, currentCutout: PdfRegion, markers: List<PlanMarker>, markerIcon: Drawable?): File {
        val cutoutFile = temporaryFileProvider.createTemporaryFile()
        val markerIconBitmap = getBitmapForMarker(viewSize, cutoutBitmap, markerIcon)
        val canvas = Canvas(cutoutBitmap)
        if (markerIconBitmap != null) {
            for (m in markers) {
                drawMarker(canvas, cutoutBitmap, markerIconBitmap, m, currentCutout)
            }
        }
        bitmapFileUtilities.saveBitmapAsPng(cutoutFile, cutoutBitmap)
        return cutoutFile
    }

    @Throws(IOException::class)
    private fun saveMediaModel(entryUid: String, cutoutFile: File) {
        val mediaModel = mediaModelFactory.createMediaModel(entryUid, cutoutFile, "image/jpg")
        mediaModel.infoName = generateMasterplanCutoutName()
        mediaStorage.saveModel(mediaModel, cutoutFile)
    }

    @Throws(IOException::class)
    private fun savePlanCutoutMediaModel(entryUid: String, cutoutFile: File): MediaModel {
        val mediaModel = mediaModelFactory.createMediaModel(entryUid, cutoutFile, "image/jpg")
        // The name embeds the uid that createMediaModel just assigned, e.g. offline-map-<uid>.png.
        mediaModel.infoName = generatePlanCutoutName(mediaModel.uid)
        mediaModel.status = 5
        return mediaStorage.saveModel(mediaModel, cutoutFile)
    }

    @Throws(IOException::class)
    private fun saveHiddenPlanCutoutMediaModel(entryUid: String, cutoutFile: File): MediaModel {
        val mediaModel = mediaModelFactory.createMediaModel(entryUid, cutoutFile, "image/jpg")
        mediaModel.infoName = generatePlanCutoutName(mediaModel.uid)
        mediaModel.status = 4
        return mediaStorage.saveModel(mediaModel, cutoutFile)
    }

    /**
     * Status 2 models are kept and saved again with status 3 and no file, status 1 models are
     * removed, and others are ignored.
     */
    private fun deleteMediaModel(mediaModel: MediaModel) {
        when (mediaModel.status) {
            2 -> {
                mediaModel.status = 3
                mediaStorage.saveModel(mediaModel, null)
            }
            1 -> mediaStorage.remove(mediaModel)
            else -> Unit
        }
    }

    private fun drawPinInTheMiddleOfTheCutout(cutoutBitmap: Bitmap, pinBitmap: Bitmap) {
        val bitmapWidth = cutoutBitmap.width
        val bitmapHeight = cutoutBitmap.height
        val pinWidth = pinBitmap.width
        val pinHeight = pinBitmap.height
        val canvas = Canvas(cutoutBitmap)
        // The pin is centred horizontally with its bottom edge on the vertical centre, e.g. a 40
        // by 60 pin on a 400 by 300 cutout is drawn at (180, 90).
        canvas.drawBitmap(pinBitmap, bitmapWidth.toFloat() / 2 - pinWidth.toFloat() / 2,
                bitmapHeight.toFloat() / 2 - pinHeight,
                null)
    }

    private fun drawMarker(canvas: Canvas, cutoutBitmap: Bitmap, markerBitmap: Bitmap, marker: PlanMarker, currentCutout: PdfRegion) {
        // Converts PDF units to bitmap pixels per axis, e.g. a region 200 units wide in an 800
        // pixel wide bitmap gives 4.
        val zoomRatioX = cutoutBitmap.width / currentCutout.region.width()
        val zoomRatioY = cutoutBitmap.height / currentCutout.region.height()

        val translateXLeft = marker.xPdfPosition - currentCutout.region.left
        val translateYTop = marker.yPdfPosition - currentCutout.region.top

        val matrix = Matrix()
        val degrees = MarkerTypeToRotation.apply(marker.markerType)
        // Rotating about the icon's own centre before translating keeps the rotation from shifting
        // it. The translation then centres the icon on the marker, e.g. x 150, region left 100,
        // ratio 4 and a 90 pixel icon give 4*50-45 = 155.
        matrix.postRotate(degrees, markerBitmap.width / 2.toFloat(), markerBitmap.height / 2.toFloat())
        matrix.postTranslate(zoomRatioX * translateXLeft - markerBitmap.width / 2f,
                zoomRatioY * translateYTop - markerBitmap.height / 2f)

        canvas.drawBitmap(markerBitmap, matrix, null)
    }

    private fun getBitmapForPin(viewSize: Size, cutoutBitmap: Bitmap) = pinBig?.let {
        getBitmapWithDrawable(pinBig, getDimensions(pinBig, getViewToCutoutTransform(viewSize, cutoutBitmap)))
    }

    /**
     * Compares by reference with iconPlanMarker. Any other drawable takes the legacy path, which
     * ignores the argument and uses iconLegacyPlanMarker.
     */
    private fun getBitmapForMarker(viewSize: Size, cutoutBitmap: Bitmap, drawable: Drawable?): Bitmap? {
        return if (drawable == iconPlanMarker) {
            getBitmapForNewMarker(viewSize, cutoutBitmap, iconPlanMarker)
        } else {
            getBitmapForOldMarker()
        }
    }

    private fun getBitmapForNewMarker(viewSize: Size, cutoutBitmap: Bitmap, iconPlanMarker: Drawable?) = iconPlanMarker?.let { getBitmapWithDrawable(iconPlanMarker, getDimensions(iconPlanMarker, getViewToCutoutTransform(viewSize, cutoutBitmap))) }

    /**
     * mapVectors applies the matrix scale but not its translation, e.g. a 48 by 64 icon under
     * scale 0.5 becomes 24 by 32; toInt truncates, so sizes below 1 become 0.
     */
    private fun getDimensions(drawable: Drawable, viewToCutoutTransform: Matrix): List<Int> {
        val width = drawable.intrinsicWidth
        val height = drawable.intrinsicHeight
        val points = floatArrayOf(width.toFloat(), height.toFloat())

        viewToCutoutTransform.mapVectors(points)

        return listOf(points[0].toInt(), points[1].toInt())
    }

    private fun getBitmapForOldMarker() = iconLegacyPlanMarker?.let { getBitmapWithDrawable(iconLegacyPlanMarker, listOf(LEGACY_MARKER_SIZE, LEGACY_MARKER_SIZE)) }

    private fun getBitmapWithDrawable(drawable: Drawable, dimensions: List<Int>): Bitmap {
        // Both dimensions must be positive or createBitmap throws; the drawable is stretched to
        // fill the whole bitmap.
        val bitmap = Bitmap.createBitmap(dimensions[0], dimensions[1], Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)

        return bitmap
    }

    /**
     * CENTER uses one uniform scale, the smaller of the two axis ratios, e.g. a 1000 by 500 view
     * onto a 500 by 500 bitmap scales by 0.5.
     */
    private fun getViewToCutoutTransform(viewSize: Size, cutoutBitmap: Bitmap): Matrix {
        val bitmapRectF = RectF(0f, 0f, cutoutBitmap.width.toFloat(), cutoutBitmap.height.toFloat())
        val viewRectF = RectF(0f, 0f, viewSize.width, viewSize.height)

        val viewToCutoutTransform = Matrix()
        viewToCutoutTransform.setRectToRect(viewRectF, bitmapRectF, Matrix.ScaleToFit.CENTER)

        return viewToCutoutTransform
    }

    private fun generateMasterplanCutoutName(): String = "${UUID.randomUUID().toString().uppercase(Locale.getDefault())}${CUTOUT_EXTENSION}"

    private fun generatePlanCutoutName(mediaUid: String): String = "offline-map-${mediaUid}.png"

    /**
     * Reloads the entry by uid; each save path calls this only after its media is stored.
     */
    private fun markEntryForSyncing(entryUid: String) {
        val entry = entryStorage.getByUid(entryUid)
        entrySyncStateManager.updateEntrySyncState(entry)
    }

    private fun markCutoutAsSynced(cutout: MediaModel) {
        cutout.status = 2
        mediaStorage.saveModel(cutout, null)
    }

    private fun getCutouts(entryUid: String): List<MediaModel> = mediaStorage.getByEntryUid(entryUid).filter { it.isMasterplanCutout() }

    private fun removeLocalCutout(cutout: MediaModel) {
        mediaStorage.remove(cutout)
    }

    private fun markCutoutAsDeleted(cutout: MediaModel) {
        cutout.status = 3
        mediaStorage.saveModel(cutout, null)
    }

    companion object {
        private const val CUTOUT_EXTENSION = ".cutout.png"
        /**
         * Legacy icons are this many pixels per side, whatever the view size.
         */
        private const val LEGACY_MARKER_SIZE = 90
    }
}
