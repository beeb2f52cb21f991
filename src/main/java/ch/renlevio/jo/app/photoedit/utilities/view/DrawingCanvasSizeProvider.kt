/*
 * Exposes the integer drawing width and height inside the crop handles.
 */
package ch.renlevio.jo.app.photoedit.utilities.view

interface DrawingCanvasSizeProvider {
    val widthWithinCropHandles: Int
    val heightWithinCropHandles: Int
}
