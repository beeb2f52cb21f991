/*
 * Builds a ContactsSearchHandler from ContactStorage, ContactPreferences and the ContactsActivity
 * using ContactsActivityModule.provideContactsSearchHandler. The handler is the third input of the
 * contacts view-model factory in this package. ContactPreferences reaches that view-model factory
 * both through this handler and directly as its own input. Each get() resolves all three providers
 * in declaration order and calls the module again.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.app.contact.ContactsActivity;
import ch.renlevio.jo.app.contact.preference.ContactPreferences;
import ch.renlevio.jo.app.contact.search.ContactsSearchHandler;
import ch.renlevio.jo.data.storages.ContactStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ContactsActivityModule_ProvideContactsSearchHandlerFactory implements Factory<ContactsSearchHandler> {
  private final Provider<ContactStorage> contactStorageProvider;

  /**
   * Also a direct input of the contacts view-model factory, so one get() there may request
   * preferences twice: once for this handler and once for itself.
   */
  private final Provider<ContactPreferences> contactPreferencesProvider;

  private final Provider<ContactsActivity> contactsActivityProvider;

  public ContactsActivityModule_ProvideContactsSearchHandlerFactory(
      Provider<ContactStorage> contactStorageProvider,
      Provider<ContactPreferences> contactPreferencesProvider,
      Provider<ContactsActivity> contactsActivityProvider) {
    this.contactStorageProvider = contactStorageProvider;
    this.contactPreferencesProvider = contactPreferencesProvider;
    this.contactsActivityProvider = contactsActivityProvider;
  }

  @Override
  public ContactsSearchHandler get() {
    // The order is storage, preferences, then activity. If an earlier provider throws, the later
    // providers are not asked and no handler is built.
    return provideContactsSearchHandler(contactStorageProvider.get(), contactPreferencesProvider.get(), contactsActivityProvider.get());
  }

  public static ContactsActivityModule_ProvideContactsSearchHandlerFactory create(
      Provider<ContactStorage> contactStorageProvider,
      Provider<ContactPreferences> contactPreferencesProvider,
      Provider<ContactsActivity> contactsActivityProvider) {
    return new ContactsActivityModule_ProvideContactsSearchHandlerFactory(contactStorageProvider, contactPreferencesProvider, contactsActivityProvider);
  }

  /**
   * Static entry point that runs the module method and null check on dependencies the caller
   * already holds.
   */
  public static ContactsSearchHandler provideContactsSearchHandler(ContactStorage contactStorage,
      ContactPreferences contactPreferences, ContactsActivity contactsActivity) {
    // Turns a null handler from the module into a NullPointerException with this message.
    return Preconditions.checkNotNull(ContactsActivityModule.provideContactsSearchHandler(contactStorage, contactPreferences, contactsActivity), "Cannot return null from a non-@Nullable @Provides method");
  }
}
