/*
 * Creates the DefinitionAndUploadSynchronizerFactory from six resolved values: a FeatureToggle,
 * three API provider objects (general, journal and mobile), the RenlevioContext and the
 * JournalApplication. It passes them in that order to
 * StartActivityModule.provideDefinitionAndUploadSynchronizerFactory. The result has the same type
 * that the ContractorLoginManager factory in this package takes as a parameter.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.JournalApplication;
import ch.renlevio.jo.device.legacy.RenlevioContext;
import ch.renlevio.jo.device.network.api.provider.MobileApiProvider;
import ch.renlevio.jo.device.network.api.provider.RenlevioApiProvider;
import ch.renlevio.jo.device.network.api.provider.RenlevioJournalApiProvider;
import ch.renlevio.jo.device.start.DefinitionAndUploadSynchronizerFactory;
import ch.renlevio.jo.feature.FeatureToggle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StartActivityModule_ProvideDefinitionAndUploadSynchronizerFactoryFactory implements Factory<DefinitionAndUploadSynchronizerFactory> {
  /**
   * The FeatureToggle is resolved at each get, so the module method receives whichever toggle
   * object the provider returns at that moment.
   */
  private final Provider<FeatureToggle> featureToggleProvider;

  /**
   * Three different API provider types are held side by side, and their names differ by a single
   * word. Because their types are distinct, they cannot be swapped in the constructor or in get
   * without a compile error.
   */
  private final Provider<RenlevioApiProvider> renlevioApiProvider;

  private final Provider<RenlevioJournalApiProvider> renlevioJournalApiProvider;

  private final Provider<MobileApiProvider> mobileApiProvider;

  private final Provider<RenlevioContext> renlevioContextProvider;

  private final Provider<JournalApplication> applicationProvider;

  public StartActivityModule_ProvideDefinitionAndUploadSynchronizerFactoryFactory(
      Provider<FeatureToggle> featureToggleProvider, Provider<RenlevioApiProvider> renlevioApiProvider,
      Provider<RenlevioJournalApiProvider> renlevioJournalApiProvider,
      Provider<MobileApiProvider> mobileApiProvider,
      Provider<RenlevioContext> renlevioContextProvider,
      Provider<JournalApplication> applicationProvider) {
    this.featureToggleProvider = featureToggleProvider;
    this.renlevioApiProvider = renlevioApiProvider;
    this.renlevioJournalApiProvider = renlevioJournalApiProvider;
    this.mobileApiProvider = mobileApiProvider;
    this.renlevioContextProvider = renlevioContextProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public DefinitionAndUploadSynchronizerFactory get() {
    // Six lookups run left to right on every call. A NullPointerException follows if the module
    // method returns null.
    return provideDefinitionAndUploadSynchronizerFactory(featureToggleProvider.get(), renlevioApiProvider.get(), renlevioJournalApiProvider.get(), mobileApiProvider.get(), renlevioContextProvider.get(), applicationProvider.get());
  }

  public static StartActivityModule_ProvideDefinitionAndUploadSynchronizerFactoryFactory create(
      Provider<FeatureToggle> featureToggleProvider, Provider<RenlevioApiProvider> renlevioApiProvider,
      Provider<RenlevioJournalApiProvider> renlevioJournalApiProvider,
      Provider<MobileApiProvider> mobileApiProvider,
      Provider<RenlevioContext> renlevioContextProvider,
      Provider<JournalApplication> applicationProvider) {
    return new StartActivityModule_ProvideDefinitionAndUploadSynchronizerFactoryFactory(featureToggleProvider, renlevioApiProvider, renlevioJournalApiProvider, mobileApiProvider, renlevioContextProvider, applicationProvider);
  }

  /**
   * Static form for callers that hold the resolved values. Its parameter order matches the module
   * method exactly.
   */
  public static DefinitionAndUploadSynchronizerFactory provideDefinitionAndUploadSynchronizerFactory(
      FeatureToggle featureToggle, RenlevioApiProvider renlevioApiProvider,
      RenlevioJournalApiProvider renlevioJournalApiProvider, MobileApiProvider mobileApiProvider,
      RenlevioContext renlevioContext, JournalApplication application) {
    return Preconditions.checkNotNull(StartActivityModule.provideDefinitionAndUploadSynchronizerFactory(featureToggle, renlevioApiProvider, renlevioJournalApiProvider, mobileApiProvider, renlevioContext, application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
