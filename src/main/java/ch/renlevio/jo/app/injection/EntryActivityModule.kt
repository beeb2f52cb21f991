/*
 * Builds the Dagger object graph for the entry screen, with every provider marked
 * @EntryActivityScope so the component hands out one instance of each type per scope and every
 * consumer gets that same instance. The plain view-state holders are passed into the delegates,
 * the pin manager and the view model factories. This is how the entry screen and its data,
 * attachment and map-list view models all work against one EntryViewState. Small helpers such as
 * the file size formatter, file copier and audio recorder factory are built here and passed into
 * the storages and controllers that ask for them. The four ViewModelFactory providers finish the
 * chain by pairing each view model with its scoped state and delegate. Declaration order does not
 * matter, because Dagger resolves each parameter by type and reports a missing or duplicated
 * binding at compile time.
 */
package ch.renlevio.jo.app.injection

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import ch.renlevio.jo.JournalApplication
import ch.renlevio.jo.app.common.ExistingValuesForPropertyLocator
import ch.renlevio.jo.app.common.replyrule.AttachmentRuleResolver
import ch.renlevio.jo.app.common.replyrule.AttachmentRuleResolverImpl
import ch.renlevio.jo.app.common.replyrule.PropertyEditConditionMatcher
import ch.renlevio.jo.app.common.replyrule.PropertyEditRuleResolverProvider
import ch.renlevio.jo.app.entry.EntryTabFragmentFactory
import ch.renlevio.jo.app.entry.EntryTabFragmentFactoryImpl
import ch.renlevio.jo.app.entry.EntryViewModel
import ch.renlevio.jo.app.entry.EntryViewModelDelegate
import ch.renlevio.jo.app.entry.EntryViewState
import ch.renlevio.jo.app.entry.attachments.EntryAttachmentViewModel
import ch.renlevio.jo.app.entry.attachments.EntryAttachmentViewModelDelegate
import ch.renlevio.jo.app.entry.attachments.EntryAttachmentViewState
import ch.renlevio.jo.app.entry.data.EntryDataViewModel
import ch.renlevio.jo.app.entry.data.EntryDataViewModelDelegate
import ch.renlevio.jo.app.entry.data.EntryDataViewState
import ch.renlevio.jo.app.entry.maps.EntryMapListViewModel
import ch.renlevio.jo.app.entry.maps.EntryMapListViewModelDelegate
import ch.renlevio.jo.app.entry.maps.EntryMapListViewState
import ch.renlevio.jo.app.entry.pin.EntryPinManager
import ch.renlevio.jo.app.entry.pin.SelectMasterplanDialogViewState
import ch.renlevio.jo.app.injection.annotations.EntryActivityScope
import ch.renlevio.jo.app.masterplan.cutout.CreateCutoutPreferences
import ch.renlevio.jo.app.masterplan.cutout.CreateCutoutPreferencesImpl
import ch.renlevio.jo.app.masterplan.cutout.CutoutStorage
import ch.renlevio.jo.app.projectinfo.FileSizeFormatter
import ch.renlevio.jo.app.projectinfo.FileSizeFormatterImpl
import ch.renlevio.jo.app.projectinfo.MasterplansListItemStorage
import ch.renlevio.jo.app.projectinfo.MasterplansListItemStorageImpl
import ch.renlevio.jo.data.storages.DefinitionStorage
import ch.renlevio.jo.data.storages.EntryMapMarkerStorage
import ch.renlevio.jo.data.storages.EntryMapStorage
import ch.renlevio.jo.data.storages.EntryPinStorage
import ch.renlevio.jo.data.storages.EntryStorageLegacy
import ch.renlevio.jo.data.storages.LastPlanStorage
import ch.renlevio.jo.data.storages.MapStorage
import ch.renlevio.jo.data.storages.MasterplanStorage
import ch.renlevio.jo.data.storages.MediaStorage
import ch.renlevio.jo.data.storages.PlanCutoutStorage
import ch.renlevio.jo.data.storages.PlanStorage
import ch.renlevio.jo.data.storages.ProjectStorage
import ch.renlevio.jo.data.storages.PropertyStorage
import ch.renlevio.jo.data.storages.ReplyRuleStorage
import ch.renlevio.jo.data.storages.TemplateStorage
import ch.renlevio.jo.device.common.EntrySyncStateManager
import ch.renlevio.jo.device.common.MediaModelFactory
import ch.renlevio.jo.device.common.session.UserSessionInformation
import ch.renlevio.jo.device.entry.NewEntryStringProvider
import ch.renlevio.jo.device.entry.NewEntryStringProviderImpl
import ch.renlevio.jo.device.entry.attachments.AudioRecorderFactory
import ch.renlevio.jo.device.entry.attachments.AudioRecorderFactoryImpl
import ch.renlevio.jo.device.entry.attachments.FileCopier
import ch.renlevio.jo.device.entry.attachments.FileCopierImpl
import ch.renlevio.jo.device.entry.attachments.ShareableMediaPathProvider
import ch.renlevio.jo.device.entry.attachments.ShareableMediaPathProviderImpl
import ch.renlevio.jo.device.entry.attachments.TemporaryFileProvider
import ch.renlevio.jo.device.legacy.CurrentUserProvider
import ch.renlevio.jo.device.legacy.helpers.ErrorReporter
import ch.renlevio.jo.device.legacy.helpers.FilterHelper
import ch.renlevio.jo.device.legacy.helpers.ImageLoader
import ch.renlevio.jo.device.legacy.helpers.ImageLoaderGlideImpl
import ch.renlevio.jo.device.legacy.helpers.MediaPlayerController
import ch.renlevio.jo.device.legacy.helpers.MediaPlayerControllerImpl
import ch.renlevio.jo.device.legacy.helpers.MediaRecorderController
import ch.renlevio.jo.device.legacy.helpers.ViewModelFactory
import ch.renlevio.jo.device.legacy.helpers.ViewModelFactoryImpl
import ch.renlevio.jo.device.reporting.EventReporter
import ch.renlevio.jo.device.sync.EntryInEditEventPublisher
import ch.renlevio.jo.device.sync.EntryInEditEventPublisherImpl
import ch.renlevio.jo.feature.FeatureToggle

