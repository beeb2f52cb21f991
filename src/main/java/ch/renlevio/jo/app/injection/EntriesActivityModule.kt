/*
 * Wires the objects the entries screen depends on into Dagger, each marked with
 * EntriesActivityScope so that one instance is built per component holding that scope and handed
 * to every consumer in it. Leaf bindings such as preferences, language, mappers and the sync
 * managers are built from the application context. They feed composite ones like the titles
 * provider, the search suggestion chain and the synchronization delegate. Three view model
 * factories close over those shared instances, so the synchronization view state given directly to
 * EntriesViewModel is the same object passed to the delegate.
 */
package ch.renlevio.jo.app.injection

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ch.renlevio.jo.JournalApplication
import ch.renlevio.jo.R
import ch.renlevio.jo.app.entries.EntriesActivity
import ch.renlevio.jo.app.entries.EntriesSynchronizationDelegate
import ch.renlevio.jo.app.entries.EntriesSynchronizationViewState
import ch.renlevio.jo.app.entries.EntriesViewModel
import ch.renlevio.jo.app.entries.LoadedDefinitionViewModel
import ch.renlevio.jo.app.entries.RelativeEntryDateFormatter
import ch.renlevio.jo.app.entries.RelativeEntryDateFormatterImpl
import ch.renlevio.jo.app.entries.SortOptionsViewModel
import ch.renlevio.jo.app.entries.search.DisplayedSuggestionRowProviderImpl
import ch.renlevio.jo.app.entries.search.DisplayedSuggestionRowsProvider
import ch.renlevio.jo.app.entries.search.EntryUidToEntryDisplayDataMapper
import ch.renlevio.jo.app.entries.search.EntryUidToEntryDisplayDataMapperImpl
import ch.renlevio.jo.app.entries.search.FilteredSuggestionsProvider
import ch.renlevio.jo.app.entries.search.FilteredSuggestionsProviderImpl
import ch.renlevio.jo.app.entries.search.SuggestionsRepository
import ch.renlevio.jo.app.entries.search.SuggestionsRepositoryImpl
import ch.renlevio.jo.app.injection.annotations.EntriesActivityScope
import ch.renlevio.jo.data.models.EntryModel
import ch.renlevio.jo.data.storages.DefinitionStorage
import ch.renlevio.jo.data.storages.EntryMapStorage
import ch.renlevio.jo.data.storages.EntryPinStorage
import ch.renlevio.jo.data.storages.EntryStorage
import ch.renlevio.jo.data.storages.EntryStorageLegacy
import ch.renlevio.jo.data.storages.FilterStorage
import ch.renlevio.jo.data.storages.FilterStorageLegacy
import ch.renlevio.jo.data.storages.MediaStorage
import ch.renlevio.jo.data.storages.ProjectStorage
import ch.renlevio.jo.data.storages.PropertyStorage
import ch.renlevio.jo.data.storages.couch.GlobalStorage
import ch.renlevio.jo.device.ConnectivityMonitor
import ch.renlevio.jo.device.common.session.UserSessionInformation
import ch.renlevio.jo.device.entries.sort.SortOptionsNameProvider
import ch.renlevio.jo.device.entries.sort.SortOptionsNameProviderImpl
import ch.renlevio.jo.device.entries.sort.SortOptionsProvider
import ch.renlevio.jo.device.entries.sort.SortOptionsProviderImpl
import ch.renlevio.jo.device.entries.titles.DocumentToEntryModelMapper
import ch.renlevio.jo.device.entries.titles.DocumentToModelMapper
import ch.renlevio.jo.device.entries.titles.EntryDataHelperProvider
import ch.renlevio.jo.device.entries.titles.EntryDataHelperProviderImpl
import ch.renlevio.jo.device.entries.titles.EntryTitlesProvider
import ch.renlevio.jo.device.entries.titles.EntryTitlesProviderImpl
import ch.renlevio.jo.device.entries.titles.SystemLanguage
import ch.renlevio.jo.device.entries.titles.SystemLanguageImpl
import ch.renlevio.jo.device.entries.titles.TitlesInformationStorage
import ch.renlevio.jo.device.entries.titles.TitlesInformationStorageImpl
import ch.renlevio.jo.device.legacy.CurrentUserProvider
import ch.renlevio.jo.device.legacy.helpers.ErrorReporter
import ch.renlevio.jo.device.legacy.helpers.FilterHelper
import ch.renlevio.jo.device.legacy.helpers.FilterMapperUpdateHandler
import ch.renlevio.jo.device.legacy.helpers.SyncStatusHolder
import ch.renlevio.jo.device.legacy.helpers.ViewModelFactory
import ch.renlevio.jo.device.legacy.helpers.ViewModelFactoryImpl
import ch.renlevio.jo.device.legacy.sync.SyncManager
import ch.renlevio.jo.device.reporting.EventReporter
import ch.renlevio.jo.device.sharedpreferences.EntrySyncPreferences
import ch.renlevio.jo.device.sharedpreferences.EntrySyncPreferencesImpl
import ch.renlevio.jo.device.sharedpreferences.SearchPreferences
import ch.renlevio.jo.device.sharedpreferences.SearchPreferencesImpl
import ch.renlevio.jo.device.start.experimental.SimpleEventsStreamImpl
import ch.renlevio.jo.device.sync.SyncEvent
import ch.renlevio.jo.device.sync.SynchronizeEventsManager
import ch.renlevio.jo.device.sync.SynchronizeEventsManagerImpl
import ch.renlevio.jo.device.sync.entry.DefinitionAndEntriesDownloadManager
import ch.renlevio.jo.device.sync.entry.DefinitionAndEntriesDownloadManagerImpl
import ch.renlevio.jo.device.sync.entry.EntriesUploadManager
import ch.renlevio.jo.device.sync.entry.EntriesUploadManagerImpl
import ch.renlevio.jo.feature.FeatureToggle
import dagger.Module
import dagger.Provides
import kotlin.jvm.JvmStatic

