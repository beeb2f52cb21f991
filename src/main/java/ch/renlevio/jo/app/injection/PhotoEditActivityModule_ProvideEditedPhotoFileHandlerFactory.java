/*
 * Supplies the EditedPhotoFileHandler, which combines four collaborators: bitmap file utilities, a
 * temporary file provider, a DrawingBitmapRenderer and a BitmapEditor. get() resolves each one
 * from its Provider and passes them, in that order, to
 * PhotoEditActivityModule.provideEditedPhotoFileHandler, rejecting a null result. The constructor
 * and create() take the same four providers in the same order. The static provide method can also
 * be called directly with ready-made objects.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.app.photoedit.utilities.file.BitmapEditor;
import ch.renlevio.jo.app.photoedit.utilities.file.BitmapFileUtilities;
import ch.renlevio.jo.app.photoedit.utilities.file.DrawingBitmapRenderer;
import ch.renlevio.jo.app.photoedit.utilities.file.EditedPhotoFileHandler;
import ch.renlevio.jo.device.entry.attachments.TemporaryFileProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PhotoEditActivityModule_ProvideEditedPhotoFileHandlerFactory
    implements Factory<EditedPhotoFileHandler> {
  /**
   * The four providers are only stored here, and none is asked for its value until get() runs.
   */
  private final Provider<BitmapFileUtilities> bitmapFileUtilitiesProvider;

  private final Provider<TemporaryFileProvider> temporaryFileProvider;

  private final Provider<DrawingBitmapRenderer> drawingBitmapRendererProvider;

  private final Provider<BitmapEditor> bitmapEditorProvider;

  public PhotoEditActivityModule_ProvideEditedPhotoFileHandlerFactory(
      Provider<BitmapFileUtilities> bitmapFileUtilitiesProvider,
      Provider<TemporaryFileProvider> temporaryFileProvider,
      Provider<DrawingBitmapRenderer> drawingBitmapRendererProvider,
      Provider<BitmapEditor> bitmapEditorProvider) {
    this.bitmapFileUtilitiesProvider = bitmapFileUtilitiesProvider;
    this.temporaryFileProvider = temporaryFileProvider;
    this.drawingBitmapRendererProvider = drawingBitmapRendererProvider;
    this.bitmapEditorProvider = bitmapEditorProvider;
  }

  @Override
  public EditedPhotoFileHandler get() {
    // Java evaluates arguments left to right, so the providers are resolved in declared order. If
    // one provider throws, the later ones are never resolved.
    return provideEditedPhotoFileHandler(bitmapFileUtilitiesProvider.get(), temporaryFileProvider.get(), drawingBitmapRendererProvider.get(), bitmapEditorProvider.get());
  }

  public static PhotoEditActivityModule_ProvideEditedPhotoFileHandlerFactory create(
      Provider<BitmapFileUtilities> bitmapFileUtilitiesProvider, Provider<TemporaryFileProvider> temporaryFileProvider, Provider<DrawingBitmapRenderer> drawingBitmapRendererProvider, Provider<BitmapEditor> bitmapEditorProvider) {
    // Returns a new factory on each call, wrapping the four given providers.
    return new PhotoEditActivityModule_ProvideEditedPhotoFileHandlerFactory(bitmapFileUtilitiesProvider, temporaryFileProvider, drawingBitmapRendererProvider, bitmapEditorProvider);
  }

  public static EditedPhotoFileHandler provideEditedPhotoFileHandler(
      BitmapFileUtilities bitmapFileUtilities, TemporaryFileProvider temporaryFileProvider,
      DrawingBitmapRenderer drawingBitmapRenderer, BitmapEditor bitmapEditor) {
    // A null from the module method throws a NullPointerException with this message.
    return Preconditions.checkNotNull(PhotoEditActivityModule.provideEditedPhotoFileHandler(bitmapFileUtilities, temporaryFileProvider, drawingBitmapRenderer, bitmapEditor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