import dagger.Module
import dagger.Provides

import kotlin.jvm.JvmStatic

@Module
internal object EntryActivityModule {

    /**
     * Five delegates or managers in this module receive EntryViewState, and so does the
     * EntryViewModel factory. The scope annotation is what makes them share one holder; without it
     * each consumer would get its own new EntryViewState.
     */
    @EntryActivityScope
    @Provides
    @JvmStatic
    fun provideEntryViewState(): EntryViewState {
        // Takes no constructor arguments, so this state depends on nothing else in the graph.
        return EntryViewState()
    }

    /**
     * Both EntryPinManager and the EntryViewModel factory receive this dialog state, so both see
     * one instance.
     */
    @EntryActivityScope
    @Provides
    @JvmStatic
    fun provideSelectMasterplanDialogViewState(): SelectMasterplanDialogViewState {
        return SelectMasterplanDialogViewState()
    }

    /**
     * Passed to both EntryDataViewModelDelegate and the EntryDataViewModel factory. This pairs the
     * data view model with the same state object its delegate is given.
     */
    @EntryActivityScope
    @Provides
    @JvmStatic
    fun provideEntryDataViewState(): EntryDataViewState {
        return EntryDataViewState()
    }

    /**
     * Besides the attachment delegate and view model, this state's recordingDialogState is handed
     * to MediaRecorderController. The recorder and the attachment view model therefore share that
     * sub-state.
     */
    @EntryActivityScope
    @Provides
    @JvmStatic
    fun provideEntryAttachmentViewState(): EntryAttachmentViewState {
        return EntryAttachmentViewState()
    }