@Module
object EntriesActivityModule {
    /**
     * The data helper provider and the entry-model mapper it needs are bound further down; Dagger
     * resolves them first whatever order the methods appear in.
     */
    @EntriesActivityScope
    @JvmStatic
    @Provides
    fun provideTitlesInformationStorage(
        journalApplication: JournalApplication,
        propertyStorage: PropertyStorage,
        entryDataHelperProvider: EntryDataHelperProvider,
        documentToEntryModelMapper: DocumentToModelMapper<EntryModel>,
    ): TitlesInformationStorage {
        // Named arguments keep the four dependencies matched to the right constructor parameters
        // even if their order there changes.
        return TitlesInformationStorageImpl(
                applicationContext = journalApplication.applicationContext,
                propertyStorage = propertyStorage,
                entryDataHelperProvider = entryDataHelperProvider,
                documentToEntryModelMapper = documentToEntryModelMapper
        )
    }

    /**
     * Feeds EntryTitlesProvider below, together with the titles information storage.
     */
    @EntriesActivityScope
    @JvmStatic
    @Provides
    fun provideSystemLanguage(journalApplication: JournalApplication): SystemLanguage {
        // Receives the application context rather than the activity, so the object is given no
        // reference to the activity.
        return SystemLanguageImpl(journalApplication.applicationContext)
    }

    /**
     * This single titles provider is shared by the display data mapper and EntriesViewModel, so
     * both produce titles from the same storage and language.
     */
    @EntriesActivityScope
    @JvmStatic
    @Provides
    fun provideEntryTitlesProvider(
        titlesInformationStorage: TitlesInformationStorage,
        systemLanguage: SystemLanguage
    ): EntryTitlesProvider {
        return EntryTitlesProviderImpl(titlesInformationStorage, systemLanguage)
    }

    /**
     * Both the download manager and the synchronization delegate take this binding, so within the
     * scope they share one preferences object.
     */
    @EntriesActivityScope
    @JvmStatic
    @Provides
    fun provideEntryPreferences(journalApplication: JournalApplication): EntrySyncPreferences {
        return EntrySyncPreferencesImpl(journalApplication.applicationContext)
    }

    /**
     * Within this module the synchronization delegate is the only consumer of the upload manager.
     */
    @EntriesActivityScope
    @JvmStatic
    @Provides
    fun provideEntriesUploadSyncManager(journalApplication: JournalApplication): EntriesUploadManager {
        // Built from the application context alone.
        return EntriesUploadManagerImpl(journalApplication.applicationContext)
    }

