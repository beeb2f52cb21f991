/*
 * Supplies an AppAvailabilityChecker built from the ContactDetailsActivity via
 * ContactDetailsActivityModule.provideAppAvailabilityChecker. The activity is fetched from its
 * provider on every get(), so each checker is made from whatever activity instance that provider
 * returns at that moment.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.app.contact.details.AppAvailabilityChecker;
import ch.renlevio.jo.app.contact.details.ContactDetailsActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ContactDetailsActivityModule_ProvideAppAvailabilityCheckerFactory implements Factory<AppAvailabilityChecker> {
  private final Provider<ContactDetailsActivity> contactDetailsActivityProvider;

  public ContactDetailsActivityModule_ProvideAppAvailabilityCheckerFactory(
      Provider<ContactDetailsActivity> contactDetailsActivityProvider) {
    this.contactDetailsActivityProvider = contactDetailsActivityProvider;
  }

  @Override
  public AppAvailabilityChecker get() {
    // No checker is kept between calls; a second get() calls the module method again.
    return provideAppAvailabilityChecker(contactDetailsActivityProvider.get());
  }

  public static ContactDetailsActivityModule_ProvideAppAvailabilityCheckerFactory create(
      Provider<ContactDetailsActivity> contactDetailsActivityProvider) {
    return new ContactDetailsActivityModule_ProvideAppAvailabilityCheckerFactory(contactDetailsActivityProvider);
  }

  public static AppAvailabilityChecker provideAppAvailabilityChecker(
      ContactDetailsActivity contactDetailsActivity) {
    // A null checker from the module is turned into a NullPointerException with this message.
    return Preconditions.checkNotNull(ContactDetailsActivityModule.provideAppAvailabilityChecker(contactDetailsActivity), "Cannot return null from a non-@Nullable @Provides method");
  }
}