    /**
     * Shared by EntryMapListViewModelDelegate and the EntryMapListViewModel factory, in the same
     * way as the other per-tab states.
     */
    @EntryActivityScope
    @Provides
    @JvmStatic
    fun provideEntryMapListViewState(): EntryMapListViewState {
        return EntryMapListViewState()
    }

    @EntryActivityScope
    @Provides
    @JvmStatic
    fun provideNewEntryStringProvider(application: JournalApplication): NewEntryStringProvider {
        // Only the application's resources are passed in, not the application object itself.
        return NewEntryStringProviderImpl(application.resources)
    }

    @EntryActivityScope
    @Provides
    @JvmStatic
    fun provideEntryInEditEventPublisher(application: JournalApplication): EntryInEditEventPublisher {
        // Receives the whole application object. Its only consumer in this module is
        // EntryViewModelDelegate.
        return EntryInEditEventPublisherImpl(application)
    }

    @EntryActivityScope
    @Provides
    @JvmStatic
    fun provideEntryTabFragmentFactory(): EntryTabFragmentFactory {
        // Has no dependencies. Because it is scoped, one instance serves the whole component.
        return EntryTabFragmentFactoryImpl()
    }

    @EntryActivityScope
    @Provides
    @JvmStatic
    fun provideCreateCutoutPreferences(
            journalApplication: JournalApplication,
            currentUserProvider: CurrentUserProvider
    ): CreateCutoutPreferences {
        // Built from the application and the current user provider. EntryViewModelDelegate is the
        // only provider here that asks for CreateCutoutPreferences.
        return CreateCutoutPreferencesImpl(journalApplication, currentUserProvider)
    }

    @EntryActivityScope
    @Provides
    @JvmStatic
    fun provideFileSizeFormatter(): FileSizeFormatter {
        // MasterplansListItemStorageImpl is the only provider in this module that asks for a
        // FileSizeFormatter.
        return FileSizeFormatterImpl()
    }

    /*
     Masterplan related
     */

    @EntryActivityScope
    @Provides
    @JvmStatic
    fun provideMasterplansListItemStorage(
            masterplanStorage: MasterplanStorage,
            fileSizeFormatter: FileSizeFormatter,
            entryPinStorage: EntryPinStorage
    ): MasterplansListItemStorage {
        // Combines the masterplan storage, the file size formatter above and the entry pin
        // storage. Its result reaches the entry view model through EntryPinManager.
        return MasterplansListItemStorageImpl(masterplanStorage, fileSizeFormatter, entryPinStorage)
    }

    /**
     * Depends on the masterplans list item storage and the two scoped view states, so it must be
     * built after all three.
     */
    @EntryActivityScope
    @Provides
    @JvmStatic
    fun provideEntryPinManager(
            selectMasterplanDialogViewState: SelectMasterplanDialogViewState,
            entryViewState: EntryViewState,
            masterplansListItemStorage: MasterplansListItemStorage,
            projectStorage: ProjectStorage
    ) : EntryPinManager {
        // The pin manager receives the same scoped dialog state and entry state as the
        // EntryViewModel factory, so both work on one copy of each.
        return EntryPinManager(selectMasterplanDialogViewState, entryViewState, masterplansListItemStorage, projectStorage)
    }