    /**
     * Combines SyncManager, which no method in this module provides, with the entry sync
     * preferences bound above.
     */
    @EntriesActivityScope
    @JvmStatic
    @Provides
    fun provideDefinitionSyncManager(
        journalApplication: JournalApplication,
        syncManager: SyncManager,
        entrySyncPreferences: EntrySyncPreferences
    ): DefinitionAndEntriesDownloadManager {
        // Arguments are positional here, so their order must match the constructor's parameter
        // order.
        return DefinitionAndEntriesDownloadManagerImpl(
            journalApplication.applicationContext, syncManager, entrySyncPreferences
        )
    }

    /**
     * Has no dependencies; TitlesInformationStorage is its consumer here.
     */
    @EntriesActivityScope
    @JvmStatic
    @Provides
    fun provideEntryDataHelperProvider(): EntryDataHelperProvider {
        return EntryDataHelperProviderImpl()
    }

    /**
     * Bound under the generic key DocumentToModelMapper<EntryModel>, which is exactly what the
     * titles storage requests; a different type argument would not match this binding.
     */
    @EntriesActivityScope
    @JvmStatic
    @Provides
    fun provideDocumentToEntryModelMapper(): DocumentToModelMapper<EntryModel> {
        return DocumentToEntryModelMapper()
    }

    /**
     * Takes both EntryStorage and EntryStorageLegacy as separate bindings; the repository is the
     * first stage of the chain that ends in FilteredSuggestionsProvider.
     */
    @EntriesActivityScope
    @JvmStatic
    @Provides
    fun provideSuggestionsRepository(
        propertyStorage: PropertyStorage,
        entryStorageLegacy: EntryStorageLegacy,
        entryStorage: EntryStorage,
        filterStorage: FilterStorage
    ): SuggestionsRepository {
        // Arguments are positional, so the storages must stay in the constructor's order.
        return SuggestionsRepositoryImpl(propertyStorage, entryStorageLegacy, entryStorage, filterStorage)
    }

    /**
     * Reads only property storage.
     */
    @EntriesActivityScope
    @JvmStatic
    @Provides
    fun provideDisplayedSuggestionRowsProvider(
        propertyStorage: PropertyStorage
    ): DisplayedSuggestionRowsProvider {
        // The implementation's name differs slightly from the interface name; the binding is still
        // keyed by DisplayedSuggestionRowsProvider.
        return DisplayedSuggestionRowProviderImpl(propertyStorage)
    }

    /**
     * Joins the repository, the displayed-row provider and the search preferences;
     * EntriesViewModel receives the result.
     */
    @EntriesActivityScope
    @JvmStatic
    @Provides
    fun provideFilteredSuggestionsProvider(
        suggestionsRepository: SuggestionsRepository,
        displayedSuggestionRowsProvider: DisplayedSuggestionRowsProvider,
        searchPreferences: SearchPreferences
    ): FilteredSuggestionsProvider {
        // Positional arguments, so the three dependencies must keep this order.
        return FilteredSuggestionsProviderImpl(
            suggestionsRepository, displayedSuggestionRowsProvider, searchPreferences
        )
    }

    /**
     * Besides the context it takes the current user provider; the same instance reaches both the
     * filtered suggestions provider and EntriesViewModel.
     */
    @EntriesActivityScope
    @JvmStatic
    @Provides
    fun provideSearchPreferences(journalApplication: JournalApplication, currentUserProvider: CurrentUserProvider): SearchPreferences {
        // Built from the application context and the current user provider.
        return SearchPreferencesImpl(journalApplication.applicationContext, currentUserProvider)
    }

    /**
     * Built with no arguments and an inferred return type. Because it is scoped, the one instance
     * goes to both the delegate and the entries view model factory, which is how they see the same
     * state.
     */
    @EntriesActivityScope
    @JvmStatic
    @Provides
    fun provideEntriesSynchronizationViewState(
    ) = EntriesSynchronizationViewState()

