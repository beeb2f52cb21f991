/*
 * Wires up the settings fragment. Its PreferenceManager feeds a storage factory built on that
 * manager's shared preferences. The current user, search preferences, cutout preferences and the
 * view model factory are scoped to SettingsActivityScope, while the first three providers carry no
 * scope, so Dagger builds a fresh result each time one is requested. Search and cutout preferences
 * both take the application context and the current user provider. The view model receives the
 * scoped user together with the storage factory and event reporter.
 */
package ch.renlevio.jo.app.injection

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.preference.PreferenceManager

import ch.renlevio.jo.JournalApplication
import ch.renlevio.jo.app.injection.annotations.SettingsActivityScope
import ch.renlevio.jo.app.masterplan.cutout.CreateCutoutPreferences
import ch.renlevio.jo.app.masterplan.cutout.CreateCutoutPreferencesImpl
import ch.renlevio.jo.app.settings.SettingsFragment
import ch.renlevio.jo.app.settings.SettingsViewModel
import ch.renlevio.jo.data.models.UserModel
import ch.renlevio.jo.device.legacy.CurrentUserProvider
import ch.renlevio.jo.device.legacy.RenlevioContext
import ch.renlevio.jo.device.legacy.helpers.ViewModelFactory
import ch.renlevio.jo.device.legacy.helpers.ViewModelFactoryImpl
import ch.renlevio.jo.device.login.VersionNameProvider
import ch.renlevio.jo.device.login.VersionNameProviderImpl
import ch.renlevio.jo.device.reporting.EventReporter
import ch.renlevio.jo.device.sharedpreferences.SearchPreferences
import ch.renlevio.jo.device.sharedpreferences.SearchPreferencesImpl
import ch.renlevio.jo.device.sharedpreferences.SettingsPreferencesStorageFactory
import ch.renlevio.jo.device.sharedpreferences.SettingsPreferencesStorageFactoryImpl

import dagger.Module
import dagger.Provides

import kotlin.jvm.JvmStatic

@Module
object SettingsFragmentModule {

    @Provides
    @JvmStatic
    fun providePreferenceManager(fragment: SettingsFragment): PreferenceManager {
        // Requires the SettingsFragment to be bound in the graph. The settings storage then uses
        // whatever shared preferences this fragment's manager is configured with.
        return fragment.preferenceManager
    }

    @Provides
    @JvmStatic
    fun provideVersionNameProvider(): VersionNameProvider {
        return VersionNameProviderImpl()
    }

    @Provides
    @JvmStatic
    fun provideSettingsPreferencesStorageFactory(preferenceManager: PreferenceManager): SettingsPreferencesStorageFactory {
        // sharedPreferences is read when this provider runs, so the factory keeps the preferences
        // object obtained at that moment.
        return SettingsPreferencesStorageFactoryImpl(preferenceManager.sharedPreferences)
    }

    @Provides
    @JvmStatic
    @SettingsActivityScope
    fun provideCurrentUser(renlevioContext: RenlevioContext): UserModel {
        // Because this binding is scoped, the user read here is cached. Later consumers in the
        // same scope get this object even if renlevioContext.user returns a different one
        // afterwards.
        return renlevioContext.user
    }

    @Provides
    @JvmStatic
    @SettingsActivityScope
    fun provideSearchPreferences(journalApplication: JournalApplication, currentUserProvider: CurrentUserProvider): SearchPreferences {
        // Only the application context is handed over, so these preferences hold no reference to
        // the fragment or its activity.
        return SearchPreferencesImpl(journalApplication.applicationContext, currentUserProvider)
    }

    @Provides
    @JvmStatic
    @SettingsActivityScope
    fun provideCreateCutoutPreferences(journalApplication: JournalApplication, currentUserProvider: CurrentUserProvider): CreateCutoutPreferences {
        return CreateCutoutPreferencesImpl(journalApplication.applicationContext, currentUserProvider)
    }

    @Provides
    @JvmStatic
    @SettingsActivityScope
    fun provideSettingsViewModelFactory(currentUser: UserModel,
                                        settingsPreferencesStorageFactory: SettingsPreferencesStorageFactory,
                                        eventReporter: EventReporter): ViewModelFactory<SettingsViewModel> {
        val factory = object : ViewModelProvider.Factory {
            override fun <T : ViewModel?> create(aClass: Class<T>): T {
                // The view model gets the scoped currentUser, so it sees the user fixed when the
                // scope first resolved it. aClass is ignored here as well.
                @Suppress("UNCHECKED_CAST")
                return SettingsViewModel(currentUser, settingsPreferencesStorageFactory, eventReporter) as T
            }
        }
        return ViewModelFactoryImpl(factory, SettingsViewModel::class.java)
    }
}
