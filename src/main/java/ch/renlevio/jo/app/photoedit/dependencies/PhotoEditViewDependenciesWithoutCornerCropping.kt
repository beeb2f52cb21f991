/*
 * Builds the same collaborator graph as the corner-cropping variant, but with corner cropping
 * turned off. Handle size, hit box tolerance and corner line length are fixed at zero rather than
 * read from resources, so only the two mask colours are looked up through the context.
 */
package ch.renlevio.jo.app.photoedit.dependencies

import androidx.core.content.ContextCompat

import ch.renlevio.jo.R
import ch.renlevio.jo.app.photoedit.PhotoEditView
import ch.renlevio.jo.app.photoedit.operation.DrawingOperationsConverter
import ch.renlevio.jo.app.photoedit.utilities.view.BitmapProjectionHandler
import ch.renlevio.jo.app.photoedit.utilities.view.BitmapProjectionHandlerImpl
import ch.renlevio.jo.app.photoedit.utilities.view.CropHandleInsetHelperImpl
import ch.renlevio.jo.app.photoedit.utilities.view.CropHandlerParameters
import ch.renlevio.jo.app.photoedit.utilities.view.PhotoEditCropHandler

/**
 * Dependencies for the photo edit view where corner cropping is disabled.
 */
internal class PhotoEditViewDependenciesWithoutCornerCropping(photoEditView: PhotoEditView) : PhotoEditViewDependencies {
  private val context = photoEditView.context
  private val drawingCanvasSizeProvider = photoEditView
  private val cropHandlerListener = photoEditView
  /**
   * The zero handle size set here is the value the inset helper below receives.
   */
  override val cropHandlerParameters = CropHandlerParameters(
      isCornerCroppingEnabled = false,
      cropHandleSize = 0f,
      imageMaskColorDuringDrag = ContextCompat.getColor(context, R.color.photo_edit_translucent_mask),
      imageMaskColorInNormalState = ContextCompat.getColor(context, R.color.photo_edit_normal_mask),
      cornerHitBoxTolerance = 0f,
      cornerLineLength = 0f
  )
  /**
   * Declaration order matters here: this depends on cropHandlerParameters, and the next two lines
   * depend on it and on bitmapProjectionHandler.
   */
  override val cropHandleInsetHelper = CropHandleInsetHelperImpl(cropHandlerParameters.cropHandleSize)
  override val bitmapProjectionHandler: BitmapProjectionHandler = BitmapProjectionHandlerImpl(cropHandleInsetHelper, drawingCanvasSizeProvider)
  override val cropHandler = PhotoEditCropHandler(context, bitmapProjectionHandler.bitmapProjection, cropHandlerParameters, cropHandlerListener)
  override val drawingOperationsConverter = DrawingOperationsConverter(cropHandleInsetHelper, photoEditView::getPaintSettings)
}