    /**
     * Maps injected names onto the constructor's: SyncStatusHolder becomes
     * backgroundSyncStatesHolder, the legacy entry storage becomes entryStorage, and the view
     * state becomes syncViewState.
     */
    @EntriesActivityScope
    @JvmStatic
    @Provides
    fun provideEntriesSynchronizationDelegate(
        syncStatusHolder: SyncStatusHolder,
        entriesUploadManager: EntriesUploadManager,
        definitionsAndEntriesDownloadManager: DefinitionAndEntriesDownloadManager,
        synchronizeEventsManager: SynchronizeEventsManager,
        entrySyncPreferences: EntrySyncPreferences,
        connectivityMonitor: ConnectivityMonitor,
        entryStorage: EntryStorageLegacy,
        entriesSynchronizationViewState: EntriesSynchronizationViewState
    ) = EntriesSynchronizationDelegate(
        backgroundSyncStatesHolder = syncStatusHolder,
        entriesUploadManager = entriesUploadManager,
        definitionAndEntriesDownloadManager = definitionsAndEntriesDownloadManager,
        synchronizeEventsManager = synchronizeEventsManager,
        entrySyncPreferences = entrySyncPreferences,
        connectivityMonitor = connectivityMonitor,
        entryStorage = entryStorage,
        syncViewState = entriesSynchronizationViewState
    )

    /**
     * The sort options provider below is its only consumer in this module.
     */
    @EntriesActivityScope
    @JvmStatic
    @Provides
    fun provideSortOptionsNameProvider(
        journalApplication: JournalApplication
    ): SortOptionsNameProvider {
        // Takes only the application context.
        return SortOptionsNameProviderImpl(
                applicationContext = journalApplication.applicationContext
        )
    }

    /**
     * Feeds SortOptionsViewModel through the factory at the end of this module.
     */
    @EntriesActivityScope
    @JvmStatic
    @Provides
    fun provideSortOptionsProvider(
        sortOptionsNameProvider: SortOptionsNameProvider
    ): SortOptionsProvider {
        // Wraps the name provider bound above.
        return SortOptionsProviderImpl(
                sortOptionsNameProvider = sortOptionsNameProvider
        )
    }

    /**
     * The only binding that takes the activity. It reads the two relative-date labels once, when
     * the formatter is created, so the formatter receives plain strings fixed at that moment.
     */
    @EntriesActivityScope
    @JvmStatic
    @Provides
    fun provideRelativeEntryDateFormatter(
            activity: EntriesActivity
    ): RelativeEntryDateFormatter {
        // The formatter gets these two strings, not the activity.
        return RelativeEntryDateFormatterImpl(
                today = activity.getString(R.string.relative_date_today),
                yesterday = activity.getString(R.string.relative_date_yesterday)
        )
    }

    /**
     * Uses the application context plus an event stream that is created inside this method.
     */
    @EntriesActivityScope
    @JvmStatic
    @Provides
    fun provideSynchronizeEventsManager(
        journalApplication: JournalApplication
    ): SynchronizeEventsManager {
        // A new SyncEvent stream is made here and handed only to this manager, so no other binding
        // in this module gets a direct reference to it.
        val stream = SimpleEventsStreamImpl<SyncEvent>()
        // Other bindings reach sync events only through this manager, for example through the
        // synchronization delegate.
        return SynchronizeEventsManagerImpl(
                applicationContext = journalApplication.applicationContext,
                syncEventsStream = stream
        )
    }

    /**
     * Turns entry uids into display data using the legacy entry storage and the shared titles
     * provider.
     */
    @EntriesActivityScope
    @JvmStatic
    @Provides
    fun provideEntryUidToEntryDisplayDataMapper(
        entryStorage: EntryStorageLegacy,
        entryTitlesProvider: EntryTitlesProvider
    ): EntryUidToEntryDisplayDataMapper {
        // Positional arguments: storage first, then titles provider.
        return EntryUidToEntryDisplayDataMapperImpl(entryStorage, entryTitlesProvider)
    }

