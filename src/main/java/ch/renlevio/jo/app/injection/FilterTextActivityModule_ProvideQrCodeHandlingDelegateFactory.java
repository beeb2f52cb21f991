/*
 * Produces a QrCodeHandlingDelegate by handing a FilterTextActivity and a PermissionsDelegate to
 * FilterTextActivityModule. Both are supplied through providers kept by the constructor. get()
 * resolves the activity first and the permissions delegate second, then delegates to the static
 * helper, which throws on a null result.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.app.common.permission.PermissionsDelegate;
import ch.renlevio.jo.app.field.text.FilterTextActivity;
import ch.renlevio.jo.app.qrcode.QrCodeHandlingDelegate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FilterTextActivityModule_ProvideQrCodeHandlingDelegateFactory implements Factory<QrCodeHandlingDelegate> {
  /**
   * Kept as a Provider, so the activity is resolved on each get() call rather than fixed at
   * construction.
   */
  private final Provider<FilterTextActivity> filterTextActivityProvider;

  private final Provider<PermissionsDelegate> permissionsDelegateProvider;

  public FilterTextActivityModule_ProvideQrCodeHandlingDelegateFactory(
      Provider<FilterTextActivity> filterTextActivityProvider,
      Provider<PermissionsDelegate> permissionsDelegateProvider) {
    this.filterTextActivityProvider = filterTextActivityProvider;
    this.permissionsDelegateProvider = permissionsDelegateProvider;
  }

  @Override
  public QrCodeHandlingDelegate get() {
    // The argument order fixes the call order: the activity provider runs before the permissions
    // provider. The module is called again on every get().
    return provideQrCodeHandlingDelegate(filterTextActivityProvider.get(), permissionsDelegateProvider.get());
  }

  public static FilterTextActivityModule_ProvideQrCodeHandlingDelegateFactory create(
      Provider<FilterTextActivity> filterTextActivityProvider,
      Provider<PermissionsDelegate> permissionsDelegateProvider) {
    // Builds a new factory for each call, bound to the two providers passed in.
    return new FilterTextActivityModule_ProvideQrCodeHandlingDelegateFactory(filterTextActivityProvider, permissionsDelegateProvider);
  }

  public static QrCodeHandlingDelegate provideQrCodeHandlingDelegate(
      FilterTextActivity filterTextActivity, PermissionsDelegate permissionsDelegate) {
    // Can be used directly when both values are at hand. A null from the module becomes a
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(FilterTextActivityModule.provideQrCodeHandlingDelegate(filterTextActivity, permissionsDelegate), "Cannot return null from a non-@Nullable @Provides method");
  }
}
