/*
 * Creates a ContactRowsProvider from ContactStorage and the ContactsActivity by delegating to
 * ContactsActivityModule.provideContactRowsProvider. Its output type is the first input of the
 * contacts view-model factory in this package. Each get() resolves storage and activity again and
 * makes a fresh call to the module.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.app.contact.ContactRowsProvider;
import ch.renlevio.jo.app.contact.ContactsActivity;
import ch.renlevio.jo.data.storages.ContactStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ContactsActivityModule_ProvideContactRowsProviderFactory implements Factory<ContactRowsProvider> {
  private final Provider<ContactStorage> contactStorageProvider;

  private final Provider<ContactsActivity> contactsActivityProvider;

  public ContactsActivityModule_ProvideContactRowsProviderFactory(
      Provider<ContactStorage> contactStorageProvider,
      Provider<ContactsActivity> contactsActivityProvider) {
    this.contactStorageProvider = contactStorageProvider;
    this.contactsActivityProvider = contactsActivityProvider;
  }

  @Override
  public ContactRowsProvider get() {
    // Storage is fetched before the activity, the same order as the static method's parameters. If
    // the storage provider throws, the activity is not requested.
    return provideContactRowsProvider(contactStorageProvider.get(), contactsActivityProvider.get());
  }

  public static ContactsActivityModule_ProvideContactRowsProviderFactory create(
      Provider<ContactStorage> contactStorageProvider,
      Provider<ContactsActivity> contactsActivityProvider) {
    return new ContactsActivityModule_ProvideContactRowsProviderFactory(contactStorageProvider, contactsActivityProvider);
  }

  /**
   * Lets callers that already hold storage and activity get the same null-checked result as get().
   */
  public static ContactRowsProvider provideContactRowsProvider(ContactStorage contactStorage,
      ContactsActivity contactsActivity) {
    // Throws NullPointerException with this message when the module yields null.
    return Preconditions.checkNotNull(ContactsActivityModule.provideContactRowsProvider(contactStorage, contactsActivity), "Cannot return null from a non-@Nullable @Provides method");
  }
}
