/*
 * Supplies the ViewModelFactory for ContactsViewModel from five dependencies: ContactRowsProvider,
 * ContactUpdater, ContactsSearchHandler, ContactPreferences and EventReporter. They are passed to
 * ContactsActivityModule.provideContactsViewModelFactory. The first three have the types produced
 * by the rows, updater and search-handler factories in this package. Resolving them can therefore
 * trigger those factories, and through them further requests for ContactStorage and the
 * ContactsActivity. Every get() resolves all five providers in field order, calls the module once,
 * and null-checks the result. Nothing is retained between calls.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.app.contact.ContactRowsProvider;
import ch.renlevio.jo.app.contact.ContactsViewModel;
import ch.renlevio.jo.app.contact.preference.ContactPreferences;
import ch.renlevio.jo.app.contact.recent.ContactUpdater;
import ch.renlevio.jo.app.contact.search.ContactsSearchHandler;
import ch.renlevio.jo.device.legacy.helpers.ViewModelFactory;
import ch.renlevio.jo.device.reporting.EventReporter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Holds only providers, never resolved objects. Creating this factory therefore does no work until
 * get() is called.
 */
public final class ContactsActivityModule_ProvideContactsViewModelFactoryFactory implements Factory<ViewModelFactory<ContactsViewModel>> {
  /**
   * Supplies the ContactRowsProvider that the module method receives first; this type is the
   * output of ContactsActivityModule_ProvideContactRowsProviderFactory.
   */
  private final Provider<ContactRowsProvider> contactRowsProvider;

  private final Provider<ContactUpdater> contactUpdaterProvider;

  private final Provider<ContactsSearchHandler> contactsSearchHandlerProvider;

  private final Provider<ContactPreferences> contactPreferencesProvider;

  /**
   * The EventReporter is the only input here not built by another factory in this package.
   */
  private final Provider<EventReporter> eventReporterProvider;

  public ContactsActivityModule_ProvideContactsViewModelFactoryFactory(
      Provider<ContactRowsProvider> contactRowsProvider,
      Provider<ContactUpdater> contactUpdaterProvider,
      Provider<ContactsSearchHandler> contactsSearchHandlerProvider,
      Provider<ContactPreferences> contactPreferencesProvider,
      Provider<EventReporter> eventReporterProvider) {
    this.contactRowsProvider = contactRowsProvider;
    this.contactUpdaterProvider = contactUpdaterProvider;
    this.contactsSearchHandlerProvider = contactsSearchHandlerProvider;
    this.contactPreferencesProvider = contactPreferencesProvider;
    this.eventReporterProvider = eventReporterProvider;
  }

  @Override
  public ViewModelFactory<ContactsViewModel> get() {
    // Arguments are evaluated left to right, matching the five-parameter order of the static
    // method. For example, if the search-handler provider throws, neither preferences nor the
    // event reporter is requested and the module method does not run.
    return provideContactsViewModelFactory(contactRowsProvider.get(), contactUpdaterProvider.get(), contactsSearchHandlerProvider.get(), contactPreferencesProvider.get(), eventReporterProvider.get());
  }

  /**
   * Equivalent to calling the constructor; the five providers must be passed in the same order.
   */
  public static ContactsActivityModule_ProvideContactsViewModelFactoryFactory create(
      Provider<ContactRowsProvider> contactRowsProvider,
      Provider<ContactUpdater> contactUpdaterProvider,
      Provider<ContactsSearchHandler> contactsSearchHandlerProvider,
      Provider<ContactPreferences> contactPreferencesProvider,
      Provider<EventReporter> eventReporterProvider) {
    return new ContactsActivityModule_ProvideContactsViewModelFactoryFactory(contactRowsProvider, contactUpdaterProvider, contactsSearchHandlerProvider, contactPreferencesProvider, eventReporterProvider);
  }

  /**
   * Lets a caller holding all five dependencies get the same null-checked ViewModelFactory without
   * going through providers.
   */
  public static ViewModelFactory<ContactsViewModel> provideContactsViewModelFactory(
      ContactRowsProvider contactRowsProvider, ContactUpdater contactUpdater,
      ContactsSearchHandler contactsSearchHandler, ContactPreferences contactPreferences,
      EventReporter eventReporter) {
    // A null from the module method throws NullPointerException with this message instead of
    // reaching the injection site.
    return Preconditions.checkNotNull(ContactsActivityModule.provideContactsViewModelFactory(contactRowsProvider, contactUpdater, contactsSearchHandler, contactPreferences, eventReporter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