    /**
     * Dagger matches these parameters by type, so their order here is free and independent of the
     * constructor's order.
     */
    @EntryActivityScope
    @Provides
    @JvmStatic
    fun provideEntryViewModelDelegate(
            entryViewState: EntryViewState,
            createCutoutPreferences: CreateCutoutPreferences,
            newEntryStringProvider: NewEntryStringProvider,
            entryInEditEventPublisher: EntryInEditEventPublisher,
            projectStorage: ProjectStorage,
            definitionStorage: DefinitionStorage,
            entryStorage: EntryStorageLegacy,
            entryPinStorage: EntryPinStorage,
            templateStorage: TemplateStorage,
            mapStorage: MapStorage,
            planStorage: PlanStorage,
            masterplanStorage: MasterplanStorage,
            entrySyncStateManager: EntrySyncStateManager,
            cutoutStorage: CutoutStorage,
            errorReporter: ErrorReporter,
            eventReporter: EventReporter,
            userSessionInformation: UserSessionInformation,
            featureToggle: FeatureToggle
    ): EntryViewModelDelegate {
        // The constructor takes arguments by position. cutoutStorage goes in right after
        // templateStorage, ahead of mapStorage, even though it is the last storage in the
        // parameter list. When the constructor changes, this argument list must follow the
        // constructor's order, not the parameter order.
        return EntryViewModelDelegate(
                entryViewState,
                createCutoutPreferences,
                newEntryStringProvider,
                entryInEditEventPublisher,
                projectStorage,
                definitionStorage,
                entryStorage,
                entryPinStorage,
                templateStorage,
                cutoutStorage,
                mapStorage,
                planStorage,
                masterplanStorage,
                entrySyncStateManager,
                errorReporter,
                eventReporter,
                userSessionInformation,
                featureToggle
        )
    }

    /**
     * Takes both the shared EntryViewState and the data tab's own EntryDataViewState, linking the
     * screen-wide state with the tab state.
     */
    @EntryActivityScope
    @Provides
    @JvmStatic
    fun provideEntryDataViewModelDelegate(
            entryViewState: EntryViewState,
            entryDataViewState: EntryDataViewState,
            entryStorage: EntryStorageLegacy,
            propertyStorage: PropertyStorage,
            templateStorage: TemplateStorage,
            mediaStorage: MediaStorage,
            entryMapStorage: EntryMapStorage,
            entryPinStorage: EntryPinStorage,
            filterHelper: FilterHelper,
            existingValuesForPropertyLocator: ExistingValuesForPropertyLocator,
            propertyEditRuleResolverProvider: PropertyEditRuleResolverProvider,
            userSessionInformation: UserSessionInformation
    ): EntryDataViewModelDelegate {
        // Again the argument order differs from the parameter list: userSessionInformation is
        // passed before propertyEditRuleResolverProvider.
        return EntryDataViewModelDelegate(
                entryViewState,
                entryDataViewState,
                entryStorage,
                propertyStorage,
                templateStorage,
                mediaStorage,
                entryMapStorage,
                entryPinStorage,
                filterHelper,
                existingValuesForPropertyLocator,
                userSessionInformation,
                propertyEditRuleResolverProvider
        )
    }

    @EntryActivityScope
    @Provides
    @JvmStatic
    fun provideAudioRecorderFactory(): AudioRecorderFactory {
        // Its only consumer in this module is MediaRecorderController.
        return AudioRecorderFactoryImpl()
    }

    @EntryActivityScope
    @Provides
    @JvmStatic
    fun provideImageLoader(mediaStorage: MediaStorage): ImageLoader {
        // MediaStorage is its only dependency. No other provider in this module asks for an
        // ImageLoader.
        return ImageLoaderGlideImpl(mediaStorage)
    }

    @EntryActivityScope
    @Provides
    @JvmStatic
    fun provideMediaPlayerController(): MediaPlayerController {
        // Because it is scoped, the attachment delegate and any other consumer in this component
        // share one player controller.
        return MediaPlayerControllerImpl()
    }

    @EntryActivityScope
    @Provides
    @JvmStatic
    fun provideMediaRecorderController(
            attachmentViewState: EntryAttachmentViewState,
            temporaryFileProvider: TemporaryFileProvider,
            audioRecorderFactory: AudioRecorderFactory
    ): MediaRecorderController {
        // Only the recordingDialogState part of the scoped attachment state is passed, together
        // with the temporary file provider and the recorder factory. The recorder therefore holds
        // the same sub-state object that EntryAttachmentViewModel's state contains.
        return MediaRecorderController(attachmentViewState.recordingDialogState, temporaryFileProvider, audioRecorderFactory)
    }

