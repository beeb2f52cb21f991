/*
 * Declares the collaborators a photo edit view needs: bitmap projection, crop handling, crop
 * handle insets and drawing conversion. Two implementations build them, and they differ only in
 * whether corner cropping is enabled.
 */
package ch.renlevio.jo.app.photoedit.dependencies

import ch.renlevio.jo.app.photoedit.operation.DrawingOperationsConverter
import ch.renlevio.jo.app.photoedit.utilities.view.BitmapProjectionHandler
import ch.renlevio.jo.app.photoedit.utilities.view.CropHandleInsetHelper
import ch.renlevio.jo.app.photoedit.utilities.view.CropHandlerParameters
import ch.renlevio.jo.app.photoedit.utilities.view.PhotoEditCropHandler

/**
 * Common dependencies interface for the photo edit view.
 */
internal interface PhotoEditViewDependencies {
  val bitmapProjectionHandler: BitmapProjectionHandler
  val cropHandler: PhotoEditCropHandler
  val cropHandlerParameters: CropHandlerParameters
  /**
   * In both implementations, this inset helper is shared by the projection handler and the
   * converter.
   */
  val cropHandleInsetHelper: CropHandleInsetHelper
  val drawingOperationsConverter: DrawingOperationsConverter
}
