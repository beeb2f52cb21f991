/*
 * Supplies the ViewModelFactory for ContactDetailsViewModel by handing a ContactDetailsProvider
 * and an AppAvailabilityChecker to ContactDetailsActivityModule.provideContactsViewModelFactory.
 * Both inputs have the types returned by the provider factory and the checker factory in this
 * package. Resolving them calls get() on their providers, which can build those objects before the
 * module method runs. The module's result is null-checked before return.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.app.contact.details.AppAvailabilityChecker;
import ch.renlevio.jo.app.contact.details.ContactDetailsProvider;
import ch.renlevio.jo.app.contact.details.ContactDetailsViewModel;
import ch.renlevio.jo.device.legacy.helpers.ViewModelFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ContactDetailsActivityModule_ProvideContactsViewModelFactoryFactory implements Factory<ViewModelFactory<ContactDetailsViewModel>> {
  /**
   * Yields the ContactDetailsProvider passed as the module method's first argument.
   */
  private final Provider<ContactDetailsProvider> contactDetailsProvider;

  private final Provider<AppAvailabilityChecker> appAvailabilityCheckerProvider;

  public ContactDetailsActivityModule_ProvideContactsViewModelFactoryFactory(
      Provider<ContactDetailsProvider> contactDetailsProvider,
      Provider<AppAvailabilityChecker> appAvailabilityCheckerProvider) {
    this.contactDetailsProvider = contactDetailsProvider;
    this.appAvailabilityCheckerProvider = appAvailabilityCheckerProvider;
  }

  @Override
  public ViewModelFactory<ContactDetailsViewModel> get() {
    // The contact details provider is resolved before the availability checker. Nothing is cached,
    // so a second get() resolves both again and creates a new ViewModelFactory.
    return provideContactsViewModelFactory(contactDetailsProvider.get(), appAvailabilityCheckerProvider.get());
  }

  public static ContactDetailsActivityModule_ProvideContactsViewModelFactoryFactory create(
      Provider<ContactDetailsProvider> contactDetailsProvider,
      Provider<AppAvailabilityChecker> appAvailabilityCheckerProvider) {
    return new ContactDetailsActivityModule_ProvideContactsViewModelFactoryFactory(contactDetailsProvider, appAvailabilityCheckerProvider);
  }

  /**
   * Accepts ready dependencies so that the module call and null check can run without wrapping
   * them in providers.
   */
  public static ViewModelFactory<ContactDetailsViewModel> provideContactsViewModelFactory(
      ContactDetailsProvider contactDetailsProvider,
      AppAvailabilityChecker appAvailabilityChecker) {
    // A null ViewModelFactory from the module causes a NullPointerException with this message.
    return Preconditions.checkNotNull(ContactDetailsActivityModule.provideContactsViewModelFactory(contactDetailsProvider, appAvailabilityChecker), "Cannot return null from a non-@Nullable @Provides method");
  }
}
