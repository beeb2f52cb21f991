/*
 * Assembles the MobileApiProvider from four dependencies: a Retrofit instance, the
 * UserSessionManager, a PropertyMetaDataValidator and a ContactValidator. All four are passed to
 * NetworkModule.provideMobileApiProvider. Each dependency is held as a Provider and is only
 * resolved when get() runs, so constructing or creating this factory triggers no work. Each get()
 * resolves all four anew and calls the module method again.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.device.common.session.UserSessionManager;
import ch.renlevio.jo.device.network.api.provider.MobileApiProvider;
import ch.renlevio.jo.device.network.api.validation.ContactValidator;
import ch.renlevio.jo.device.network.api.validation.PropertyMetaDataValidator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideMobileApiProviderFactory implements Factory<MobileApiProvider> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<UserSessionManager> userSessionManagerProvider;

  private final Provider<PropertyMetaDataValidator> propertyMetaDataValidatorProvider;

  private final Provider<ContactValidator> contactValidatorProvider;

  /**
   * Only stores the four providers. None is called or checked for null here, so a null provider
   * surfaces only at the first get().
   */
  public NetworkModule_ProvideMobileApiProviderFactory(Provider<Retrofit> retrofitProvider,
      Provider<UserSessionManager> userSessionManagerProvider,
      Provider<PropertyMetaDataValidator> propertyMetaDataValidatorProvider,
      Provider<ContactValidator> contactValidatorProvider) {
    this.retrofitProvider = retrofitProvider;
    this.userSessionManagerProvider = userSessionManagerProvider;
    this.propertyMetaDataValidatorProvider = propertyMetaDataValidatorProvider;
    this.contactValidatorProvider = contactValidatorProvider;
  }

  @Override
  public MobileApiProvider get() {
    // Arguments resolve left to right: Retrofit, then the session manager, then the metadata
    // validator, then the contact validator. An exception from one stops the later ones from being
    // fetched.
    return provideMobileApiProvider(retrofitProvider.get(), userSessionManagerProvider.get(), propertyMetaDataValidatorProvider.get(), contactValidatorProvider.get());
  }

  public static NetworkModule_ProvideMobileApiProviderFactory create(
      Provider<Retrofit> retrofitProvider, Provider<UserSessionManager> userSessionManagerProvider,
      Provider<PropertyMetaDataValidator> propertyMetaDataValidatorProvider,
      Provider<ContactValidator> contactValidatorProvider) {
    return new NetworkModule_ProvideMobileApiProviderFactory(retrofitProvider, userSessionManagerProvider, propertyMetaDataValidatorProvider, contactValidatorProvider);
  }

  /**
   * The argument order matches the module method exactly, so adding a dependency means changing
   * the fields, the constructor, create(), get() and this method together.
   */
  public static MobileApiProvider provideMobileApiProvider(Retrofit retrofit,
      UserSessionManager userSessionManager, PropertyMetaDataValidator propertyMetaDataValidator,
      ContactValidator contactValidator) {
    return Preconditions.checkNotNull(NetworkModule.provideMobileApiProvider(retrofit, userSessionManager, propertyMetaDataValidator, contactValidator), "Cannot return null from a non-@Nullable @Provides method");
  }
}
