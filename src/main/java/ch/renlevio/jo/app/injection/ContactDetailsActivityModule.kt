/*
 * Supplies the contact details screen with Dagger objects under the contact-details activity
 * scope. The availability checker reads the activity's package manager, and the value mapper reads
 * the activity's resources. The details provider combines contact storage, those resources and the
 * scoped mapper. The view model factory then hands the provider and checker to each
 * ContactDetailsViewModel it creates.
 */
package ch.renlevio.jo.app.injection

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ch.renlevio.jo.app.contact.details.AppAvailabilityChecker
import ch.renlevio.jo.app.contact.details.AppAvailabilityCheckerImpl
import ch.renlevio.jo.app.contact.details.ContactDetailsActivity
import ch.renlevio.jo.app.contact.details.ContactDetailsProvider
import ch.renlevio.jo.app.contact.details.ContactDetailsProviderImpl
import ch.renlevio.jo.app.contact.details.ContactDetailsViewModel
import ch.renlevio.jo.app.contact.details.ContactValueToDisplayedValueMapper
import ch.renlevio.jo.app.contact.details.ContactValueToDisplayedValueMapperImpl
import ch.renlevio.jo.app.injection.annotations.ContactDetailsActivityScope
import ch.renlevio.jo.data.storages.ContactStorage
import ch.renlevio.jo.device.legacy.helpers.ViewModelFactory
import ch.renlevio.jo.device.legacy.helpers.ViewModelFactoryImpl
import dagger.Module
import dagger.Provides
import kotlin.jvm.JvmStatic

@Module
object ContactDetailsActivityModule {

    /**
     * Built from the activity's package manager, so it can only be created once the
     * ContactDetailsActivity instance is available to the graph.
     */
    @JvmStatic
    @Provides
    @ContactDetailsActivityScope
    fun provideAppAvailabilityChecker(contactDetailsActivity: ContactDetailsActivity): AppAvailabilityChecker =
        AppAvailabilityCheckerImpl(contactDetailsActivity.packageManager)

    @JvmStatic
    @Provides
    @ContactDetailsActivityScope
    fun provideContactValueToDisplayedValueMapper(contactDetailsActivity: ContactDetailsActivity): ContactValueToDisplayedValueMapper =
        ContactValueToDisplayedValueMapperImpl(contactDetailsActivity.resources)

    /**
     * The mapper parameter is the scoped instance from the provider above. The details provider
     * and any other consumer in this scope therefore format values with the same mapper.
     */
    @JvmStatic
    @Provides
    @ContactDetailsActivityScope
    fun provideContactDetailsProvider(
        contactStorage: ContactStorage,
        contactDetailsActivity: ContactDetailsActivity,
        contactValueToDisplayedValueMapper: ContactValueToDisplayedValueMapper
    ): ContactDetailsProvider = ContactDetailsProviderImpl(
            contactStorage,
            contactDetailsActivity.resources,
            contactValueToDisplayedValueMapper
    )

    @JvmStatic
    @Provides
    @ContactDetailsActivityScope
    fun provideContactsViewModelFactory(
        contactDetailsProvider: ContactDetailsProvider,
        appAvailabilityChecker: AppAvailabilityChecker
    ): ViewModelFactory<ContactDetailsViewModel> {
        // Each call builds a fresh ContactDetailsViewModel with the scoped provider and checker,
        // whatever class is requested. Because the cast is unchecked, a request for any other
        // class is not caught here.
        val factory = object : ViewModelProvider.Factory {
            override fun <T : ViewModel?> create(aClass: Class<T>): T {
                @Suppress("UNCHECKED_CAST")
                return ContactDetailsViewModel(
                    contactDetailsProvider,
                    appAvailabilityChecker
                ) as T
            }
        }
        return ViewModelFactoryImpl(factory, ContactDetailsViewModel::class.java)
    }
}
