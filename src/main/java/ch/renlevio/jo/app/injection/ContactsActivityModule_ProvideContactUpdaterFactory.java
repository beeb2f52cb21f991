/*
 * Supplies a ContactUpdater built only from ContactStorage via
 * ContactsActivityModule.provideContactUpdater. It is the second input to the contacts view-model
 * factory in this package, and it is rebuilt on each get().
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.app.contact.recent.ContactUpdater;
import ch.renlevio.jo.data.storages.ContactStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ContactsActivityModule_ProvideContactUpdaterFactory implements Factory<ContactUpdater> {
  private final Provider<ContactStorage> contactStorageProvider;

  public ContactsActivityModule_ProvideContactUpdaterFactory(
      Provider<ContactStorage> contactStorageProvider) {
    this.contactStorageProvider = contactStorageProvider;
  }

  @Override
  public ContactUpdater get() {
    return provideContactUpdater(contactStorageProvider.get());
  }

  public static ContactsActivityModule_ProvideContactUpdaterFactory create(
      Provider<ContactStorage> contactStorageProvider) {
    return new ContactsActivityModule_ProvideContactUpdaterFactory(contactStorageProvider);
  }

  public static ContactUpdater provideContactUpdater(ContactStorage contactStorage) {
    // Passes a non-null updater through; null from the module becomes a NullPointerException.
    return Preconditions.checkNotNull(ContactsActivityModule.provideContactUpdater(contactStorage), "Cannot return null from a non-@Nullable @Provides method");
  }
}
