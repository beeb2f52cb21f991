/*
 * Builds CutoutTransformHandlerImpl instances and picks the zoom centre for each kind of cutout.
 * The pin variant looks the pin up in entryPinStorage and converts its stored position to pdf
 * coordinates. It leaves scaleTransform and translateTransform at the handler's default new
 * matrices. The plan variant centres on the middle of the pdf and passes the caller's two
 * transforms through, so an earlier pan and zoom carry over.
 */
package ch.renlevio.jo.app.masterplan.cutout

import ch.renlevio.jo.app.masterplan.PersistentPinPosition
import ch.renlevio.jo.data.storages.EntryPinStorage
import ch.renlevio.jo.device.common.AspectRatio

class CutoutTransformHandlerFactoryImpl(
    private val entryPinStorage: EntryPinStorage
) : CutoutTransformHandlerFactory {

    override fun makePinCutoutTransformHandler(
        entryUid: String,
        pdfSize: Size,
        bitmapSize: Size,
        aspectRatio: AspectRatio,
        viewSize: Size,
        pdfRegionWidth: Float
    ): CutoutTransformHandler = CutoutTransformHandlerImpl(
        pdfSize = pdfSize,
        bitmapSize = bitmapSize,
        aspectRatio = aspectRatio,
        viewSize = viewSize,
        zoomPdfPosition = getPinPosition(entryUid),
        pdfRegionWidth = pdfRegionWidth
    )

    /**
     * The zoom centre is the pdf midpoint; for example, a 600x800 pdf gives (300, 400).
     */
    override fun makePlanCutoutTransformHandler(
        pdfSize: Size,
        bitmapSize: Size,
        aspectRatio: AspectRatio,
        viewSize: Size,
        pdfRegionWidth: Float,
        scaleTransform: CutoutTransform,
        translateTransform: CutoutTransform
    ): CutoutTransformHandler = CutoutTransformHandlerImpl(
        pdfSize = pdfSize,
        bitmapSize = bitmapSize,
        aspectRatio = aspectRatio,
        viewSize = viewSize,
        zoomPdfPosition = Position(
            x = pdfSize.width / 2f,
            y = pdfSize.height / 2f
        ),
        pdfRegionWidth = pdfRegionWidth,
        scaleTransform = scaleTransform,
        translateTransform = translateTransform
    )

    /**
     * Uses only the first pin returned for the entry, and takes pdf coordinates from
     * PersistentPinPosition.toPdfPinPosition.
     */
    private fun getPinPosition(entryUid: String): Position {
        val pinPosition = entryPinStorage
            .getByEntryUid(entryUid).first()
            .let { pinModel ->
                PersistentPinPosition(
                    pinModel.positionX,
                    pinModel.positionY
                )
            }
            .toPdfPinPosition()

        return Position(
            x = pinPosition.x,
            y = pinPosition.y
        )
    }
}
