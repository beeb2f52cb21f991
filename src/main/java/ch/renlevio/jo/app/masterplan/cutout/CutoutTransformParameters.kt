/*
 * Holds what defines one cutout view of a PDF page: the PDF, bitmap and view sizes, the zoom
 * center, region width, aspect ratio, and the scale and translate transforms.
 */
package ch.renlevio.jo.app.masterplan.cutout

import ch.renlevio.jo.device.common.AspectRatio

data class CutoutTransformParameters(
    var documentId: String? = null,
    var uid: String? = null,
    val isActive: Boolean = true,
    val pdfSize: Size,
    var bitmapSize: Size,
    var aspectRatio: AspectRatio,
    val viewSize: Size,
    val zoomPdfPosition: Position,
    val pdfRegionWidth: Float,
    val scaleTransform: CutoutTransform,
    val translateTransform: CutoutTransform,
)
