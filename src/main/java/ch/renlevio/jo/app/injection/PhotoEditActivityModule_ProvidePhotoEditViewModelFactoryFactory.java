/*
 * Supplies the ViewModelFactory for PhotoEditViewModel, assembled from media storage, the
 * PhotoEditor, the ToolbarManager, an EventReporter and an ErrorReporter. get() resolves all five
 * from their Providers, passes them to PhotoEditActivityModule.providePhotoEditViewModelFactory,
 * and refuses a null result. The constructor, create() and the static provide method take the
 * dependencies in this same order. Each of the five positions has a distinct type, so a reordered
 * argument list fails to compile instead of wiring the wrong object.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.app.photoedit.PhotoEditViewModel;
import ch.renlevio.jo.app.photoedit.PhotoEditor;
import ch.renlevio.jo.app.photoedit.utilities.toolbar.ToolbarManager;
import ch.renlevio.jo.data.storages.MediaStorage;
import ch.renlevio.jo.device.legacy.helpers.ErrorReporter;
import ch.renlevio.jo.device.legacy.helpers.ViewModelFactory;
import ch.renlevio.jo.device.reporting.EventReporter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PhotoEditActivityModule_ProvidePhotoEditViewModelFactoryFactory implements Factory<ViewModelFactory<PhotoEditViewModel>> {
  /**
   * Each field holds a Provider rather than a value, so nothing is built until get() runs.
   */
  private final Provider<MediaStorage> mediaStorageProvider;

  private final Provider<PhotoEditor> photoEditorProvider;

  private final Provider<ToolbarManager> toolbarManagerProvider;

  private final Provider<EventReporter> eventReporterProvider;

  private final Provider<ErrorReporter> errorReporterProvider;

  public PhotoEditActivityModule_ProvidePhotoEditViewModelFactoryFactory(
      Provider<MediaStorage> mediaStorageProvider, Provider<PhotoEditor> photoEditorProvider,
      Provider<ToolbarManager> toolbarManagerProvider,
      Provider<EventReporter> eventReporterProvider,
      Provider<ErrorReporter> errorReporterProvider) {
    this.mediaStorageProvider = mediaStorageProvider;
    this.photoEditorProvider = photoEditorProvider;
    this.toolbarManagerProvider = toolbarManagerProvider;
    this.eventReporterProvider = eventReporterProvider;
    this.errorReporterProvider = errorReporterProvider;
  }

  @Override
  public ViewModelFactory<PhotoEditViewModel> get() {
    // Arguments are evaluated left to right, so media storage is resolved first and the error
    // reporter last. If one provider throws, the later ones stay unresolved.
    return providePhotoEditViewModelFactory(mediaStorageProvider.get(), photoEditorProvider.get(), toolbarManagerProvider.get(), eventReporterProvider.get(), errorReporterProvider.get());
  }

  public static PhotoEditActivityModule_ProvidePhotoEditViewModelFactoryFactory create(
      Provider<MediaStorage> mediaStorageProvider, Provider<PhotoEditor> photoEditorProvider, Provider<ToolbarManager> toolbarManagerProvider, Provider<EventReporter> eventReporterProvider, Provider<ErrorReporter> errorReporterProvider) {
    // Returns a new factory on each call, wrapping the five given providers.
    return new PhotoEditActivityModule_ProvidePhotoEditViewModelFactoryFactory(mediaStorageProvider, photoEditorProvider, toolbarManagerProvider, eventReporterProvider, errorReporterProvider);
  }

  public static ViewModelFactory<PhotoEditViewModel> providePhotoEditViewModelFactory(
      MediaStorage mediaStorage, PhotoEditor photoEditor, ToolbarManager toolbarManager,
      EventReporter eventReporter, ErrorReporter errorReporter) {
    // Throws a NullPointerException with this message if the module method returns null.
    return Preconditions.checkNotNull(PhotoEditActivityModule.providePhotoEditViewModelFactory(mediaStorage, photoEditor, toolbarManager, eventReporter, errorReporter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
