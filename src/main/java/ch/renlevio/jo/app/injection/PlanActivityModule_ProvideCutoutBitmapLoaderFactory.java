/*
 * Supplies a CutoutBitmapLoader by reading the plan activity, masterplan storage, PDF handler and
 * file path provider from their providers and passing them, in that order, to
 * PlanActivityModule.provideCutoutBitmapLoader. The loader it yields can feed
 * PlanActivityModule_ProvideCutoutHandlerFactory, whose cutoutBitmapLoaderProvider has the
 * matching type. Nothing is cached, and each get() repeats the four reads and the module call.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.app.masterplan.cutout.CutoutBitmapLoader;
import ch.renlevio.jo.app.plan.PlanActivity;
import ch.renlevio.jo.data.storages.MasterplanStorage;
import ch.renlevio.jo.device.common.FilePathProvider;
import ch.renlevio.jo.device.common.PdfHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PlanActivityModule_ProvideCutoutBitmapLoaderFactory implements Factory<CutoutBitmapLoader> {
  private final Provider<PlanActivity> planActivityProvider;

  private final Provider<MasterplanStorage> masterplanStorageProvider;

  private final Provider<PdfHandler> pdfHandlerProvider;

  /**
   * Despite its name, this field is a Provider of FilePathProvider, so calling get() on it yields
   * the FilePathProvider instance passed to the module.
   */
  private final Provider<FilePathProvider> filePathProvider;

  public PlanActivityModule_ProvideCutoutBitmapLoaderFactory(
      Provider<PlanActivity> planActivityProvider,
      Provider<MasterplanStorage> masterplanStorageProvider,
      Provider<PdfHandler> pdfHandlerProvider, Provider<FilePathProvider> filePathProvider) {
    this.planActivityProvider = planActivityProvider;
    this.masterplanStorageProvider = masterplanStorageProvider;
    this.pdfHandlerProvider = pdfHandlerProvider;
    this.filePathProvider = filePathProvider;
  }

  /**
   * Providers are read left to right, activity first. If one throws, the rest are not read.
   */
  @Override
  public CutoutBitmapLoader get() {
    return provideCutoutBitmapLoader(planActivityProvider.get(), masterplanStorageProvider.get(), pdfHandlerProvider.get(), filePathProvider.get());
  }

  public static PlanActivityModule_ProvideCutoutBitmapLoaderFactory create(
      Provider<PlanActivity> planActivityProvider,
      Provider<MasterplanStorage> masterplanStorageProvider,
      Provider<PdfHandler> pdfHandlerProvider, Provider<FilePathProvider> filePathProvider) {
    return new PlanActivityModule_ProvideCutoutBitmapLoaderFactory(planActivityProvider, masterplanStorageProvider, pdfHandlerProvider, filePathProvider);
  }

  /**
   * Checks only the returned loader for null. The four arguments go to the module method
   * unchecked.
   */
  public static CutoutBitmapLoader provideCutoutBitmapLoader(PlanActivity planActivity,
      MasterplanStorage masterplanStorage, PdfHandler pdfHandler,
      FilePathProvider filePathProvider) {
    return Preconditions.checkNotNull(PlanActivityModule.provideCutoutBitmapLoader(planActivity, masterplanStorage, pdfHandler, filePathProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
