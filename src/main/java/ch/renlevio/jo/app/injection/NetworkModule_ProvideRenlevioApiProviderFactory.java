/*
 * Assembles the RenlevioApiProvider by passing five dependencies to
 * NetworkModule.provideRenlevioApiProvider: Retrofit, a MasterplanItemValidator, an ItemValidator,
 * a PdfHandler and a PlanHandler. The Retrofit type is the one produced by
 * NetworkModule_ProvideRetrofitFactory, and both validators match the no-argument factories in
 * this package. The providers stay unresolved until get(), which resolves all five and calls the
 * module method each time.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.device.common.PdfHandler;
import ch.renlevio.jo.device.common.PlanHandler;
import ch.renlevio.jo.device.network.api.ItemValidator;
import ch.renlevio.jo.device.network.api.MasterplanItemValidator;
import ch.renlevio.jo.device.network.api.provider.RenlevioApiProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideRenlevioApiProviderFactory implements Factory<RenlevioApiProvider> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<MasterplanItemValidator> masterplanItemValidatorProvider;

  private final Provider<ItemValidator> itemValidatorProvider;

  private final Provider<PdfHandler> pdfHandlerProvider;

  private final Provider<PlanHandler> planHandlerProvider;

  /**
   * Stores the providers without calling them, so this factory can be built before any of its
   * dependencies are created.
   */
  public NetworkModule_ProvideRenlevioApiProviderFactory(Provider<Retrofit> retrofitProvider,
      Provider<MasterplanItemValidator> masterplanItemValidatorProvider,
      Provider<ItemValidator> itemValidatorProvider, Provider<PdfHandler> pdfHandlerProvider,
      Provider<PlanHandler> planHandlerProvider) {
    this.retrofitProvider = retrofitProvider;
    this.masterplanItemValidatorProvider = masterplanItemValidatorProvider;
    this.itemValidatorProvider = itemValidatorProvider;
    this.pdfHandlerProvider = pdfHandlerProvider;
    this.planHandlerProvider = planHandlerProvider;
  }

  @Override
  public RenlevioApiProvider get() {
    // Resolution follows the argument order. For example, if the PdfHandler provider throws, the
    // PlanHandler provider is never called and no RenlevioApiProvider is built.
    return provideRenlevioApiProvider(retrofitProvider.get(), masterplanItemValidatorProvider.get(), itemValidatorProvider.get(), pdfHandlerProvider.get(), planHandlerProvider.get());
  }

  public static NetworkModule_ProvideRenlevioApiProviderFactory create(
      Provider<Retrofit> retrofitProvider,
      Provider<MasterplanItemValidator> masterplanItemValidatorProvider,
      Provider<ItemValidator> itemValidatorProvider, Provider<PdfHandler> pdfHandlerProvider,
      Provider<PlanHandler> planHandlerProvider) {
    return new NetworkModule_ProvideRenlevioApiProviderFactory(retrofitProvider, masterplanItemValidatorProvider, itemValidatorProvider, pdfHandlerProvider, planHandlerProvider);
  }

  public static RenlevioApiProvider provideRenlevioApiProvider(Retrofit retrofit,
      MasterplanItemValidator masterplanItemValidator, ItemValidator itemValidator,
      PdfHandler pdfHandler, PlanHandler planHandler) {
    // A null result from the module method becomes a NullPointerException with the message below.
    return Preconditions.checkNotNull(NetworkModule.provideRenlevioApiProvider(retrofit, masterplanItemValidator, itemValidator, pdfHandler, planHandler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