    @EntryActivityScope
    @Provides
    @JvmStatic
    fun provideAttachmentRuleResolver(
            replyRuleStorage: ReplyRuleStorage,
            userSessionInformation: UserSessionInformation,
            propertyEditConditionMatcher: PropertyEditConditionMatcher
    ): AttachmentRuleResolver {
        // Combines reply rules, the user session and the property edit condition matcher.
        // EntryAttachmentViewModelDelegate is its consumer here.
        return AttachmentRuleResolverImpl(
                replyRuleStorage,
                userSessionInformation,
                propertyEditConditionMatcher
        )
    }

    /**
     * Gathers the shared entry state, the attachment state, the player and recorder controllers
     * and the attachment rule resolver built above.
     */
    @EntryActivityScope
    @Provides
    @JvmStatic
    fun provideEntryAttachmentViewModelDelegate(
            entryViewState: EntryViewState,
            entryAttachmentViewState: EntryAttachmentViewState,
            mediaStorage: MediaStorage,
            mediaPlayerController: MediaPlayerController,
            mediaRecorderController: MediaRecorderController,
            errorReporter: ErrorReporter,
            shareableMediaPathProvider: ShareableMediaPathProvider,
            entrySyncStateManager: EntrySyncStateManager,
            mediaModelFactory: MediaModelFactory,
            attachmentRuleResolver: AttachmentRuleResolver,
            eventReporter: EventReporter,
            userSessionInformation: UserSessionInformation
    ): EntryAttachmentViewModelDelegate {
        // Here the constructor arguments follow the parameter order one for one.
        return EntryAttachmentViewModelDelegate(
                entryViewState,
                entryAttachmentViewState,
                mediaStorage,
                mediaPlayerController,
                mediaRecorderController,
                errorReporter,
                shareableMediaPathProvider,
                entrySyncStateManager,
                mediaModelFactory,
                attachmentRuleResolver,
                eventReporter,
                userSessionInformation
        )
    }

    /**
     * Combines the shared entry state with the map-list state and the map, marker, plan, cutout
     * and last-plan storages.
     */
    @EntryActivityScope
    @Provides
    @JvmStatic
    fun provideEntryMapListViewModelDelegate(
            entryViewState: EntryViewState,
            entryMapListViewState: EntryMapListViewState,
            entryMapStorage: EntryMapStorage,
            mapStorage: MapStorage,
            entryMapMarkerStorage: EntryMapMarkerStorage,
            planStorage: PlanStorage,
            mediaStorage: MediaStorage,
            planCutoutStorage: PlanCutoutStorage,
            lastPlanStorage: LastPlanStorage,
            entrySyncStateManager: EntrySyncStateManager,
            userSessionInformation: UserSessionInformation,
            featureToggle: FeatureToggle,
            errorReporter: ErrorReporter
    ): EntryMapListViewModelDelegate {
        // planStorage is passed before mapStorage, and errorReporter before featureToggle, the
        // reverse of the parameter list. Argument positions must follow the constructor.
        return EntryMapListViewModelDelegate(
                entryViewState,
                entryMapListViewState,
                entryMapStorage,
                planStorage,
                mapStorage,
                entryMapMarkerStorage,
                mediaStorage,
                planCutoutStorage,
                lastPlanStorage,
                entrySyncStateManager,
                userSessionInformation,
                errorReporter,
                featureToggle
        )
    }

    @EntryActivityScope
    @Provides
    @JvmStatic
    fun provideShareableMediaPathProvider(
            application: JournalApplication,
            mediaStorage: MediaStorage,
            fileCopier: FileCopier
    ): ShareableMediaPathProvider {
        // Uses the FileCopier from the provider below. Dagger resolves it whichever method is
        // declared first.
        return ShareableMediaPathProviderImpl(application, mediaStorage, fileCopier)
    }

    @EntryActivityScope
    @Provides
    @JvmStatic
    fun provideFileCopier(): FileCopier {
        // Has no dependencies. ShareableMediaPathProviderImpl is its consumer in this module.
        return FileCopierImpl()
    }

