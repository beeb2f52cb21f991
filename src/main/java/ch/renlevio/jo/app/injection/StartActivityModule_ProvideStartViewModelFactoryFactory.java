/*
 * Supplies the ViewModelFactory that creates StartViewModel, which StartActivityModule builds from
 * nine collaborators. These cover login, preferences, URL checks, alert parameters, error and
 * event reporting, contractor login and a process death flag. Each collaborator is held as a
 * Provider and resolved only in get(), in the declared order. The static
 * provideStartViewModelFactory accepts resolved values directly and rejects a null result. The
 * LoginManager, UrlVerifier and alert parameters provider are the types that sibling factories
 * here produce.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.app.common.ProcessDeathFlag;
import ch.renlevio.jo.app.start.StartViewModel;
import ch.renlevio.jo.device.legacy.helpers.ErrorReporter;
import ch.renlevio.jo.device.legacy.helpers.ViewModelFactory;
import ch.renlevio.jo.device.reporting.EventReporter;
import ch.renlevio.jo.device.reporting.UserLoginEventFactory;
import ch.renlevio.jo.device.sharedpreferences.AppPreferences;
import ch.renlevio.jo.device.start.ContractorLoginManager;
import ch.renlevio.jo.device.start.LoginManager;
import ch.renlevio.jo.device.start.RenlevioAlertParametersProvider;
import ch.renlevio.jo.device.start.UrlVerifier;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Binds the ViewModelFactory rather than the StartViewModel, so constructing the view model is
 * left to that factory.
 */
public final class StartActivityModule_ProvideStartViewModelFactoryFactory implements Factory<ViewModelFactory<StartViewModel>> {
  private final Provider<LoginManager> loginManagerProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<UrlVerifier> urlVerifierProvider;

  /**
   * Unlike its siblings, this field has no Provider suffix added. It holds a Provider of the alert
   * parameters provider, not that provider itself.
   */
  private final Provider<RenlevioAlertParametersProvider> renlevioAlertParametersProvider;

  private final Provider<ErrorReporter> errorReporterProvider;

  private final Provider<EventReporter> eventReporterProvider;

  private final Provider<UserLoginEventFactory> userLoginEventFactoryProvider;

  private final Provider<ContractorLoginManager> contractorLoginManagerProvider;

  /**
   * The ProcessDeathFlag is passed last, so on each get() it is resolved after every other
   * dependency.
   */
  private final Provider<ProcessDeathFlag> processDeathFlagProvider;

  /**
   * Stores the nine Providers without resolving any, so building this factory creates none of the
   * dependencies.
   */
  public StartActivityModule_ProvideStartViewModelFactoryFactory(
      Provider<LoginManager> loginManagerProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<UrlVerifier> urlVerifierProvider,
      Provider<RenlevioAlertParametersProvider> renlevioAlertParametersProvider,
      Provider<ErrorReporter> errorReporterProvider,
      Provider<EventReporter> eventReporterProvider,
      Provider<UserLoginEventFactory> userLoginEventFactoryProvider,
      Provider<ContractorLoginManager> contractorLoginManagerProvider,
      Provider<ProcessDeathFlag> processDeathFlagProvider) {
    this.loginManagerProvider = loginManagerProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.urlVerifierProvider = urlVerifierProvider;
    this.renlevioAlertParametersProvider = renlevioAlertParametersProvider;
    this.errorReporterProvider = errorReporterProvider;
    this.eventReporterProvider = eventReporterProvider;
    this.userLoginEventFactoryProvider = userLoginEventFactoryProvider;
    this.contractorLoginManagerProvider = contractorLoginManagerProvider;
    this.processDeathFlagProvider = processDeathFlagProvider;
  }

  @Override
  public ViewModelFactory<StartViewModel> get() {
    // Arguments are resolved left to right on every call, so the LoginManager is requested first.
    // A failure in any Provider stops everything before the module method runs.
    return provideStartViewModelFactory(loginManagerProvider.get(), appPreferencesProvider.get(), urlVerifierProvider.get(), renlevioAlertParametersProvider.get(), errorReporterProvider.get(), eventReporterProvider.get(), userLoginEventFactoryProvider.get(), contractorLoginManagerProvider.get(), processDeathFlagProvider.get());
  }

  public static StartActivityModule_ProvideStartViewModelFactoryFactory create(
      Provider<LoginManager> loginManagerProvider, Provider<AppPreferences> appPreferencesProvider,
      Provider<UrlVerifier> urlVerifierProvider,
      Provider<RenlevioAlertParametersProvider> renlevioAlertParametersProvider,
      Provider<ErrorReporter> errorReporterProvider,
      Provider<EventReporter> eventReporterProvider,
      Provider<UserLoginEventFactory> userLoginEventFactoryProvider,
      Provider<ContractorLoginManager> contractorLoginManagerProvider,
      Provider<ProcessDeathFlag> processDeathFlagProvider) {
    // Same as calling the constructor with the Providers in this order.
    return new StartActivityModule_ProvideStartViewModelFactoryFactory(loginManagerProvider, appPreferencesProvider, urlVerifierProvider, renlevioAlertParametersProvider, errorReporterProvider, eventReporterProvider, userLoginEventFactoryProvider, contractorLoginManagerProvider, processDeathFlagProvider);
  }

  /**
   * Accepts resolved values, so a caller that already holds them can get the ViewModelFactory with
   * the same null check.
   */
  public static ViewModelFactory<StartViewModel> provideStartViewModelFactory(
      LoginManager loginManager, AppPreferences appPreferences, UrlVerifier urlVerifier,
      RenlevioAlertParametersProvider renlevioAlertParametersProvider,
      ErrorReporter errorReporter, EventReporter eventReporter,
      UserLoginEventFactory userLoginEventFactory, ContractorLoginManager contractorLoginManager,
      ProcessDeathFlag processDeathFlag) {
    // A null from the module method throws NullPointerException with this message, which shows a
    // broken binding where the view model factory is requested.
    return Preconditions.checkNotNull(StartActivityModule.provideStartViewModelFactory(loginManager, appPreferences, urlVerifier, renlevioAlertParametersProvider, errorReporter, eventReporter, userLoginEventFactory, contractorLoginManager, processDeathFlag),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
