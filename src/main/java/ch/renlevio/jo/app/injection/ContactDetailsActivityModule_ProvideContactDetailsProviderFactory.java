/*
 * Creates a ContactDetailsProvider from a ContactStorage, the ContactDetailsActivity and a
 * ContactValueToDisplayedValueMapper by calling
 * ContactDetailsActivityModule.provideContactDetailsProvider. The mapper input has the type
 * produced by the mapper factory in this package. The result has the type taken by the
 * contact-details view-model factory. Each get() resolves the three providers in the order
 * storage, activity, mapper and calls the module again, keeping nothing between calls.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.app.contact.details.ContactDetailsActivity;
import ch.renlevio.jo.app.contact.details.ContactDetailsProvider;
import ch.renlevio.jo.app.contact.details.ContactValueToDisplayedValueMapper;
import ch.renlevio.jo.data.storages.ContactStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ContactDetailsActivityModule_ProvideContactDetailsProviderFactory implements Factory<ContactDetailsProvider> {
  private final Provider<ContactStorage> contactStorageProvider;

  private final Provider<ContactDetailsActivity> contactDetailsActivityProvider;

  /**
   * Provides the mapper that the module method receives as its third argument. Its type matches
   * the output of ContactDetailsActivityModule_ProvideContactValueToDisplayedValueMapperFactory.
   */
  private final Provider<ContactValueToDisplayedValueMapper> contactValueToDisplayedValueMapperProvider;

  public ContactDetailsActivityModule_ProvideContactDetailsProviderFactory(
      Provider<ContactStorage> contactStorageProvider,
      Provider<ContactDetailsActivity> contactDetailsActivityProvider,
      Provider<ContactValueToDisplayedValueMapper> contactValueToDisplayedValueMapperProvider) {
    this.contactStorageProvider = contactStorageProvider;
    this.contactDetailsActivityProvider = contactDetailsActivityProvider;
    this.contactValueToDisplayedValueMapperProvider = contactValueToDisplayedValueMapperProvider;
  }

  @Override
  public ContactDetailsProvider get() {
    // Argument order here must match the static method's parameters. Because the three types
    // differ, a mismatch fails to compile instead of passing the wrong object.
    return provideContactDetailsProvider(contactStorageProvider.get(), contactDetailsActivityProvider.get(), contactValueToDisplayedValueMapperProvider.get());
  }

  public static ContactDetailsActivityModule_ProvideContactDetailsProviderFactory create(
      Provider<ContactStorage> contactStorageProvider,
      Provider<ContactDetailsActivity> contactDetailsActivityProvider,
      Provider<ContactValueToDisplayedValueMapper> contactValueToDisplayedValueMapperProvider) {
    return new ContactDetailsActivityModule_ProvideContactDetailsProviderFactory(contactStorageProvider, contactDetailsActivityProvider, contactValueToDisplayedValueMapperProvider);
  }

  /**
   * Allows construction from already-resolved dependencies; it does the same module call and null
   * check that get() ends with.
   */
  public static ContactDetailsProvider provideContactDetailsProvider(
      ContactStorage contactStorage, ContactDetailsActivity contactDetailsActivity,
      ContactValueToDisplayedValueMapper contactValueToDisplayedValueMapper) {
    // A null result from the module throws NullPointerException with the message instead of
    // returning.
    return Preconditions.checkNotNull(ContactDetailsActivityModule.provideContactDetailsProvider(contactStorage, contactDetailsActivity, contactValueToDisplayedValueMapper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