    /**
     * Captures the scoped state, delegate, dialog state and pin manager once. Every view model the
     * returned factory builds then shares them.
     */
    @EntryActivityScope
    @Provides
    @JvmStatic
    fun provideEntryViewModelFactory(
            entryViewState: EntryViewState,
            entryViewModelDelegate: EntryViewModelDelegate,
            selectMasterplanDialogViewState: SelectMasterplanDialogViewState,
            entryPinManager: EntryPinManager
    ): ViewModelFactory<EntryViewModel> {
        // ViewModelFactoryImpl receives this anonymous factory together with
        // EntryViewModel::class.java, which ties the factory to one view model type.
        return ViewModelFactoryImpl(object : ViewModelProvider.Factory {
            // aClass is ignored. Each call builds a new EntryViewModel, so the view model itself
            // is fresh while its state, delegate and pin manager are the captured scoped
            // instances.
            override fun <T : ViewModel?> create(aClass: Class<T>): T {
                // The unchecked cast to T holds only when this factory is asked for
                // EntryViewModel. The provider's return type ViewModelFactory<EntryViewModel>
                // keeps that pairing.
                return EntryViewModel(
                        entryViewState,
                        entryViewModelDelegate,
                        selectMasterplanDialogViewState,
                        entryPinManager
                ) as T
            }
        }, EntryViewModel::class.java)
    }

    @EntryActivityScope
    @Provides
    @JvmStatic
    fun provideEntryDataViewModelFactory(
            entryDataViewState: EntryDataViewState,
            entryDataViewModelDelegate: EntryDataViewModelDelegate
    ): ViewModelFactory<EntryDataViewModel> {
        // Same pattern as the EntryViewModel factory, with the type argument written out
        // explicitly.
        return ViewModelFactoryImpl<EntryDataViewModel>(
                object : ViewModelProvider.Factory {
                    override fun <T : ViewModel?> create(aClass: Class<T>): T {
                        // Each call returns a new EntryDataViewModel around the same scoped state
                        // and delegate. aClass is not consulted.
                        return EntryDataViewModel(entryDataViewState, entryDataViewModelDelegate) as T
                    }
                },
                EntryDataViewModel::class.java
        )
    }

    @EntryActivityScope
    @Provides
    @JvmStatic
    fun provideEntryAttachmentViewModelFactory(
            entryAttachmentViewState: EntryAttachmentViewState,
            entryAttachmentViewModelDelegate: EntryAttachmentViewModelDelegate
    ): ViewModelFactory<EntryAttachmentViewModel> {
        // Same pattern for the attachment view model.
        return ViewModelFactoryImpl<EntryAttachmentViewModel>(
                object : ViewModelProvider.Factory {
                    override fun <T : ViewModel?> create(aClass: Class<T>): T {
                        // The new view model shares EntryAttachmentViewState with the attachment
                        // delegate, and through recordingDialogState also with
                        // MediaRecorderController.
                        return EntryAttachmentViewModel(entryAttachmentViewState, entryAttachmentViewModelDelegate) as T
                    }
                },
                EntryAttachmentViewModel::class.java
        )
    }

    @EntryActivityScope
    @Provides
    @JvmStatic
    fun provideEntryMapListViewModelFactory(
            entryMapListViewState: EntryMapListViewState,
            mapListViewModelDelegate: EntryMapListViewModelDelegate
    ): ViewModelFactory<EntryMapListViewModel> {
        // Same pattern for the map list view model.
        return ViewModelFactoryImpl<EntryMapListViewModel>(
                object : ViewModelProvider.Factory {
                    override fun <T : ViewModel?> create(aClass: Class<T>): T {
                        // The parameter is named mapListViewModelDelegate but is the
                        // EntryMapListViewModelDelegate binding from above, matched by type. Every
                        // view model built here wraps that one scoped delegate.
                        return EntryMapListViewModel(entryMapListViewState, mapListViewModelDelegate) as T
                    }
                },
                EntryMapListViewModel::class.java
        )
    }

}
