/*
 * Builds the contacts screen's collaborators for Dagger under the contacts activity scope.
 * ContactStorage is requested by the rows provider, the updater and the search handler. The
 * activity's resources go to the rows provider and the search handler, and ContactPreferences
 * reaches both the search handler and the view model. The factory at the end gathers the scoped
 * rows provider, updater and search handler, together with the preferences and event reporter,
 * into each ContactsViewModel it creates.
 */
package ch.renlevio.jo.app.injection

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ch.renlevio.jo.app.contact.ContactRowsProvider
import ch.renlevio.jo.app.contact.ContactRowsProviderImpl
import ch.renlevio.jo.app.contact.ContactsActivity
import ch.renlevio.jo.app.contact.ContactsViewModel
import ch.renlevio.jo.app.contact.preference.ContactPreferences
import ch.renlevio.jo.app.contact.recent.ContactUpdater
import ch.renlevio.jo.app.contact.recent.ContactUpdaterImpl
import ch.renlevio.jo.app.contact.search.ContactsSearchHandler
import ch.renlevio.jo.app.contact.search.ContactsSearchHandlerImpl
import ch.renlevio.jo.app.injection.annotations.ContactsActivityScope
import ch.renlevio.jo.data.storages.ContactStorage
import ch.renlevio.jo.device.legacy.helpers.ViewModelFactory
import ch.renlevio.jo.device.legacy.helpers.ViewModelFactoryImpl
import ch.renlevio.jo.device.reporting.EventReporter
import dagger.Module
import dagger.Provides
import kotlin.jvm.JvmStatic

@Module
object ContactsActivityModule {

    /**
     * Uses the contacts activity's resources, so this provider is built per contacts activity
     * scope rather than app-wide.
     */
    @JvmStatic
    @Provides
    @ContactsActivityScope
    fun provideContactRowsProvider(contactStorage: ContactStorage, contactsActivity: ContactsActivity): ContactRowsProvider =
            ContactRowsProviderImpl(
                contactStorage,
                contactsActivity.resources
            )

    @JvmStatic
    @Provides
    @ContactsActivityScope
    fun provideContactUpdater(contactStorage: ContactStorage): ContactUpdater =
            ContactUpdaterImpl(contactStorage)

    /**
     * Needs storage, preferences and the activity's resources together; the activity must be
     * available to the graph before search can be created.
     */
    @JvmStatic
    @Provides
    @ContactsActivityScope
    fun provideContactsSearchHandler(
        contactStorage: ContactStorage,
        contactPreferences: ContactPreferences,
        contactsActivity: ContactsActivity
    ): ContactsSearchHandler =
            ContactsSearchHandlerImpl(
                contactStorage,
                contactPreferences,
                contactsActivity.resources
            )

    @JvmStatic
    @Provides
    @ContactsActivityScope
    fun provideContactsViewModelFactory(
        contactRowsProvider: ContactRowsProvider,
        contactUpdater: ContactUpdater,
        contactsSearchHandler: ContactsSearchHandler,
        contactPreferences: ContactPreferences,
        eventReporter: EventReporter
    ): ViewModelFactory<ContactsViewModel> {
        // Arguments follow the ContactsViewModel constructor order. Each create call returns a new
        // view model regardless of aClass, relying on an unchecked cast that does not reject other
        // classes.
        val factory = object : ViewModelProvider.Factory {
            override fun <T : ViewModel?> create(aClass: Class<T>): T {
                @Suppress("UNCHECKED_CAST")
                return ContactsViewModel(
                    contactRowsProvider,
                    contactUpdater,
                    contactsSearchHandler,
                    contactPreferences,
                    eventReporter
                ) as T
            }
        }
        return ViewModelFactoryImpl(factory, ContactsViewModel::class.java)
    }
}