    /**
     * The anonymous factory captures every parameter of this method. Each create call builds a new
     * EntriesViewModel, but all of them share these same dependency instances.
     */
    @EntriesActivityScope
    @JvmStatic
    @Provides
    fun provideEntriesViewModelFactory(
        featureToggle: FeatureToggle,
        filteredSuggestionsProvider: FilteredSuggestionsProvider,
        globalStorage: GlobalStorage,
        mediaStorage: MediaStorage,
        entryMapStorage: EntryMapStorage,
        entryPinStorage: EntryPinStorage,
        filterStorage: FilterStorageLegacy,
        filterHelper: FilterHelper,
        entryTitlesProvider: EntryTitlesProvider,
        searchPreferences: SearchPreferences,
        entryStorage: EntryStorageLegacy,
        filterMapperUpdateHandler: FilterMapperUpdateHandler,
        entriesSynchronizationViewState: EntriesSynchronizationViewState,
        entriesSynchronizationDelegate: EntriesSynchronizationDelegate,
        userSessionInformation: UserSessionInformation,
        eventReporter: EventReporter
    ): ViewModelFactory<EntriesViewModel> = ViewModelFactoryImpl(
        object : ViewModelProvider.Factory {
            // Silences the unchecked warning raised by the cast at the end of create.
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel?> create(aClass: Class<T>): T {
                // create never reads aClass and always builds an EntriesViewModel; the class
                // object passed next to the factory below is what pairs it with that type.
                return EntriesViewModel(
                    featureToggle = featureToggle,
                    filteredSuggestionsProvider = filteredSuggestionsProvider,
                    globalStorage = globalStorage,
                    mediaStorage = mediaStorage,
                    entryMapStorage = entryMapStorage,
                    entryPinStorage = entryPinStorage,
                    filterStorage = filterStorage,
                    filterHelper = filterHelper,
                    entryTitlesProvider = entryTitlesProvider,
                    searchPreferences = searchPreferences,
                    entryStorage = entryStorage,
                    userSessionInformation = userSessionInformation,
                    eventReporter = eventReporter,
                    entriesSynchronizationDelegate = entriesSynchronizationDelegate,
                    entriesSynchronizationViewState = entriesSynchronizationViewState,
                    filterMapperUpdateHandler = filterMapperUpdateHandler
                ) as T
            }
        },
        EntriesViewModel::class.java
    )

    /**
     * Same pattern as the entries factory, for a view model built from the project and definition
     * storages and the error reporter.
     */
    @EntriesActivityScope
    @JvmStatic
    @Provides
    fun provideLoadedDefinitionViewModelFactory(
            projectStorage: ProjectStorage,
            definitionStorage: DefinitionStorage,
            errorReporter: ErrorReporter
    ): ViewModelFactory<LoadedDefinitionViewModel> = ViewModelFactoryImpl(
            object : ViewModelProvider.Factory {
                // Ignores aClass and always returns a new LoadedDefinitionViewModel built from the
                // captured dependencies.
                override fun <T : ViewModel?> create(aClass: Class<T>): T {
                    // Here the suppression annotates the return expression instead of the whole
                    // function; it covers the same unchecked cast.
                    @Suppress("UNCHECKED_CAST")
                    return LoadedDefinitionViewModel(
                            projectStorage = projectStorage,
                            definitionStorage = definitionStorage,
                            errorReporter = errorReporter
                    ) as T
                }
            },
            LoadedDefinitionViewModel::class.java
    )

    /**
     * Same pattern, for a view model built from the sort options provider and property storage.
     */
    @EntriesActivityScope
    @JvmStatic
    @Provides
    fun provideSortOptionsViewModelFactory(
            sortOptionsProvider: SortOptionsProvider,
            propertyStorage: PropertyStorage
    ): ViewModelFactory<SortOptionsViewModel> = ViewModelFactoryImpl(
            object: ViewModelProvider.Factory {
                // Ignores aClass; every call returns a new SortOptionsViewModel sharing the
                // captured provider and storage.
                override fun <T : ViewModel?> create(aClass: Class<T>): T {
                    // The cast to T is unchecked, hence the suppression on this expression.
                    @Suppress("UNCHECKED_CAST")
                    return SortOptionsViewModel(
                            sortOptionsProvider = sortOptionsProvider,
                            propertyStorage = propertyStorage
                    ) as T
                }
            },
            SortOptionsViewModel::class.java
    )
}
