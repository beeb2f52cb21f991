/*
 * Supplies a MinimapBitmapLoader for the pin detail screen from three inputs: the
 * PinDetailActivity, the MasterplanStorage and the PdfHandler, each taken from its own provider.
 * get() resolves all three and calls PinDetailActivityModule.provideMinimapBitmapLoader. The
 * MinimapHandler factory in this package takes a provider of this loader type as its only input.
 * Nothing is resolved at construction and nothing is cached between calls.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.app.masterplan.minimap.MinimapBitmapLoader;
import ch.renlevio.jo.app.pindetail.PinDetailActivity;
import ch.renlevio.jo.data.storages.MasterplanStorage;
import ch.renlevio.jo.device.common.PdfHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PinDetailActivityModule_ProvideMinimapBitmapLoaderFactory implements Factory<MinimapBitmapLoader> {
  private final Provider<PinDetailActivity> pinDetailActivityProvider;

  private final Provider<MasterplanStorage> masterplanStorageProvider;

  private final Provider<PdfHandler> pdfHandlerProvider;

  public PinDetailActivityModule_ProvideMinimapBitmapLoaderFactory(
      Provider<PinDetailActivity> pinDetailActivityProvider,
      Provider<MasterplanStorage> masterplanStorageProvider,
      Provider<PdfHandler> pdfHandlerProvider) {
    this.pinDetailActivityProvider = pinDetailActivityProvider;
    this.masterplanStorageProvider = masterplanStorageProvider;
    this.pdfHandlerProvider = pdfHandlerProvider;
  }

  @Override
  public MinimapBitmapLoader get() {
    // Following Java's left-to-right argument evaluation, the activity is fetched first, then the
    // storage, then the PDF handler.
    return provideMinimapBitmapLoader(pinDetailActivityProvider.get(), masterplanStorageProvider.get(), pdfHandlerProvider.get());
  }

  public static PinDetailActivityModule_ProvideMinimapBitmapLoaderFactory create(
      Provider<PinDetailActivity> pinDetailActivityProvider,
      Provider<MasterplanStorage> masterplanStorageProvider,
      Provider<PdfHandler> pdfHandlerProvider) {
    return new PinDetailActivityModule_ProvideMinimapBitmapLoaderFactory(pinDetailActivityProvider, masterplanStorageProvider, pdfHandlerProvider);
  }

  /** Proxies {@link PinDetailActivityModule#provideMinimapBitmapLoader(PinDetailActivity, MasterplanStorage, PdfHandler)}. */
  public static MinimapBitmapLoader provideMinimapBitmapLoader(PinDetailActivity pinDetailActivity, MasterplanStorage masterplanStorage, PdfHandler pdfHandler) {
    // When the module returns null, checkNotNull throws a NullPointerException with this message,
    // so a missing loader fails here rather than at the point where it is used.
    return Preconditions.checkNotNull(PinDetailActivityModule.provideMinimapBitmapLoader(pinDetailActivity, masterplanStorage, pdfHandler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
