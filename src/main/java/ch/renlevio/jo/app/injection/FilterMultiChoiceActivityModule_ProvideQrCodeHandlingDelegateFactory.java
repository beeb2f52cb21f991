/*
 * Produces a QrCodeHandlingDelegate by passing a FilterMultiChoiceActivity and a
 * PermissionsDelegate to FilterMultiChoiceActivityModule. Both values come from providers stored
 * at construction. get() resolves them in that order and forwards them to the static helper, which
 * refuses a null delegate.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.app.common.permission.PermissionsDelegate;
import ch.renlevio.jo.app.field.multichoice.FilterMultiChoiceActivity;
import ch.renlevio.jo.app.qrcode.QrCodeHandlingDelegate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FilterMultiChoiceActivityModule_ProvideQrCodeHandlingDelegateFactory implements Factory<QrCodeHandlingDelegate> {
  /**
   * The activity is reached through a Provider, so get() uses whatever instance that provider
   * returns at call time, not one captured when the factory was built.
   */
  private final Provider<FilterMultiChoiceActivity> filterMultiChoiceActivityProvider;

  private final Provider<PermissionsDelegate> permissionsDelegateProvider;

  public FilterMultiChoiceActivityModule_ProvideQrCodeHandlingDelegateFactory(
      Provider<FilterMultiChoiceActivity> filterMultiChoiceActivityProvider,
      Provider<PermissionsDelegate> permissionsDelegateProvider) {
    this.filterMultiChoiceActivityProvider = filterMultiChoiceActivityProvider;
    this.permissionsDelegateProvider = permissionsDelegateProvider;
  }

  @Override
  public QrCodeHandlingDelegate get() {
    // The activity provider is asked first and the permissions provider second. Each get() yields
    // whatever the module method returns for those two values.
    return provideQrCodeHandlingDelegate(filterMultiChoiceActivityProvider.get(), permissionsDelegateProvider.get());
  }

  public static FilterMultiChoiceActivityModule_ProvideQrCodeHandlingDelegateFactory create(
      Provider<FilterMultiChoiceActivity> filterMultiChoiceActivityProvider,
      Provider<PermissionsDelegate> permissionsDelegateProvider) {
    // Each call creates a new factory bound to the given providers.
    return new FilterMultiChoiceActivityModule_ProvideQrCodeHandlingDelegateFactory(filterMultiChoiceActivityProvider, permissionsDelegateProvider);
  }

  public static QrCodeHandlingDelegate provideQrCodeHandlingDelegate(
      FilterMultiChoiceActivity filterMultiChoiceActivity,
      PermissionsDelegate permissionsDelegate) {
    // A null delegate from the module throws NullPointerException with the message below.
    return Preconditions.checkNotNull(FilterMultiChoiceActivityModule.provideQrCodeHandlingDelegate(filterMultiChoiceActivity, permissionsDelegate), "Cannot return null from a non-@Nullable @Provides method");
  }
}
