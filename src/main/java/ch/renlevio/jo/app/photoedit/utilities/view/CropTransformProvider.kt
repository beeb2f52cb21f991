/*
 * Builds the matrix that maps the crop area's clipping rectangle onto the view's clipping
 * rectangle. It first checks that both rectangles have positive size and only then builds the
 * matrix.
 */
package ch.renlevio.jo.app.photoedit.utilities.view

import android.graphics.Matrix

object CropTransformProvider {
    fun getCropSelectionToViewTransform(cropTransformParameters: CropTransformParameters): Matrix {
        validateClippingRectangles(cropTransformParameters)
        val bitmapClippingRect = cropTransformParameters.cropAreaClippingRectangle
        val viewClippingRect = cropTransformParameters.viewClippingRectangle

        val transformMatrix = Matrix()
        // FILL scales x and y separately, so the aspect ratio can change. For example, source
        // (0,0,100,50) to destination (0,0,200,200) gives scaleX 2 and scaleY 4.
        transformMatrix.setRectToRect(bitmapClippingRect, viewClippingRect, Matrix.ScaleToFit.FILL)
        return transformMatrix
    }

    private fun validateClippingRectangles(cropTransformParameters: CropTransformParameters) {
        validateDimensionsOfClippingRectangles(cropTransformParameters)
    }

    private fun validateDimensionsOfClippingRectangles(cropTransformParameters: CropTransformParameters) {
        val viewClippingRect = cropTransformParameters.viewClippingRectangle
        val bitmapClippingRect = cropTransformParameters.cropAreaClippingRectangle
        val allClippingRectsValid =
                viewClippingRect.width() > 0 && viewClippingRect.height() > 0 &&
                        bitmapClippingRect.width() > 0 && bitmapClippingRect.height() > 0
        // Zero or negative width or height, including inverted rectangles, throws
        // IllegalArgumentException before any matrix is built.
        require(allClippingRectsValid) { "Given rectangles contain dimensions set to negative or zero." }
    }
}
