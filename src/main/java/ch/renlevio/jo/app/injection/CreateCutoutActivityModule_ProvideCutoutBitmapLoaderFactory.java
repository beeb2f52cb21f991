/*
 * Supplies a CutoutBitmapLoader, which CreateCutoutActivityModule builds from the
 * CreateCutoutActivity, the MasterplanStorage, a PdfHandler and the FilePathProvider. get()
 * resolves the four providers and forwards their values. The static provide method skips the
 * providers for callers that already hold the values. Its output type is the CutoutBitmapLoader
 * that the CutoutHandler factory in this package asks for.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.app.masterplan.cutout.CreateCutoutActivity;
import ch.renlevio.jo.app.masterplan.cutout.CutoutBitmapLoader;
import ch.renlevio.jo.data.storages.MasterplanStorage;
import ch.renlevio.jo.device.common.FilePathProvider;
import ch.renlevio.jo.device.common.PdfHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CreateCutoutActivityModule_ProvideCutoutBitmapLoaderFactory implements Factory<CutoutBitmapLoader> {
  /**
   * The activity comes through a provider like the other inputs, so this factory can be built
   * before an activity instance exists and needs one only when get() runs.
   */
  private final Provider<CreateCutoutActivity> createCutoutActivityProvider;

  private final Provider<MasterplanStorage> masterplanStorageProvider;

  private final Provider<PdfHandler> pdfHandlerProvider;

  private final Provider<FilePathProvider> filePathProvider;

  public CreateCutoutActivityModule_ProvideCutoutBitmapLoaderFactory(
      Provider<CreateCutoutActivity> createCutoutActivityProvider,
      Provider<MasterplanStorage> masterplanStorageProvider,
      Provider<PdfHandler> pdfHandlerProvider, Provider<FilePathProvider> filePathProvider) {
    this.createCutoutActivityProvider = createCutoutActivityProvider;
    this.masterplanStorageProvider = masterplanStorageProvider;
    this.pdfHandlerProvider = pdfHandlerProvider;
    this.filePathProvider = filePathProvider;
  }

  @Override
  public CutoutBitmapLoader get() {
    // Providers are queried in argument order, the activity first and the file path provider last.
    return provideCutoutBitmapLoader(createCutoutActivityProvider.get(), masterplanStorageProvider.get(), pdfHandlerProvider.get(), filePathProvider.get());
  }

  public static CreateCutoutActivityModule_ProvideCutoutBitmapLoaderFactory create(
      Provider<CreateCutoutActivity> createCutoutActivityProvider,
      Provider<MasterplanStorage> masterplanStorageProvider,
      Provider<PdfHandler> pdfHandlerProvider, Provider<FilePathProvider> filePathProvider) {
    return new CreateCutoutActivityModule_ProvideCutoutBitmapLoaderFactory(createCutoutActivityProvider, masterplanStorageProvider, pdfHandlerProvider, filePathProvider);
  }

  public static CutoutBitmapLoader provideCutoutBitmapLoader(CreateCutoutActivity activity,
      MasterplanStorage masterplanStorage, PdfHandler pdfHandler,
      FilePathProvider filePathProvider) {
    // Fails with a NullPointerException carrying this message if the module returns null.
    return Preconditions.checkNotNull(CreateCutoutActivityModule.provideCutoutBitmapLoader(activity, masterplanStorage, pdfHandler, filePathProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
