/*
 * Supplies a MinimapBitmapLoader from the masterplan activity, the masterplan storage and a PDF
 * handler through MasterplanActivityModule.provideMinimapBitmapLoader. It sits at the start of the
 * minimap chain in this package. The handler factory takes this loader, the delegate factory takes
 * that handler, and the view-model factory takes the delegate.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.app.masterplan.MasterplanActivity;
import ch.renlevio.jo.app.masterplan.minimap.MinimapBitmapLoader;
import ch.renlevio.jo.data.storages.MasterplanStorage;
import ch.renlevio.jo.device.common.PdfHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MasterplanActivityModule_ProvideMinimapBitmapLoaderFactory implements Factory<MinimapBitmapLoader> {
  /**
   * The activity is taken through a provider like any other dependency, so it is resolved on each
   * get() rather than fixed when the factory is created.
   */
  private final Provider<MasterplanActivity> masterplanActivityProvider;
  private final Provider<MasterplanStorage> masterplanStorageProvider;
  private final Provider<PdfHandler> pdfHandlerProvider;

  public MasterplanActivityModule_ProvideMinimapBitmapLoaderFactory(
      Provider<MasterplanActivity> masterplanActivityProvider,
      Provider<MasterplanStorage> masterplanStorageProvider,
      Provider<PdfHandler> pdfHandlerProvider) {
    this.masterplanActivityProvider = masterplanActivityProvider;
    this.masterplanStorageProvider = masterplanStorageProvider;
    this.pdfHandlerProvider = pdfHandlerProvider;
  }

  /**
   * Resolves activity, storage and PDF handler left to right, then hands them to the module. No
   * loader is cached in this class.
   */
  @Override
  public MinimapBitmapLoader get() {
    return provideMinimapBitmapLoader(masterplanActivityProvider.get(), masterplanStorageProvider.get(), pdfHandlerProvider.get());
  }

  public static MasterplanActivityModule_ProvideMinimapBitmapLoaderFactory create(
      Provider<MasterplanActivity> masterplanActivityProvider,
      Provider<MasterplanStorage> masterplanStorageProvider,
      Provider<PdfHandler> pdfHandlerProvider) {
    return new MasterplanActivityModule_ProvideMinimapBitmapLoaderFactory(masterplanActivityProvider, masterplanStorageProvider, pdfHandlerProvider);
  }

  /**
   * A null loader from the module throws a NullPointerException with the message below.
   */
  public static MinimapBitmapLoader provideMinimapBitmapLoader(
      MasterplanActivity masterplanActivity,
      MasterplanStorage masterplanStorage,
      PdfHandler pdfHandler) {
    return Preconditions.checkNotNull(
        MasterplanActivityModule.provideMinimapBitmapLoader(masterplanActivity, masterplanStorage, pdfHandler),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
